<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Manage FAQ</title>
</head>
<body>
<h1>Manage FAQ</h1>
<p><a href="${ctx}/faq.htm">FAQ</a> | <a href="${ctx}/faq/add.htm">Add a FAQ</a></p>
<form id="faqQuery" method="post" action="${ctx}/faq/query.json">
	Question <input name="question">
	Creator <input name="createUser">
	Tag <input name="tag">
	From <input name="startTime" placeholder="yyyy/MM/dd">
	To <input name="endTime" placeholder="yyyy/MM/dd">
	<select name="isClosed"><option value="">open and closed</option><option value="0">open</option><option value="1">closed</option></select>
	<button type="submit">Search</button>
</form>
<table border="1">
	<thead><tr><th></th><th>Question</th><th>Creator</th><th>Created</th><th>Closed</th><th>Hits</th><th></th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p><button id="close">Close the checked FAQ</button> <span id="result"></span></p>
<script>
// query.json answers {Rows}, close.json {result}; empty fields stay out, so that no empty date is bound
var ctx = '${ctx}';
function cell(tr, content) {
	var td = tr.insertCell();
	if (content instanceof Node) td.appendChild(content); else td.textContent = content == null ? '' : content;
}
function link(text, href) {
	var a = document.createElement('a');
	a.href = href;
	a.textContent = text;
	return a;
}
function query() {
	var form = document.getElementById('faqQuery');
	var body = new URLSearchParams();
	new FormData(form).forEach(function (v, k) { if (v !== '') body.append(k, v); });
	fetch(form.action, {method: 'POST', body: body, credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (data) {
			var rows = document.getElementById('rows');
			rows.innerHTML = '';
			(data.Rows || []).forEach(function (faq) {
				var tr = rows.insertRow();
				var box = document.createElement('input');
				box.type = 'checkbox';
				box.value = faq.id;
				cell(tr, box);
				cell(tr, link(faq.questionTxt, ctx + '/faq/show.htm?id=' + encodeURIComponent(faq.id)));
				cell(tr, faq.createUser);
				cell(tr, typeof faq.createTime === 'number' ? new Date(faq.createTime).toLocaleDateString() : faq.createTime);
				cell(tr, faq.closed ? 'yes' : 'no');
				cell(tr, faq.hitNumber);
				var actions = document.createElement('span');
				actions.appendChild(link('edit', ctx + '/faq/edit.htm?id=' + encodeURIComponent(faq.id)));
				actions.appendChild(document.createTextNode(' '));
				actions.appendChild(link('tags', ctx + '/faq/changeTag.htm?id=' + encodeURIComponent(faq.id)));
				cell(tr, actions);
			});
		});
	return false;
}
document.getElementById('faqQuery').onsubmit = query;
document.getElementById('close').onclick = function () {
	var ids = [];
	document.querySelectorAll('#rows input:checked').forEach(function (box) { ids.push(box.value); });
	fetch(ctx + '/faq/close.json', {method: 'POST', body: new URLSearchParams({ids: ids.join(',')}), credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (data) {
			document.getElementById('result').textContent = data.result ? 'Closed.' : 'Nothing closed.';
			query();
		});
};
query();
</script>
</body>
</html>
