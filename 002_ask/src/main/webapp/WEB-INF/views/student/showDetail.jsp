<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${question.title}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<%-- dstatus: 0 not resolved, 1 not resolved with the form to add to the question open, 2 resolved --%>
<c:set var="here" value="${ctx}/student/showDetail.htm?detailId=${question.id}" />
<c:set var="mine" value="${question.userId == currentUser.userId}" />
<c:set var="open" value="${dstatus != 2}" />
<p><a href="${ctx}/student/showList.htm">Back</a></p>
<%@ include file="/WEB-INF/views/include/question.jspf" %>
<c:if test="${mine and open}">
	<c:choose>
		<c:when test="${dstatus == 1}">
			<form action="${ctx}/student/append.json" method="post" onsubmit="return postForm(this, '${here}')">
				<input type="hidden" name="id" value="${question.id}">
				<p>Add to the question<br><textarea name="content" rows="4" cols="70" required></textarea></p>
				<input type="hidden" name="contentTxt">
				<button>Add</button>
			</form>
		</c:when>
		<c:otherwise><p><a href="${here}&amp;dstatus=1">Add to the question</a></p></c:otherwise>
	</c:choose>
	<c:if test="${empty answers}">
		<form action="${ctx}/student/edit.json" method="post" onsubmit="return postForm(this, '${here}')">
			<input type="hidden" name="id" value="${question.id}">
			<%-- edit.json finds the text to change by the question id in detailId --%>
			<input type="hidden" name="detailId" value="${question.id}">
			<p>Edit the question<br><textarea name="content" rows="4" cols="70" required><c:out value="${question.questionDetails[0].content}" /></textarea></p>
			<input type="hidden" name="contentTxt">
			<button>Save</button>
		</form>
	</c:if>
	<form action="${ctx}/student/delete.json" method="post" onsubmit="return confirm('Delete this question?') && postForm(this, '${ctx}/student/showList.htm')">
		<input type="hidden" name="id" value="${question.id}">
		<button>Delete the question</button>
	</form>
</c:if>
<h2>${fn:length(answers)} answer(s)</h2>
<c:forEach items="${answers}" var="a">
	<div>
		<%@ include file="/WEB-INF/views/include/answer.jspf" %>
		<c:if test="${open and (mine or a.userId == currentUser.userId)}">
			<c:if test="${mine}">
				<form action="${ctx}/student/selected.json" method="post" onsubmit="return postForm(this, '${here}')">
					<input type="hidden" name="id" value="${a.id}">
					<button>Pick as the best answer</button>
				</form>
			</c:if>
			<form action="${ctx}/student/reask.json" method="post" onsubmit="return postForm(this, '${here}')">
				<input type="hidden" name="questionId" value="${question.id}">
				<input type="hidden" name="answerId" value="${a.id}">
				<input type="hidden" name="type" value="${mine ? 1 : 2}">
				<p>${mine ? 'Ask again' : 'Answer again'}<br><textarea name="content" rows="3" cols="70" required></textarea></p>
				<input type="hidden" name="contentTxt">
				<button>Send</button>
			</form>
		</c:if>
	</div>
	<hr>
</c:forEach>
<c:if test="${open and not mine}">
	<h2>Your answer</h2>
	<form action="${ctx}/student/reply.json" method="post" onsubmit="return postForm(this, '${here}')">
		<input type="hidden" name="questionId" value="${question.id}">
		<input type="hidden" name="userId" value="${currentUser.userId}">
		<p><textarea id="content" name="content" rows="6" cols="70" required></textarea></p>
		<input type="hidden" name="contentTxt">
		<button>Answer</button>
	</form>
	<c:set var="uploadUrl" value="${ctx}/student/uploadImage.htm" />
	<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</c:if>
</body>
</html>
