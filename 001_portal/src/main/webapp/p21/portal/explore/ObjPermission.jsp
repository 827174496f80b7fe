<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.ObjPermissionForm" %><%!
static String v(String[] a, int i) { return a == null || i >= a.length || a[i] == null ? "false" : a[i]; }
static String h(String name, String value) { return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + ResponseUtils.filter(value) + "\"/>"; }
%><%
// The permissions of an object: one row per user or group (read, write, delete, manage; for a folder also what its children inherit).
ObjPermissionForm f = (ObjPermissionForm) request.getAttribute("objPermissionForm");
boolean edit = "edit".equals(f.getMode());
boolean container = "true".equals(f.getIsAContainer());
String[] ids = f.getPrincipalId() == null ? new String[0] : f.getPrincipalId();
String[][] flags = {f.getReadDefault(), f.getWriteDefault(), f.getDeleteDefault(), f.getManageDefault(), f.getReadInherit(), f.getWriteInherit(), f.getDeleteInherit(), f.getManageInherit()};
String[] flagNames = {"readDefault", "writeDefault", "deleteDefault", "manageDefault", "readInherit", "writeInherit", "deleteInherit", "manageInherit"};
int columns = container ? 8 : 4;
%><form action="/p21/objPermission.do" method="post" id="permissionForm">
<%= h("path", f.getPath()) %><%= h("parentPath", f.getParentPath()) %><%= h("objectType", f.getObjectType()) %><%= h("owner", f.getOwner()) %>
<% String[] om = f.getOriginalMembers(); for (int i = 0; om != null && i < om.length; i++) { %><%= h("originalMembers", om[i]) %><% } %>
<p>Permissions of <%= ResponseUtils.filter(f.getPath()) %> (owner <%= ResponseUtils.filter(f.getOwner()) %>)</p>
<table class="list" id="permissions"><tr><th></th><th>User or group</th><th>Read</th><th>Write</th><th>Delete</th><th>Manage</th><% if (container) { %><th>Children: read</th><th>write</th><th>delete</th><th>manage</th><% } %></tr>
<% for (int i = 0; i < ids.length; i++) { %><tr><td><% if (edit) { %><input type="checkbox" name="removeItems" value="<%= ResponseUtils.filter(ids[i]) %>"/><% } %>
<%= h("principalId", ids[i]) %><%= h("principalName", f.getPrincipalName()[i]) %><%= h("principalHandle", f.getPrincipalHandle()[i]) %><%= h("principalType", f.getPrincipalType()[i]) %></td>
<td><%= ResponseUtils.filter(f.getPrincipalName()[i]) %> (<%= ResponseUtils.filter(f.getPrincipalType()[i]) %>)</td>
<% for (int k = 0; k < columns; k++) { String val = v(flags[k], i); %><td><% if (edit) { %><select name="<%= flagNames[k] %>"><option value="true"<%= "true".equals(val) ? " selected" : "" %>>Yes</option><option value="false"<%= "true".equals(val) ? "" : " selected" %>>No</option></select><% } else { %><%= "true".equals(val) ? "Yes" : "No" %><%= h(flagNames[k], val) %><% } %></td><% } %></tr>
<% } %></table>
<% if (edit) { %><p>Apply to: <select name="scope"><option value="thisItemOnly"<%= "thisItemOnly".equals(f.getScope()) ? " selected" : "" %>>this object only</option><option value="changesOnly"<%= "changesOnly".equals(f.getScope()) ? " selected" : "" %>>this object and everything below it</option></select></p>
<p>Add: <input type="text" name="addItems" title="user name, or group as name:id"/><%= h("principalIds", "") %><%= h("selectedItems", "") %> <button type="submit" name="actionType" value="processAdd">Add</button>
<button type="submit" name="actionType" value="addPrincipal">Choose users</button> <button type="submit" name="actionType" value="addGroup">Choose groups</button>
<button type="submit" name="actionType" value="removePrincipal">Remove checked</button></p>
<button type="submit" name="actionType" value="ok">OK</button> <button type="submit" name="actionType" value="apply">Apply</button>
<% } else { %><button type="submit" name="actionType" value="edit">Edit</button><%= h("scope", f.getScope()) %><% } %>
<a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Back</a>
</form>
