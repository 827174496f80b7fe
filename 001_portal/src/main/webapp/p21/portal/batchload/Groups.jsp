<% request.setAttribute("nextAction", "groupsSelected"); %><%@ include file="Step.jspf" %>
<p>Groups the new users join:</p>
<% String[] names = f.getGroupSortedKeys() == null ? new String[0] : f.getGroupSortedKeys();
for (int i = 0; i < names.length; i++) { Hashtable g = (Hashtable) f.getGroupDetails().get(names[i]); %>
<input type="checkbox" name="selectedGroupIDs" value="<%= ResponseUtils.filter((String) g.get("sddGroupID")) %>"/><%= ResponseUtils.filter(names[i]) %><br/><% } %>
<% if (names.length == 0) { %><p>There are no groups.</p><% } %>
<%@ include file="End.jspf" %>
