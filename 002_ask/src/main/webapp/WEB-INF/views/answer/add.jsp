<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Add an answer" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Add an answer</h1>
<form action="${ctx}/answer/add.htm" method="post" onsubmit="return fillText(this)">
	<p>Question <select name="questionId" required>
		<c:forEach items="${questions}" var="q"><option value="${q.id}"><c:out value="${q.title}" /></option></c:forEach>
	</select></p>
	<p>Answerer <select name="userId" required>
		<c:forEach items="${users}" var="u"><option value="${u.id}"><c:out value="${u.name}" /></option></c:forEach>
	</select></p>
	<p>Answerer type <input type="number" name="answererType" value="0"></p>
	<p><textarea id="content" name="content" rows="8" cols="80" required></textarea></p>
	<input type="hidden" name="contentTxt">
	<button>Add</button>
</form>
</body>
</html>
