<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Quick answer" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Answer the question</h1>
<form action="${ctx}/question/replyQuick.json" method="post"
	onsubmit="return postForm(this, '${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}')">
	<input type="hidden" name="questionId" value="${fn:escapeXml(questionId)}">
	<p><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
	<input type="hidden" name="contentTxt">
	<p><label><input type="checkbox" name="createFaq" value="true"> also make it a FAQ</label></p>
	<button>Answer</button> <a href="${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}">Back</a>
</form>
</body>
</html>
