<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Questions and answers</h1>
<c:if test="${not empty courseId}">
	<p>Course <c:out value="${courseId}" /><c:if test="${not empty courseVersionId}">, version <c:out value="${courseVersionId}" /></c:if></p>
</c:if>
<c:if test="${ask:hasPermission('/question/add.htm')}">
	<c:url value="/question/add.htm" var="addUrl"><c:if test="${not empty courseId}"><c:param name="courseId" value="${courseId}" /></c:if></c:url>
	<p><a href="${fn:escapeXml(addUrl)}">Ask a question</a></p>
</c:if>
<table border="1">
	<tr><th></th><th>All</th><th>Mine</th></tr>
	<tr><th>Questions</th><td>${total.totalQuestion}</td><td>${total.userTotalQuestion}</td></tr>
	<tr><th>Resolved</th><td>${total.totalResolvedQuestion}</td><td></td></tr>
	<tr><th>Not resolved</th><td>${total.totalNotResolvedQuestion}</td><td></td></tr>
	<tr><th>Answers</th><td>${total.totalAnswer}</td><td>${total.userTotalAnswer}</td></tr>
	<tr><th>Best answers</th><td>${total.totalSelectedAnswer} (${total.percentAnswerSelected}%)</td><td>${total.userTotalSelectedAnswer}</td></tr>
</table>
</body>
</html>
