<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="${question.title}" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<p><a href="${ctx}/student/showDetail.htm?detailId=${question.id}">Back to the question</a></p>
<%@ include file="/WEB-INF/views/include/question.jspf" %>
<h2>Answer</h2>
<c:forEach items="${answer.answerDetails}" var="detail"><div>${detail.content}</div></c:forEach>
</body>
</html>
