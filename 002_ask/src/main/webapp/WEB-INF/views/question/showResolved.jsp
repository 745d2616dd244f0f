<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${question.title}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/question.jspf" %>
<p>
	<c:if test="${not empty tagName}">Tag <c:out value="${tagName}" /></c:if>
	<c:if test="${ask:hasPermission('/question/changeTag.htm')}">
		| <a href="${ctx}/question/changeTag.htm?id=${question.id}">Change the tags</a>
	</c:if>
</p>
<%@ include file="/WEB-INF/views/links/question.jspf" %>
<h2>${fn:length(answers)} answer(s)</h2>
<c:forEach items="${answers}" var="a">
	<div><%@ include file="/WEB-INF/views/include/answer.jspf" %>
		<%@ include file="/WEB-INF/views/links/answer.jspf" %></div>
	<hr>
</c:forEach>
</body>
</html>
