<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.ObjPermissionForm" %><%!
static String h(String name, String value) { return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + ResponseUtils.filter(value) + "\"/>"; }
%><%
// Users or groups not yet in the permissions of the object, one page; the checked ones are added.
ObjPermissionForm f = (ObjPermissionForm) request.getAttribute("objPermissionForm");
String[][] all = f.getAllPrincipals() == null ? new String[0][] : f.getAllPrincipals();
boolean container = "true".equals(f.getIsAContainer());
String[] ids = f.getPrincipalId();
String[][] flags = {f.getReadDefault(), f.getWriteDefault(), f.getDeleteDefault(), f.getManageDefault(), f.getReadInherit(), f.getWriteInherit(), f.getDeleteInherit(), f.getManageInherit()};
String[] flagNames = {"readDefault", "writeDefault", "deleteDefault", "manageDefault", "readInherit", "writeInherit", "deleteInherit", "manageInherit"};
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<form action="/p21/objPermission.do" method="post" id="addForm">
<%= h("path", f.getPath()) %><%= h("parentPath", f.getParentPath()) %><%= h("objectType", f.getObjectType()) %><%= h("owner", f.getOwner()) %><%= h("scope", f.getScope()) %><%= h("principalIds", f.getPrincipalIds()) %><%= h("selectedItems", f.getSelectedItems() == null ? "" : f.getSelectedItems()) %>
<% for (int i = 0; i < ids.length; i++) { %><%= h("principalId", ids[i]) %><%= h("principalName", f.getPrincipalName()[i]) %><%= h("principalHandle", f.getPrincipalHandle()[i]) %><%= h("principalType", f.getPrincipalType()[i]) %>
<% for (int k = 0; k < (container ? 8 : 4); k++) { %><%= h(flagNames[k], flags[k] == null || i >= flags[k].length ? "false" : flags[k][i]) %><% } } %>
<p>Records <%= f.getStartRecordNumber() %> to <%= f.getEndRecordNumber() %> of <%= f.getTotalRecords() %></p>
<table class="list" id="principals"><% for (int i = 0; i < all.length; i++) { %><tr><td><input type="checkbox" name="addItems" value="<%= ResponseUtils.filter(all[i][0]) %>"/></td><td><%= ResponseUtils.filter(all[i][1]) %></td></tr><% } %></table>
<button type="submit" name="actionType" value="processAdd">Add</button></form></body></html>
