<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Ask a question" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Ask it as a question</h1>
<c:set var="askText" value="${questionDto.contentTxt}" />
<c:set var="askTags" value="${questionDto.contextTagId}" />
<%@ include file="/WEB-INF/views/include/studentAsk.jspf" %>
</body>
</html>
