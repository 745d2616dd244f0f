<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions to answer" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Questions asked of me</h1>
<c:set var="withUserName" value="${true}" />
<%@ include file="/WEB-INF/views/include/searchForm.jspf" %>
<c:import url="/question/search.htm">
	<c:param name="assigneeId" value="${answererId}" />
</c:import>
</body>
</html>
