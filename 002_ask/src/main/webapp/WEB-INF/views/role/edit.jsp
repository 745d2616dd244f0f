<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="f" uri="http://www.ralrivel.net/framework/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<jsp:useBean id="baseRoles" class="java.util.LinkedHashMap" />
<c:set target="${baseRoles}" property="0" value="ADMIN" />
<c:set target="${baseRoles}" property="1" value="TEACHER" />
<c:set target="${baseRoles}" property="2" value="STUDENT" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Role</title>
</head>
<body>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/role.htm">Roles</a> | <a href="${ctx}/permission.htm">Permissions</a></p>
<h1><c:out value="${empty role.id ? 'New role' : role.roleName}" /></h1>
<form id="roleForm" onsubmit="save(); return false;">
	<f:hidden id="id" name="id" value="${fn:escapeXml(role.id)}" />
	<p>Name: <f:input id="roleName" name="roleName" value="${fn:escapeXml(role.roleName)}" permission="true" pageCode="role/edit" code="roleName" /></p>
	<p>Remote role id (the <code>role</code> parameter of a login): <f:input id="remoteId" name="remoteId" value="${fn:escapeXml(role.remoteId)}" /></p>
	<p>Base role: <f:select id="baseRole" name="baseRole" items="${baseRoles}" value="${role.baseRole}" /></p>
	<button type="submit">Save</button> <span id="message"></span>
</form>
<c:if test="${not empty role.id}">
	<h2>Permissions of this role</h2>
	<p>Besides what its base role may reach anyway. Its users get the change at their next login.</p>
	<div id="tree"></div>
</c:if>
<script>
var ctx = '${ctx}';
var roleId = '${fn:escapeXml(role.id)}';
function call(url, params, done) {
	fetch(ctx + url, params ? { method: 'POST', body: new URLSearchParams(params) } : {})
		.then(function (r) { if (!r.ok) throw new Error(r.status); return r.json(); })
		.then(done)
		.catch(function (e) { document.getElementById('message').textContent = 'failed: ' + e.message; });
}
function save() {
	call('/role/save.json', new FormData(document.getElementById('roleForm')), function (r) {
		if (r.result && !roleId) location.href = ctx + '/role.htm';
		document.getElementById('message').textContent = 'saved: ' + r.result;
	});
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
	call('/role/getp.json?roleId=' + encodeURIComponent(roleId), null, function (granted) {
		var ids = Array.isArray(granted.result) ? granted.result : [];
		call('/permission/baseroletree.json', null, function (all) {
			var div = document.getElementById('tree');
			div.innerHTML = '';
			div.appendChild(tree(all.result, function (li, p) {
				var box = document.createElement('input');
				box.type = 'checkbox';
				box.checked = ids.indexOf(p.id) >= 0;
				box.onchange = function () {
					call('/role/set.json', { roleId: roleId, permissionId: p.id, add: box.checked }, function (r) {
						document.getElementById('message').textContent = 'permission saved: ' + r.result;
						load();
					});
				};
				li.appendChild(box);
				li.appendChild(document.createTextNode(' ' + p.name + ' (' + p.target + ')'));
			}));
		});
	});
}
if (roleId) load();
</script>
</body>
</html>
