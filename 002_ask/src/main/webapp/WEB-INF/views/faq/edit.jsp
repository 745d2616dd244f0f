<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Edit a FAQ</title>
</head>
<body>
<h1>Edit a FAQ</h1>
<p><a href="${ctx}/faq/manage.htm">Manage FAQ</a></p>
<c:choose>
	<c:when test="${empty faq}">
		<p>This FAQ does not exist.</p>
	</c:when>
	<c:otherwise>
		<form id="faqForm" method="post" action="${ctx}/faq/edit.htm">
			<input type="hidden" name="id" value="<c:out value="${faq.id}" />">
			<p>Question (HTML)<br><textarea name="question" rows="5" cols="80" required><c:out value="${faq.question}" /></textarea></p>
			<p>Answer (HTML)<br><textarea name="answer" rows="8" cols="80" required><c:out value="${faq.answer}" /></textarea></p>
			<p>Tags (type:id, comma separated; empty keeps the tags) <input name="tags" size="40" value="<c:if test="${not empty faqtag}">zhname:<c:out value="${faqtag.tagId}" /></c:if>"></p>
			<input type="hidden" name="questionTxt"><input type="hidden" name="answerTxt">
			<button type="submit">Save</button> <span id="result"></span>
		</form>
		<p><a href="${ctx}/faq/show.htm?id=<c:out value="${faq.id}" />">Show</a></p>
		<script>
		// a POST to edit.htm answers {result}; the plain-text copies are taken from the HTML
		function text(html) { return new DOMParser().parseFromString(html, 'text/html').body.textContent.trim(); }
		document.getElementById('faqForm').onsubmit = function () {
			var form = this;
			form.elements.questionTxt.value = text(form.elements.question.value);
			form.elements.answerTxt.value = text(form.elements.answer.value);
			fetch(form.action, {method: 'POST', body: new URLSearchParams(new FormData(form)), credentials: 'same-origin'})
				.then(function (r) { return r.json(); })
				.then(function (data) { document.getElementById('result').textContent = data.result ? 'Saved.' : 'Not saved.'; });
			return false;
		};
		</script>
	</c:otherwise>
</c:choose>
</body>
</html>
