<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Category</title>
</head>
<body>
<h1><c:out value="${categoryItem.name}" /></h1>
<p><a href="${ctx}/categoryItem.htm">Knowledge categories</a> |
	<a href="${ctx}/categoryItem/edit/${categoryItem.id}.htm">edit</a> |
	<a href="${ctx}/categoryItem/delete/${categoryItem.id}.htm" onclick="return confirm('Delete this category?')">delete</a></p>
<table border="1">
	<tr><th>Schema</th><td><c:out value="${categorySchema.name}" /> (levels <c:out value="${categorySchema.nameLabels}" />, code form <c:out value="${categorySchema.encodeMode}" />)</td></tr>
	<tr><th>Code</th><td>${categoryItem.code}</td></tr>
	<tr><th>Level</th><td>${categoryItem.treeLevel}</td></tr>
	<tr><th>Remote code</th><td><c:out value="${categoryItem.codeRemote}" /></td></tr>
	<tr><th>Remote name</th><td><c:out value="${categoryItem.nameRemote}" /></td></tr>
</table>
<h2 id="childrenName">Children</h2>
<ul id="children"></ul>
<script>
// loadChildren.json answers {items, name}: the next level's items and that level's name
fetch('${ctx}/categoryItem/loadChildren.json?categoryItemId=${categoryItem.id}', {credentials: 'same-origin'})
	.then(function (r) { return r.json(); })
	.then(function (data) {
		if (data.name) document.getElementById('childrenName').textContent = 'Children (' + data.name + ')';
		(data.items || []).forEach(function (child) {
			var li = document.createElement('li');
			var a = document.createElement('a');
			a.href = '${ctx}/categoryItem/show/' + encodeURIComponent(child.id) + '.htm';
			a.textContent = child.code + ' ' + child.name;
			li.appendChild(a);
			document.getElementById('children').appendChild(li);
		});
	});
</script>
</body>
</html>
