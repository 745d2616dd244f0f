<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="ask" uri="http://www.ralrivel.net/ask/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>My favourites</title>
</head>
<body>
<h1>My favourites</h1>
<p><a href="${ctx}/index.html">Home</a> | <a href="${ctx}/question/index.htm">Questions</a></p>
<h2>Knowledge categories</h2>
<c:forEach items="${categoryViews}" var="view">
	<h3><c:out value="${view.name}" /></h3>
	<p>Levels: <c:forEach items="${view.schemaMap}" var="level" varStatus="s"><c:if test="${!s.first}">, </c:if><c:out value="${level.value}" /></c:forEach></p>
	<ul>
		<c:forEach items="${view.rootItems}" var="item">
		<li><c:out value="${item.name}" />
			<c:if test="${ask:hasPermission('/categoryItem/loadChildren.json')}"><button type="button" onclick="loadChildren(this, '<c:out value="${item.id}" />')">children</button></c:if></li>
		</c:forEach>
	</ul>
</c:forEach>
<h2>Questions I keep</h2>
<div id="favourites"><a href="${ctx}/userFavourite/search.htm">Show the list</a></div>
<script>
// search.htm answers the list fragment (userFavouriteListFrag); loadChildren.json answers {items, name}
fetch('${ctx}/userFavourite/search.htm', {credentials: 'same-origin'})
	.then(function (r) { return r.text(); })
	.then(function (html) { document.getElementById('favourites').innerHTML = html; });
function loadChildren(button, id) {
	fetch('${ctx}/categoryItem/loadChildren.json?categoryItemId=' + encodeURIComponent(id), {credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (data) {
			var ul = document.createElement('ul');
			(data.items || []).forEach(function (child) {
				var li = document.createElement('li');
				li.textContent = (data.name ? data.name + ': ' : '') + child.name;
				ul.appendChild(li);
			});
			button.parentNode.replaceChild(ul, button);
		});
}
</script>
</body>
</html>
