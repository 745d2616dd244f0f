<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Roles</title>
</head>
<body>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/baserole.htm">Base role permissions</a> | <a href="${ctx}/permission.htm">Permissions</a></p>
<h1>Roles</h1>
<p><a href="${ctx}/role/edit.htm">New role</a> <span id="message"></span></p>
<table border="1">
	<thead><tr><th>Name</th><th>Remote id</th><th>Base role</th><th></th></tr></thead>
	<tbody id="roles"></tbody>
</table>
<script>
var ctx = '${ctx}';
var baseRoles = ['ADMIN', 'TEACHER', 'STUDENT'];
function call(url, params, done) {
	fetch(ctx + url, params ? { method: 'POST', body: new URLSearchParams(params) } : {})
		.then(function (r) { if (!r.ok) throw new Error(r.status); return r.json(); })
		.then(done)
		.catch(function (e) { document.getElementById('message').textContent = 'failed: ' + e.message; });
}
function cell(tr, text) {
	var td = document.createElement('td');
	td.textContent = text;
	tr.appendChild(td);
	return td;
}
function load() {
	call('/role/get.json', null, function (data) {
		var body = document.getElementById('roles');
		body.innerHTML = '';
		(Array.isArray(data.Rows) ? data.Rows : []).forEach(function (role) {
			var tr = document.createElement('tr');
			cell(tr, role.roleName);
			cell(tr, role.remoteId);
			cell(tr, baseRoles[role.baseRole]);
			var td = cell(tr, '');
			var edit = document.createElement('a');
			edit.href = ctx + '/role/edit.htm?roleId=' + encodeURIComponent(role.id);
			edit.textContent = 'edit, permissions';
			var del = document.createElement('button');
			del.textContent = 'delete';
			del.onclick = function () {
				if (confirm('Delete ' + role.roleName + '?')) call('/role/del.json', { roleId: role.id }, load);
			};
			td.appendChild(edit);
			td.appendChild(document.createTextNode(' '));
			td.appendChild(del);
			body.appendChild(tr);
		});
	});
}
load();
</script>
</body>
</html>
