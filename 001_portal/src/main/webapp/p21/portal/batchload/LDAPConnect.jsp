<% request.setAttribute("nextAction", "LDAPConnect"); %><%@ include file="Step.jspf" %>
<table><tr><td>Directory URL</td><td><input type="text" name="ldapConnectURL" size="40" value="<%= ResponseUtils.filter(f.getLDAPConnectUrl()) %>"/></td></tr>
<tr><td>LDAP version</td><td><select name="ldapConnectVersion"><option>3</option><option>2</option></select></td></tr>
<tr><td>Authentication</td><td><select name="ldapConnectAuthMethod"><option>simple</option><option>none</option></select></td></tr>
<tr><td>User (DN)</td><td><input type="text" name="ldapConnectUserId" size="40" value="<%= ResponseUtils.filter(f.getLDAPConnectUserId()) %>"/></td></tr>
<tr><td>Password</td><td><input type="password" name="ldapConnectPassword"/></td></tr></table>
<%@ include file="End.jspf" %>
