<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="All questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>All questions</h1>
<c:set var="withUserName" value="${true}" />
<%@ include file="/WEB-INF/views/include/searchForm.jspf" %>
<c:import url="/question/search.htm" />
</body>
</html>
