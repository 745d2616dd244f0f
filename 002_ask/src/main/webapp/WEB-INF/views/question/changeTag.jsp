<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Change the tags" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<h1>Change the tags of the question</h1>
<p>The tags given here (type:id, comma separated) replace all the tags of the question.</p>
<c:forEach items="${questionTags}" var="t" varStatus="s"><c:set var="current">${current}${s.first ? '' : ','}${t.tagType}:${t.tagId}</c:set></c:forEach>
<form action="${ctx}/question/changeTag.htm" method="post"
	onsubmit="return postForm(this, '${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}')">
	<input type="hidden" name="id" value="${fn:escapeXml(questionId)}">
	<p>Tags <input name="tagIds" size="60" required value="${fn:escapeXml(current)}" placeholder="courseId:c1,zhname:Tides"></p>
	<button>Save</button> <a href="${ctx}/question/show.htm?id=${fn:escapeXml(questionId)}">Back</a>
</form>
</body>
</html>
