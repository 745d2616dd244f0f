<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Answers" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Latest answers</h1>
<c:if test="${ask:hasPermission('/answer/add.htm')}"><p><a href="${ctx}/answer/add.htm">Add an answer</a></p></c:if>
<table border="1">
	<tr><th>Question</th><th>Answerer</th><th>On</th><th>Answer</th><th>Best</th><th></th></tr>
	<c:forEach items="${answers}" var="a">
		<tr>
			<td><a href="${ctx}/question/show.htm?id=${a.questionId}">question</a></td>
			<td><c:out value="${a.user.name}" /></td>
			<td><fmt:formatDate value="${a.createTime}" pattern="yyyy-MM-dd" /></td>
			<td>
				<c:forEach items="${a.answerDetails}" var="detail">
					<div>${detail.content} <a href="${ctx}/answer/edit/detail/${detail.id}.htm">edit</a></div>
				</c:forEach>
			</td>
			<td>${a.selected ? 'yes' : ''}</td>
			<td>
				<a href="${ctx}/answer/edit/${a.id}.htm">change</a>
				| <a href="${ctx}/answer/del/${a.id}.htm" onclick="return confirm('Delete this answer?')">delete</a>
			</td>
		</tr>
	</c:forEach>
</table>
</body>
</html>
