<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions of a user" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Questions of <c:out value="${user.name}" /></h1>
<table border="1">
	<tr><th>Question</th><th>Asked on</th><th>Status</th><th>Closed</th></tr>
	<c:forEach items="${questions}" var="q">
		<tr>
			<td><a href="${ctx}/question/show.htm?id=${q.id}"><c:out value="${q.title}" /></a></td>
			<td><fmt:formatDate value="${q.createTime}" pattern="yyyy-MM-dd" /></td>
			<td>${q.status == 1 ? 'resolved' : 'not resolved'}</td>
			<td>${q.closed ? 'yes' : 'no'}</td>
		</tr>
	</c:forEach>
</table>
</body>
</html>
