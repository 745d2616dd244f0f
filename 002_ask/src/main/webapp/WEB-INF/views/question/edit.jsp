<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Edit a question" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Edit the question</h1>
<form action="${ctx}/question/edit.htm" method="post" onsubmit="return fillText(this)">
	<input type="hidden" name="id" value="${question.id}">
	<input type="hidden" name="detailId" value="${detail.id}">
	<p><textarea id="content" name="content" rows="8" cols="80" required><c:out value="${detail.content}" /></textarea></p>
	<input type="hidden" name="contentTxt">
	<button>Save</button> <a href="${ctx}/question/show.htm?id=${question.id}">Back</a>
</form>
<c:set var="uploadUrl" value="${ctx}/question/uploadImage.htm" />
<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</body>
</html>
