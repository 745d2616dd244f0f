<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Not allowed" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Not allowed</h1>
<p>This cannot be done: a question that has answers can no longer be edited, and only its asker may change it.</p>
</body>
</html>
