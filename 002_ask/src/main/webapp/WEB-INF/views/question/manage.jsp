<%@ include file="/WEB-INF/views/include/taglibs.jspf" %>
<c:set var="pageTitle" value="Manage questions" />
<%@ include file="/WEB-INF/views/include/head.jspf" %>
<h1>Manage questions</h1>
<form id="query" action="${ctx}/question/query.json" onsubmit="return query()">
	Title <input name="title"> Asker <input name="user"> Tag <input name="tagId">
	Status <select name="status">
		<option value="">any</option>
		<c:forEach items="${status}" var="s"><option value="${s.key}"><c:out value="${s.value}" /></option></c:forEach>
	</select>
	Closed <select name="isClose"><option value="">any</option><option value="0">no</option><option value="1">yes</option></select>
	From <input type="date" name="from"> to <input type="date" name="to">
	<input type="hidden" name="begin"><input type="hidden" name="end">
	<button>Find</button>
</form>
<table id="rows" border="1"></table>
<p>
	Selected questions:
	<c:if test="${ask:hasPermission('/question/close.json')}"><button onclick="act('close')">Close</button></c:if>
	<c:if test="${ask:hasPermission('/question/del.json')}"><button onclick="act('del')">Delete</button></c:if>
</p>
<script>
// Lists the questions that query.json finds (it takes the time range in milliseconds).
function query() {
	var form = document.getElementById('query');
	form.begin.value = form.from.value ? Date.parse(form.from.value) : 0;
	form.end.value = (form.to.value ? Date.parse(form.to.value) : Date.now()) + 86400000;
	fetch(form.action, {method: 'POST', body: new URLSearchParams(new FormData(form)), credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (r) {
			var table = document.getElementById('rows');
			table.innerHTML = '<tr><th></th><th>Question</th><th>Asker</th><th>Asked of</th><th>Status</th><th>Closed</th><th>Asked on</th></tr>';
			(r.Rows || []).forEach(function (q) {
				var row = table.insertRow();
				row.insertCell().innerHTML = '<input type="checkbox" name="ids">';
				row.cells[0].firstChild.value = q.id;
				var link = document.createElement('a');
				link.href = '${ctx}/question/manageShow.htm?id=' + encodeURIComponent(q.id);
				link.textContent = q.title;
				row.insertCell().appendChild(link);
				[q.user_name, q.assignee_name, q.status == 1 ? 'resolved' : 'not resolved', q.closed ? 'yes' : 'no',
					new Date(q.create_time).toISOString().substring(0, 10)].forEach(function (text) {
					row.insertCell().textContent = text == null ? '' : text;
				});
			});
		});
	return false;
}
// Closes or deletes the checked questions (close.json, del.json), then lists again.
function act(what) {
	var ids = [];
	document.querySelectorAll('#rows input:checked').forEach(function (box) { ids.push(box.value); });
	if (ids.length == 0) {
		return;
	}
	fetch('${ctx}/question/' + what + '.json?ids=' + encodeURIComponent(ids.join(',')), {credentials: 'same-origin'})
		.then(function (r) { return r.json(); })
		.then(function (r) {
			if (r.result != 'true') {
				alert(what + ' failed');
			}
			query();
		});
}
query();
</script>
</body>
</html>
