<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<p>${page.totalCount} FAQ found<c:if test="${page.totalPages > 1}">, page ${page.pageNo} of ${page.totalPages}</c:if></p>
<table border="1">
	<tr><th>Question</th><th>Creator</th><th>Created</th><th>Hits</th></tr>
	<c:forEach items="${faqlist}" var="faq">
	<tr>
		<td><a href="${ctx}/faq/show.htm?id=${faq.id}"><c:out value="${faq.questionTxt}" /></a></td>
		<td><c:out value="${faq.createUser}" /></td>
		<td><fmt:formatDate value="${faq.createTime}" pattern="yyyy-MM-dd" /></td>
		<td>${faq.hitNumber}</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${page.pageNo > 1}"><a href="#" onclick="return faqSearch(${page.pageNo - 1})">Previous</a></c:if>
	<c:if test="${page.pageNo < page.totalPages}"><a href="#" onclick="return faqSearch(${page.pageNo + 1})">Next</a></c:if>
</p>
