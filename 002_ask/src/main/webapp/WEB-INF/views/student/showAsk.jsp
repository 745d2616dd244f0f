<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Ask a question" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Ask a question</h1>
<c:set var="askText" value="${sad.contentTxt}" />
<c:set var="askTags" value="${sad.tag_ids}" />
<%@ include file="/WEB-INF/views/include/studentAsk.jspf" %>
</body>
</html>
