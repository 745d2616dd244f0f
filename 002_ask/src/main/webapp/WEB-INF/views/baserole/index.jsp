<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Base role permissions</title>
</head>
<body>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/role.htm">Roles</a> | <a href="${ctx}/permission.htm">Permissions</a></p>
<h1>Base role permissions</h1>
<p>Base role:
	<select id="baseRole" onchange="load()">
		<option value="ADMIN" data-id="0">ADMIN</option>
		<option value="TEACHER" data-id="1">TEACHER</option>
		<option value="STUDENT" data-id="2">STUDENT</option>
	</select>
	<span id="message"></span>
</p>
<p>Ticking a permission grants it with its children and parents; unticking revokes it with its children.</p>
<div id="tree"></div>
<script>
var ctx = '${ctx}';
function call(url, params, done) {
	fetch(ctx + url, params ? { method: 'POST', body: new URLSearchParams(params) } : {})
		.then(function (r) { if (!r.ok) throw new Error(r.status); return r.json(); })
		.then(done)
		.catch(function (e) { document.getElementById('message').textContent = 'failed: ' + e.message; });
}
function tree(list, item) {
	var ul = document.createElement('ul');
	(Array.isArray(list) ? list : []).forEach(function (p) {
		var li = document.createElement('li');
		item(li, p);
		if (p.child && p.child.length) li.appendChild(tree(p.child, item));
		ul.appendChild(li);
	});
	return ul;
}
function load() {
	var select = document.getElementById('baseRole');
	var option = select.options[select.selectedIndex];
	call('/baserole/get.json?roleCode=' + option.value, null, function (granted) {
		var ids = Array.isArray(granted.result) ? granted.result : [];
		call('/permission/tree.json?parentId=', null, function (all) {
			var div = document.getElementById('tree');
			div.innerHTML = '';
			div.appendChild(tree(all.result, function (li, p) {
				var box = document.createElement('input');
				box.type = 'checkbox';
				box.checked = ids.indexOf(p.id) >= 0;
				box.onchange = function () {
					call('/baserole/set.json', { roleId: option.getAttribute('data-id'), permissionId: p.id, add: box.checked }, function (r) {
						document.getElementById('message').textContent = 'saved: ' + r.result;
						load();
					});
				};
				li.appendChild(box);
				li.appendChild(document.createTextNode(' ' + p.name + ' (' + p.target + ')'));
			}));
		});
	});
}
load();
</script>
</body>
</html>
