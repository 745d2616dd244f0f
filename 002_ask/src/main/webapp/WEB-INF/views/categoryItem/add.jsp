<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Add a category</title>
</head>
<body>
<h1>Add a category</h1>
<p><a href="${ctx}/categoryItem.htm">Knowledge categories</a></p>
<form method="post" action="${ctx}/categoryItem/add.htm">
	<p>Schema <select name="categorySchemaId" required>
		<c:forEach items="${categorySchemas}" var="schema">
		<option value="<c:out value="${schema.id}" />"><c:out value="${schema.name}" /> (<c:out value="${schema.encodeMode}" />)</option>
		</c:forEach>
	</select></p>
	<p>Code <input type="number" name="code" required value="${categoryItem.code}"></p>
	<p>Name <input name="name" required value="<c:out value="${categoryItem.name}" />"></p>
	<p>Level <input type="number" name="treeLevel" min="1" required value="1"></p>
	<p>Remote code <input name="codeRemote" value="<c:out value="${categoryItem.codeRemote}" />"></p>
	<p>Remote name <input name="nameRemote" value="<c:out value="${categoryItem.nameRemote}" />"></p>
	<button type="submit">Add</button>
</form>
</body>
</html>
