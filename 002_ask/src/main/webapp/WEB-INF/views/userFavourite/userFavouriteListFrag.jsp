<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<table border="1">
	<tr><th>Question</th><th>Asked by</th><th>Kept on</th><th>Hits</th><th>Answers</th><th>Best answer chosen</th><th></th></tr>
	<c:forEach items="${userFavourite}" var="uf">
	<tr>
		<td><a href="${ctx}/question/show.htm?id=${uf.question.id}"><c:out value="${uf.question.title}" /></a></td>
		<td><c:out value="${uf.createUser.name}" /></td>
		<td><fmt:formatDate value="${uf.fCreateTime}" pattern="yyyy-MM-dd HH:mm" /></td>
		<td>${uf.question.hits}</td>
		<td>${uf.question.numAnswer}</td>
		<td>${uf.selected ? 'yes' : 'no'}</td>
		<td><a href="${ctx}/userFavourite/delete.htm?id=${uf.question.id}">remove</a></td>
	</tr>
	</c:forEach>
</table>
<c:if test="${empty userFavourite}"><p>No favourites yet.</p></c:if>
