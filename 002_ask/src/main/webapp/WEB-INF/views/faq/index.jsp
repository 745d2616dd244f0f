<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="ask" uri="http://www.ralrivel.net/ask/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>FAQ</title>
</head>
<body>
<h1>FAQ</h1>
<p><a href="${ctx}/index.html">Home</a>
	<c:if test="${ask:hasPermission('/faq/add.htm')}">| <a href="${ctx}/faq/add.htm">Add a FAQ</a></c:if>
	<c:if test="${ask:hasPermission('/faq/manage.htm')}">| <a href="${ctx}/faq/manage.htm">Manage FAQ</a></c:if></p>
<form id="faqSearch" method="post" action="${ctx}/faq/search.htm">
	Question <input name="question">
	Creator <input name="createUser">
	Tag <input name="tag">
	From <input name="startTime" placeholder="yyyy/MM/dd">
	To <input name="endTime" placeholder="yyyy/MM/dd">
	<input type="hidden" name="pageNo" value="1">
	<button type="submit">Search</button>
</form>
<div id="faqlist"></div>
<script>
// search.htm answers the list fragment (faqlistfield); empty fields stay out, so that no empty date is bound
function faqSearch(pageNo) {
	var form = document.getElementById('faqSearch');
	form.elements.pageNo.value = pageNo;
	var body = new URLSearchParams();
	new FormData(form).forEach(function (v, k) { if (v !== '') body.append(k, v); });
	fetch(form.action, {method: 'POST', body: body, credentials: 'same-origin'})
		.then(function (r) { return r.text(); })
		.then(function (html) { document.getElementById('faqlist').innerHTML = html; });
	return false;
}
document.getElementById('faqSearch').onsubmit = function () { return faqSearch(1); };
faqSearch(1);
</script>
</body>
</html>
