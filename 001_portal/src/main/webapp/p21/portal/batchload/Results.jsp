<% request.setAttribute("nextAction", "cancel"); %><%@ include file="Step.jspf" %>
<% Hashtable r = f.getResultsTable(); String[] ids = (String[]) r.get("_sortedSelectionsArray_"); %>
<p id="resultCounts">Not loaded: <%= r.get("_uploadFailureCnt_") %>; group failures: <%= r.get("_groupFailureCnt_") %></p>
<table class="list" id="results"><tr><th>User name</th><th>User</th><th>Groups</th><th>Reason</th></tr>
<% for (int i = 0; ids != null && i < ids.length; i++) { Hashtable row = (Hashtable) r.get(ids[i]); %>
<tr><td><%= ResponseUtils.filter(ids[i]) %></td><td><%= row.get("resultUserIsLoaded") %></td><td><%= row.get("resultGroupsAreLoaded") %> <%= ResponseUtils.filter(String.valueOf(row.get("resultGroupFailures"))) %></td>
<td><%= ResponseUtils.filter(String.valueOf(row.get("resultReason"))) %></td></tr><% } %>
</table>
<p><input type="submit" id="done" value="Done"/></p></form></body></html>
