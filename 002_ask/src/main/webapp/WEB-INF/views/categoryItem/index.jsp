<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Knowledge categories</title>
</head>
<body>
<h1>Knowledge categories</h1>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/categoryItem/add.htm">Add a category</a></p>
<table border="1">
	<tr><th>Schema</th><th>Code</th><th>Name</th><th>Level</th><th>Remote code</th><th>Remote name</th><th></th></tr>
	<c:forEach items="${categoryItems}" var="item">
	<tr>
		<td><c:out value="${item.categorySchema.name}" /></td>
		<td>${item.code}</td>
		<td><a href="${ctx}/categoryItem/show/${item.id}.htm"><c:out value="${item.name}" /></a></td>
		<td>${item.treeLevel}</td>
		<td><c:out value="${item.codeRemote}" /></td>
		<td><c:out value="${item.nameRemote}" /></td>
		<td><a href="${ctx}/categoryItem/edit/${item.id}.htm">edit</a>
			<a href="${ctx}/categoryItem/delete/${item.id}.htm" onclick="return confirm('Delete this category?')">delete</a></td>
	</tr>
	</c:forEach>
</table>
</body>
</html>
