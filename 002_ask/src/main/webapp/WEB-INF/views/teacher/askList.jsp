<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Questions</h1>
<form action="${ctx}/teacher/search.htm" method="get">
	Text <input name="content" value="${fn:escapeXml(param.content)}">
	Status <select name="status">
		<option value="">any</option>
		<option value="0" ${param.status == '0' ? 'selected' : ''}>not resolved</option>
		<option value="1" ${param.status == '1' ? 'selected' : ''}>resolved</option>
	</select>
	<button>Search</button>
</form>
<p>${total} question(s)</p>
<table border="1">
	<tr><th>Question</th><th>Asker</th><th>Status</th><th>Views</th><th>Answers</th></tr>
	<c:forEach items="${questions}" var="q">
		<tr>
			<td><a href="${ctx}/question/show.htm?id=${q.id}"><c:out value="${q.title}" /></a></td>
			<td><c:out value="${q.user.remoteId}" /></td>
			<td>${q.status == 1 ? 'resolved' : 'not resolved'}</td>
			<td>${q.hits}</td>
			<td>${q.numAnswer}</td>
		</tr>
	</c:forEach>
</table>
<c:if test="${questionDto.totalPages > 1}">
	<p>Page
	<c:forEach begin="1" end="${questionDto.totalPages}" var="n">
		<c:url value="/teacher/search.htm" var="pageUrl">
			<c:param name="pageNo" value="${n}" />
			<c:forEach items="content,status,userId,assigneeId,answererId,tagId" var="p">
				<c:if test="${not empty param[p]}"><c:param name="${p}" value="${param[p]}" /></c:if>
			</c:forEach>
		</c:url>
		<c:choose>
			<c:when test="${n == questionDto.pageNo}">${n}</c:when>
			<c:otherwise><a href="${fn:escapeXml(pageUrl)}">${n}</a></c:otherwise>
		</c:choose>
	</c:forEach>
	</p>
</c:if>
</body>
</html>
