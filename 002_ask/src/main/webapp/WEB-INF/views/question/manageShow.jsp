<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${question.title}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/question.jspf" %>
<p>
	<a href="${ctx}/question/manage.htm">Back to the list</a>
	<c:if test="${ask:hasPermission('/question/delete.htm')}">
		| <a href="${ctx}/question/delete.htm?id=${question.id}" onclick="return confirm('Delete this question?')">Delete</a>
	</c:if>
</p>
<h2>${fn:length(answers)} answer(s)</h2>
<c:forEach items="${answers}" var="a">
	<div><%@ include file="/WEB-INF/views/include/answer.jspf" %></div>
	<hr>
</c:forEach>
</body>
</html>
