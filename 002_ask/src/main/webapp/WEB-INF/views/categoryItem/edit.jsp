<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Edit a category</title>
</head>
<body>
<h1>Edit a category</h1>
<p><a href="${ctx}/categoryItem.htm">Knowledge categories</a></p>
<form method="post" action="${ctx}/categoryItem/edit.htm">
	<input type="hidden" name="id" value="<c:out value="${categoryItem.id}" />">
	<p>Schema <select name="categorySchemaId" required>
		<c:forEach items="${categorySchemas}" var="schema">
		<option value="<c:out value="${schema.id}" />"${schema.id == categoryItem.categorySchemaId ? ' selected' : ''}><c:out value="${schema.name}" /> (<c:out value="${schema.encodeMode}" />)</option>
		</c:forEach>
	</select></p>
	<p>Code <input type="number" name="code" required value="${categoryItem.code}"></p>
	<p>Name <input name="name" required value="<c:out value="${categoryItem.name}" />"></p>
	<p>Level <input type="number" name="treeLevel" min="1" required value="${categoryItem.treeLevel}"></p>
	<p>Remote code <input name="codeRemote" value="<c:out value="${categoryItem.codeRemote}" />"></p>
	<p>Remote name <input name="nameRemote" value="<c:out value="${categoryItem.nameRemote}" />"></p>
	<button type="submit">Save</button>
</form>
</body>
</html>
