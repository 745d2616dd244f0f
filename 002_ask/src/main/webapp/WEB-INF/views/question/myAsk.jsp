<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="My questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>My questions</h1>
<c:set var="withUserName" value="${false}" />
<%@ include file="/WEB-INF/views/include/searchForm.jspf" %>
<c:import url="/question/search.htm">
	<c:param name="userId" value="${userId}" />
</c:import>
</body>
</html>
