<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.AssignSignersForm" %><%!
// The user name in a display entry "First Last&nbsp;&nbsp;&nbsp;(name)".
static String id(String entry) {
  int at = entry.lastIndexOf('(');
  return at < 0 || !entry.endsWith(")") ? entry : entry.substring(at + 1, entry.length() - 1);
}
static String hidden(String name, String[] values) {
  StringBuffer sb = new StringBuffer();
  for (int i = 0; values != null && i < values.length; i++)
    sb.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(ResponseUtils.filter(values[i])).append("\"/>");
  return sb.toString();
}
%><%
// The signers of each selected object: a list of users per object, the chosen ones selected.
AssignSignersForm f = (AssignSignersForm) request.getAttribute("assignSignersForm");
String[] ents = f.getEntities() == null ? new String[0] : f.getEntities();
List users = new ArrayList(Arrays.asList(f.getAssigned() == null ? new String[0] : f.getAssigned()));
if (f.getUnassigned() != null) users.addAll(f.getUnassigned());
Hashtable chosen = f.getAssignedTable() == null ? new Hashtable() : f.getAssignedTable();
%><h3>Assign signers</h3>
<form action="/p21/assignSigners.do" method="post" id="assignSignersForm">
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/><input type="hidden" name="redirURL" value="<%= ResponseUtils.filter(f.getRedirURL()) %>"/>
<input type="hidden" name="numberOfItems" value="<%= ents.length %>"/><input type="hidden" name="numberNotSignable" value="<%= ResponseUtils.filter(f.getNumberNotSignable()) %>"/>
<input type="hidden" name="retrievalType" value="<%= ResponseUtils.filter(f.getRetrievalType()) %>"/>
<%= hidden("entities", ents) %><%= hidden("entityNames", f.getEntityNames()) %><%= hidden("entityPaths", f.getEntityPaths()) %><%= hidden("notSignableFlags", f.getNotSignableFlags()) %><%= hidden("assigned", f.getAssigned()) %>
<p>Users whose name starts with <input type="text" name="retrievalPattern" value="<%= ResponseUtils.filter(f.getRetrievalPattern()) %>"/>
<label><input type="checkbox" name="includeActiveUsers" value="checked"<%= "checked".equals(f.getIncludeActiveUsers()) ? " checked=\"checked\"" : "" %>/> active</label>
<label><input type="checkbox" name="includeInactiveUsers" value="checked"<%= "checked".equals(f.getIncludeInactiveUsers()) ? " checked=\"checked\"" : "" %>/> inactive</label>
<button type="submit" name="actionType" value="selectUsers">List users</button></p>
<table class="list" id="signers"><tr><th></th><th>Object</th><th>Folder</th><th>Signers</th></tr>
<% for (int i = 0; i < ents.length; i++) { Vector c = (Vector) chosen.get(ents[i]); %>
<tr><td><input type="checkbox" name="removeItems" value="<%= ResponseUtils.filter(ents[i]) %>"/></td><td><%= ResponseUtils.filter(f.getEntityNames()[i]) %></td><td><%= ResponseUtils.filter(f.getEntityPaths()[i]) %></td>
<td><% if ("true".equals(f.getNotSignableFlags()[i])) { %>A folder can not be signed.<% } else { %><select name="signers_<%= i %>" multiple="multiple" size="5">
<% for (int u = 0; u < users.size(); u++) { String e = (String) users.get(u); %><option value="<%= ResponseUtils.filter(id(e)) %>"<%= c != null && c.contains(id(e)) ? " selected=\"selected\"" : "" %>><%= e %></option><% } %></select><% } %></td></tr><% } %></table>
<p><button type="submit" name="actionType" value="save">OK</button> <button type="submit" name="actionType" value="apply">Apply</button>
<button type="submit" name="actionType" value="remove">Remove the ticked</button>
<a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath() == null ? "/" : f.getParentPath(), "UTF-8") %>">Cancel</a></p></form>
