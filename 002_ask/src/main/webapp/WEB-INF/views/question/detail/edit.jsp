<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Edit an answer" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Edit the answer</h1>
<p>It can be changed while its question is not resolved and it is not the best answer.</p>
<form action="${ctx}/answer/edit/detail.htm" method="post" onsubmit="return fillText(this)">
	<input type="hidden" name="id" value="${detail.id}">
	<input type="hidden" name="answerId" value="${detail.answerId}">
	<input type="hidden" name="type" value="${detail.type}">
	<p><textarea id="content" name="content" rows="8" cols="80" required><c:out value="${detail.content}" /></textarea></p>
	<input type="hidden" name="contentTxt">
	<button>Save</button>
</form>
</body>
</html>
