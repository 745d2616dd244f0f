<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${type == 1 ? 'Ask again' : 'Answer again'}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1><c:out value="${pageTitle}" /></h1>
<form action="${ctx}/answer/reask.htm" method="post" onsubmit="return fillText(this)">
	<input type="hidden" name="questionId" value="${fn:escapeXml(questionId)}">
	<input type="hidden" name="answerId" value="${fn:escapeXml(answerId)}">
	<input type="hidden" name="type" value="${type}">
	<p><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
	<input type="hidden" name="contentTxt">
	<button>Send</button> <a href="${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}">Back</a>
</form>
<c:set var="uploadUrl" value="${ctx}/question/uploadImage.htm" />
<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</body>
</html>
