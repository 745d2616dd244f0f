<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${question.title}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<%@ include file="/WEB-INF/views/include/question.jspf" %>
<p>
	<c:if test="${not empty tagName}">Tag <c:out value="${tagName}" /></c:if>
	<c:if test="${isMyQuestion and ask:hasPermission('/question/supplement.htm')}">
		| <a href="${ctx}/question/supplement.htm?questionId=${question.id}">Add to the question</a>
	</c:if>
	<c:if test="${isMyQuestion and empty answers and ask:hasPermission('/question/edit.htm')}">
		| <a href="${ctx}/question/edit.htm?id=${question.id}">Edit</a>
	</c:if>
	<c:if test="${ask:hasPermission('/question/changeTag.htm')}">
		| <a href="${ctx}/question/changeTag.htm?id=${question.id}">Change the tags</a>
	</c:if>
</p>
<%@ include file="/WEB-INF/views/links/question.jspf" %>
<h2>${fn:length(answers)} answer(s)</h2>
<c:forEach items="${answers}" var="a">
	<div>
		<%@ include file="/WEB-INF/views/include/answer.jspf" %>
		<%@ include file="/WEB-INF/views/links/answer.jspf" %>
		<p>
			<c:if test="${isMyQuestion and ask:hasPermission('/answer/selected.htm')}">
				<a href="${ctx}/answer/selected.htm?id=${a.id}">Pick as the best answer</a>
			</c:if>
			<c:if test="${isMyQuestion and ask:hasPermission('/answer/reask.htm')}">
				| <a href="${ctx}/answer/reask.htm?questionId=${question.id}&amp;answerId=${a.id}&amp;type=1">Ask again</a>
			</c:if>
			<c:if test="${a.userId == currentUser.userId and ask:hasPermission('/answer/reask.htm')}">
				<a href="${ctx}/answer/reask.htm?questionId=${question.id}&amp;answerId=${a.id}&amp;type=2">Answer again</a>
			</c:if>
		</p>
	</div>
	<hr>
</c:forEach>
<c:if test="${not isMyQuestion and ask:hasPermission('/question/reply.htm')}">
	<h2>Your answer</h2>
	<form action="${ctx}/question/reply.htm" method="post" onsubmit="return fillText(this)">
		<input type="hidden" name="questionId" value="${question.id}">
		<p><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
		<input type="hidden" name="contentTxt">
		<p><label><input type="checkbox" name="createFaq" value="true"> also make it a FAQ</label></p>
		<button>Answer</button>
	</form>
	<c:set var="uploadUrl" value="${ctx}/question/uploadImage.htm" />
	<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</c:if>
</body>
</html>
