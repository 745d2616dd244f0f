<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<%@ include file="/WEB-INF/views/include/script.jspf" %>
<c:set var="me" value="${sessionScope.login_user_session_key.userRole.userId}" />
<h1>Questions</h1>
<p><a href="${ctx}/student/showAsk.htm">Ask a question</a></p>
<%-- search.htm: substatus 3 = asked by the user, 4 = answered by the user, 1 = asked of the user;
     status 0 keeps the unresolved questions only, 1 keeps all --%>
<ul>
	<li><a href="${ctx}/student/search.htm?userId=${me}&amp;status=1&amp;substatus=3">My questions</a>
		(<a href="${ctx}/student/search.htm?userId=${me}&amp;status=0&amp;substatus=3">not resolved</a>)</li>
	<li><a href="${ctx}/student/search.htm?userId=${me}&amp;status=1&amp;substatus=4">Questions I answered</a></li>
	<li><a href="${ctx}/student/search.htm?userId=${me}&amp;status=1&amp;substatus=1">Questions asked of me</a></li>
	<li><a href="${ctx}/student/search.htm?userId=${me}&amp;status=0">All questions not resolved</a></li>
</ul>
<form action="${ctx}/student/search.htm" method="get" onsubmit="return encodeSearch(this, 'text', 'contentTxt')">
	<input type="hidden" name="userId" value="${me}">
	Text <input name="text" required> <input type="hidden" name="contentTxt">
	<select name="status"><option value="1">all</option><option value="0">not resolved</option></select>
	<button>Search</button>
</form>
</body>
</html>
