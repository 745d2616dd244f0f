<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>FAQ</title>
</head>
<body>
<p><a href="${ctx}/faq.htm">FAQ</a></p>
<c:choose>
	<c:when test="${empty faq}">
		<p>This FAQ does not exist.</p>
	</c:when>
	<c:otherwise>
		<h1>Question</h1>
		<div>${faq.question}</div>
		<h2>Answer</h2>
		<div>${faq.answer}</div>
		<p>Tag: <c:out value="${faqtag.tagId}" /> | by <c:out value="${createUserName}" />
			on <fmt:formatDate value="${faq.createTime}" pattern="yyyy-MM-dd HH:mm" /> | ${faqHits} hits</p>
	</c:otherwise>
</c:choose>
</body>
</html>
