<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Change the tags of a FAQ</title>
</head>
<body>
<h1>Change the tags of a FAQ</h1>
<p><a href="${ctx}/faq/manage.htm">Manage FAQ</a> | <a href="${ctx}/faq/show.htm?id=<c:out value="${faqId}" />">Show</a></p>
<form id="tagForm" method="post" action="${ctx}/faq/changeTagSave.json">
	<input type="hidden" name="id" value="<c:out value="${faqId}" />">
	<p>Tags (type:id, comma separated) <input name="tags" size="40" required value="<c:if test="${not empty faqtag}">zhname:<c:out value="${faqtag.tagId}" /></c:if>"></p>
	<button type="submit">Save</button> <span id="result"></span>
</form>
<script>
// changeTagSave.json answers {result}
document.getElementById('tagForm').onsubmit = function () {
	fetch(this.action, {method: 'POST', body: new URLSearchParams(new FormData(this)), credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (data) { document.getElementById('result').textContent = data.result ? 'Saved.' : 'Not saved.'; });
	return false;
};
</script>
</body>
</html>
