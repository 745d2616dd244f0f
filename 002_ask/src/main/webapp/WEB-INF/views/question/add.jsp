<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Ask a question" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Ask a question</h1>
<form action="${ctx}/question/add.htm" method="post" onsubmit="return fillText(this)">
	<p>Question (HTML)<br><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
	<input type="hidden" name="contentTxt">
	<p>Tags <input name="contextTagId" size="40" required placeholder="courseId:c1,zhname:Tides"
		value="${empty param.courseId ? '' : 'courseId:'}${fn:escapeXml(param.courseId)}"></p>
	<p>Ask a teacher <input name="assigneeTagId" size="40" placeholder="teacher:teacher1@campus.example"></p>
	<button>Ask</button>
</form>
<c:set var="uploadUrl" value="${ctx}/question/uploadImage.htm" />
<%@ include file="/WEB-INF/views/include/upload.jspf" %>
</body>
</html>
