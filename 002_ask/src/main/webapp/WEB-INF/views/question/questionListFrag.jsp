<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<%-- A page of questions. The list pages include it (c:import) with their own filter; asked alone (/question/search.htm)
     it is a page of its own. --%>
<c:set var="included" value="${not empty requestScope['javax.servlet.include.request_uri']}" />
<c:if test="${not included}">
<c:set var="pageTitle" value="Questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
</c:if>
<p>${questionDto.totalCount} question(s)</p>
<table border="1">
	<tr><th>Question</th><th>Asker</th><th>Status</th><th>Views</th><th>Answers</th><th></th></tr>
	<c:forEach items="${questions}" var="q">
		<tr>
			<td><a href="${ctx}/question/show.htm?id=${q.id}"><c:out value="${q.title}" /></a></td>
			<td><c:out value="${q.user.remoteId}" /></td>
			<td>${q.status == 1 ? 'resolved' : 'not resolved'}</td>
			<td>${q.hits}</td>
			<td>${q.numAnswer}</td>
			<td><c:if test="${q.status == 0 and ask:hasPermission('/question/quickanswer.htm')}">
				<a href="${ctx}/question/quickanswer.htm?questionId=${q.id}">answer</a></c:if></td>
		</tr>
	</c:forEach>
</table>
<c:if test="${questionDto.totalPages > 1}">
	<p>Page
	<c:forEach begin="1" end="${questionDto.totalPages}" var="n">
		<%-- the page's own filter comes again from the including page; asked alone, the link keeps it --%>
		<c:url value="" var="pageUrl">
			<c:param name="pageNo" value="${n}" />
			<c:forEach items="text,content,name,userName,status,myStudents" var="p">
				<c:if test="${not empty param[p]}"><c:param name="${p}" value="${param[p]}" /></c:if>
			</c:forEach>
			<c:if test="${not included}">
				<c:forEach items="userId,assigneeId,answererId,tagId" var="p">
					<c:if test="${not empty param[p]}"><c:param name="${p}" value="${param[p]}" /></c:if>
				</c:forEach>
			</c:if>
		</c:url>
		<c:choose>
			<c:when test="${n == questionDto.pageNo}">${n}</c:when>
			<c:otherwise><a href="${fn:escapeXml(pageUrl)}">${n}</a></c:otherwise>
		</c:choose>
	</c:forEach>
	</p>
</c:if>
<c:if test="${not included}">
</body>
</html>
</c:if>
