<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Add to a question" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Add to the question</h1>
<form action="${ctx}/question/supplement.htm" method="post" onsubmit="return fillText(this)">
	<input type="hidden" name="id" value="${fn:escapeXml(questionId)}">
	<p><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
	<input type="hidden" name="contentTxt">
	<button>Add</button> <a href="${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}">Back</a>
</form>
<c:set var="uploadUrl" value="${ctx}/question/uploadImage.htm" />
<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</body>
</html>
