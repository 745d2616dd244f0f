<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Change an answer" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Change the answer</h1>
<c:forEach items="${answer.answerDetails}" var="detail"><div>${detail.content}</div></c:forEach>
<form action="${ctx}/answer/edit.htm" method="post">
	<input type="hidden" name="id" value="${answer.id}">
	<p>Answerer type <input type="number" name="answererType" value="${answer.answererType}"></p>
	<p>Status <select name="status">
		<option value="0" ${answer.status == 0 ? 'selected' : ''}>answered</option>
		<option value="1" ${answer.status == 1 ? 'selected' : ''}>asked again</option>
		<option value="2" ${answer.status == 2 ? 'selected' : ''}>answered again</option>
	</select></p>
	<p><label><input type="checkbox" name="selected" value="true" ${answer.selected ? 'checked' : ''}> best answer</label>
		<input type="hidden" name="_selected" value="on"></p>
	<input type="hidden" name="deleteFlag" value="${answer.deleteFlag}">
	<button>Save</button>
</form>
</body>
</html>
