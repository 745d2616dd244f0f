<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Permissions</title>
</head>
<body>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/role.htm">Roles</a> | <a href="${ctx}/baserole.htm">Base role permissions</a></p>
<h1>Permissions</h1>
<p>Each permission is a page or action (its target URI) that can be granted to a role.
	<button onclick="call('/permission/rebuildCache.json', {}, function (r) { say('cache rebuilt: ' + r.result); })">Rebuild the role permission cache</button>
	<span id="message"></span></p>
<form id="permissionForm" onsubmit="save(); return false;">
	<input type="hidden" name="id" id="id">
	<p>Parent: <input name="parentId" id="parentId" readonly> <button type="button" onclick="edit({ type: 0 })">New root permission</button></p>
	<p>Name: <input name="name" id="name"> Target URI: <input name="target" id="target" size="40"> Type: <input name="type" id="type" value="0" size="2"></p>
	<p>Remark: <input name="remark" id="remark" size="60"></p>
	<button type="submit">Save</button>
</form>
<div id="tree"></div>
<script>
var ctx = '${ctx}';
var fields = ['id', 'parentId', 'name', 'target', 'type', 'remark'];
function say(text) {
	document.getElementById('message').textContent = text;
}
function call(url, params, done) {
	fetch(ctx + url, params ? { method: 'POST', body: new URLSearchParams(params) } : {})
		.then(function (r) { if (!r.ok) throw new Error(r.status); return r.json(); })
		.then(done)
		.catch(function (e) { say('failed: ' + e.message); });
}
function edit(p) {
	fields.forEach(function (f) { document.getElementById(f).value = p[f] == null ? '' : p[f]; });
}
function save() {
	var id = document.getElementById('id').value;
	call(id ? '/permission/edit.json' : '/permission/add.json', new FormData(document.getElementById('permissionForm')), function (r) {
		say('saved: ' + r.result);
		edit({ type: 0 });
		load();
	});
}
function button(li, text, click) {
	var b = document.createElement('button');
	b.textContent = text;
	b.onclick = click;
	li.appendChild(document.createTextNode(' '));
	li.appendChild(b);
}
function tree(list) {
	var ul = document.createElement('ul');
	(Array.isArray(list) ? list : []).forEach(function (p) {
		var li = document.createElement('li');
		li.appendChild(document.createTextNode(p.name + ' (' + p.target + ')'));
		button(li, 'edit', function () {
			call('/permission/get.json?id=' + encodeURIComponent(p.id), null, function (r) { edit(r.result); });
		});
		button(li, 'add child', function () { edit({ parentId: p.id, type: 0 }); });
		button(li, 'delete', function () {
			if (confirm('Delete ' + p.name + ' and its children?')) call('/permission/del.json', { id: p.id }, function (r) { say('deleted: ' + r.result); load(); });
		});
		if (p.child && p.child.length) li.appendChild(tree(p.child));
		ul.appendChild(li);
	});
	return ul;
}
function load() {
	call('/permission/tree.json?parentId=', null, function (all) {
		var div = document.getElementById('tree');
		div.innerHTML = '';
		div.appendChild(tree(all.result));
	});
}
load();
</script>
</body>
</html>
