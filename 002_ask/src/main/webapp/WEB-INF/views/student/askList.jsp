<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<p><a href="${ctx}/student/showList.htm">Back</a></p>
<p>${qd.totalCount} question(s)</p>
<table border="1">
	<tr><th>Question</th><th>Status</th><th>Views</th><th>Answers</th></tr>
	<c:forEach items="${questions}" var="q" varStatus="i">
		<tr>
			<td>
				<a href="${ctx}/student/showDetail.htm?detailId=${q.id}"><c:out value="${q.title}" /></a>
				<c:if test="${ap[i.index].hasImg}">[picture]</c:if>
				<c:if test="${ap[i.index].hasFav}">[favourite]</c:if>
			</td>
			<td>${q.status == 1 ? 'resolved' : 'not resolved'}</td>
			<td>${q.hits}</td>
			<td>${q.numAnswer}</td>
		</tr>
	</c:forEach>
</table>
<c:if test="${qd.totalPages > 1}">
	<p>Page
	<c:forEach begin="1" end="${qd.totalPages}" var="n">
		<c:url value="/student/search.htm" var="pageUrl">
			<c:param name="pageNo" value="${n}" />
			<c:param name="userId" value="${c_user_id}" />
			<c:param name="status" value="${status}" />
			<c:if test="${not empty substatus}"><c:param name="substatus" value="${substatus}" /></c:if>
			<c:if test="${not empty qd.tagId}"><c:param name="tagId" value="${qd.tagId}" /></c:if>
			<c:if test="${not empty param.contentTxt}"><c:param name="contentTxt" value="${param.contentTxt}" /></c:if>
		</c:url>
		<c:choose>
			<c:when test="${n == qd.pageNo}">${n}</c:when>
			<c:otherwise><a href="${fn:escapeXml(pageUrl)}">${n}</a></c:otherwise>
		</c:choose>
	</c:forEach>
	</p>
</c:if>
</body>
</html>
