<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Make a FAQ</title>
</head>
<body>
<h1>Make a FAQ of this question</h1>
<form id="faqForm" method="post" action="${ctx}/faq/save.json">
	<p>Question (HTML)<br><textarea name="question" rows="5" cols="80" required><c:out value="${questionContent}" /></textarea></p>
	<p>Answer (HTML)<br><textarea name="answer" rows="8" cols="80" required><c:out value="${answerContent}" /></textarea></p>
	<p>Tags (type:id, comma separated) <input name="tags" size="40" value="<c:if test="${not empty tag}">zhname:<c:out value="${tag}" /></c:if>"></p>
	<input type="hidden" name="questionTxt"><input type="hidden" name="answerTxt">
	<button type="submit">Save as FAQ</button> <span id="result"></span>
</form>
<p><a href="${ctx}/faq.htm">FAQ</a></p>
<script>
// save.json answers {result}; the plain-text copies are taken from the HTML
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
</body>
</html>
