<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Not found" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Not found</h1>
<p>There is no such question.</p>
</body>
</html>
