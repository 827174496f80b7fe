<% request.setAttribute("nextAction", "usersSelected"); %><%@ include file="Step.jspf" %>
<p id="counts">Users now: <%= f.getCurrSDDUsersCnt() %>; licensed: <%= ResponseUtils.filter(f.getMaxSDDUsersDisplay()) %></p>
<table class="list" id="loadedUsers"><tr><th>Load</th><th>User name</th><th>First name</th><th>Last name</th><th></th></tr>
<% String[] keys = f.getLoadedUserSortedKeys() == null ? new String[0] : f.getLoadedUserSortedKeys();
for (int i = 0; i < keys.length; i++) { Hashtable u = (Hashtable) f.getLoadedUserData().get(keys[i]); boolean exists = "sdd".equals(u.get("loadUserType")); %>
<tr><td><input type="checkbox" name="selectedUserIDs" value="<%= ResponseUtils.filter(keys[i]) %>"<%= exists ? "" : " checked" %>/></td>
<td><%= ResponseUtils.filter(keys[i]) %></td><td><%= ResponseUtils.filter(String.valueOf(u.get("firstname"))) %></td>
<td><%= ResponseUtils.filter(String.valueOf(u.get("lastname"))) %></td><td><%= exists ? "exists already" : "" %></td></tr><% } %>
</table>
<%@ include file="End.jspf" %>
