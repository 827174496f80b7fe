<% request.setAttribute("nextAction", "LDAPExecuteSearch"); %><%@ include file="Step.jspf" %>
<table><tr><td>Search base</td><td><input type="text" name="ldapSearchBaseDN" size="40" value="<%= ResponseUtils.filter(f.getLDAPSearchBaseDN()) %>"/></td></tr>
<tr><td>Filter</td><td><input type="text" name="ldapSearchFilter" size="40" value="<%= f.getLDAPSearchFilter().length() == 0 ? "(objectClass=person)" : ResponseUtils.filter(f.getLDAPSearchFilter()) %>"/></td></tr>
<tr><td>Scope</td><td><select name="ldapSearchScope"><option value="2">subtree</option><option value="1">one level</option></select></td></tr>
<tr><td>Group member attribute</td><td><input type="text" name="ldapSearchGroupMemAttr" value="<%= ResponseUtils.filter(f.getLDAPSearchGroupMemAttr()) %>"/></td></tr>
<tr><th colspan="2">Directory attribute of each user field (* required)</th></tr>
<% String[][] lists = {f.getSearchFieldsRequired(), f.getSearchFieldsOptional()};
for (int l = 0; l < 2; l++) for (int i = 0; lists[l] != null && i < lists[l].length; i++) { Object v = f.getSearchFieldsValues().get(lists[l][i]); %>
<tr><td><%= l == 0 ? "* " : "" %><%= lists[l][i] %></td><td><input type="text" name="<%= lists[l][i] %>" value="<%= v == null ? "" : ResponseUtils.filter(v.toString()) %>"/></td></tr><% } %>
</table>
<%@ include file="End.jspf" %>
