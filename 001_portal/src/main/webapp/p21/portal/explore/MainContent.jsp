<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
// The objects of the folder with their actions, the group actions (cut, copy, paste, delete) and the search box.
MainContentForm f = (MainContentForm) request.getAttribute("mainContentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
String parent = f.getParentPath() == null ? "/" : f.getParentPath();
String p = java.net.URLEncoder.encode(parent, "UTF-8");
Object token = session.getAttribute("org.apache.struts.action.TOKEN");
// the columns and the descriptions follow the user's preferences
java.util.List cols = f.getColumnsDisplay();
java.util.Properties labels = (java.util.Properties) Application.getApplication().getAttribute("columns");
%><% if (f.getUsageErrorMessage() != null && f.getUsageErrorMessage().length() > 0) { %><p class="error" id="usageError"><%= ResponseUtils.filter(f.getUsageErrorMessage()) %></p><% } %>
<form action="/p21/mainContent.do" method="get" id="searchForm"><input type="hidden" name="isSearch" value="true"/><input type="hidden" name="searchScope" value="portal"/><input type="hidden" name="searchMode" value="new"/><input type="hidden" name="groupAction" value=""/>
<input type="text" name="textToFind"/> <input type="submit" value="Search"/> <a href="/p21/mainContent.do?isSearch=true&amp;searchScope=prep_adv_form&amp;groupAction=">Advanced search</a></form>
<p id="newActions">New: <a href="/p21/property.do?actionType=create&amp;objectType=Folder&amp;parentPath=<%= p %>">Folder</a>
 | <a href="/p21/property.do?actionType=create&amp;objectType=trashcan&amp;parentPath=<%= p %>">Trash can</a>
 | <a href="/p21/upload.do?actionType=init&amp;parentPath=<%= p %>">Upload files</a>
 | <a href="/p21/uploadAdvanced.do?actionType=success&amp;parentPath=<%= p %>">Advanced upload</a>
 | <a href="/p21/viewDocument.do?parentPath=<%= p %>">Documents</a>
 | <a href="/p21/archive.do?actionType=loadform&amp;parentPath=<%= p %>">Archive this folder</a> | <a href="/p21/export.do?actionType=select&amp;parentPath=<%= p %>">Export</a></p>
<form action="/p21/mainContent.do" method="post" id="listForm">
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(parent) %>"/><input type="hidden" name="navigate" value="true"/>
<% if (token != null) { %><input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="<%= token %>"/><% } %>
<table class="list" id="mainContent"><tr><th></th><% for (int c = 0; c < cols.size(); c++) { %>
<th><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= p %>&amp;sortAttribute=<%= cols.get(c) %>"><%= labels.getProperty((String) cols.get(c)) %></a></th><% } %><th>Locked</th><th>Actions</th></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i);
   String op = java.net.URLEncoder.encode(o.getFullName(), "UTF-8"), ot = ResponseUtils.filter(o.getType()); %>
<tr><td><input type="checkbox" name="childIds" value="<%= ResponseUtils.filter(o.getFullName()) %>" onclick="this.nextSibling.checked=this.checked"/><input type="checkbox" name="childTypes" value="<%= ot %>" style="display:none"/></td>
<% for (int c = 0; c < cols.size(); c++) { if (!"name".equals(cols.get(c))) { %><td><%= ResponseUtils.filter(String.valueOf(o.getColumn((String) cols.get(c)))) %></td><% continue; } %>
<td><% if (o.getIsContainerObject()) { %><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= op %>"><%= ResponseUtils.filter(o.getName()) %></a><% } else { %><a href="<%= ResponseUtils.filter(o.getHref()) %>" target="_blank"><%= ResponseUtils.filter(o.getName()) %></a><% } %>
<% if ("true".equals(f.getShowDescription()) && o.getDescription() != null) { %><br/><small><%= ResponseUtils.filter(o.getDescription()) %></small><% } %></td><% } %><td><%= o.getLocked() %></td>
<td><a href="/p21/property.do?actionType=browse&amp;path=<%= op %>">Properties</a> <a href="/p21/property.do?actionType=edit&amp;path=<%= op %>">Edit</a>
 <a href="/p21/objOwner.do?actionType=init&amp;path=<%= op %>&amp;parentPath=<%= p %>&amp;objectType=<%= ot %>">Owner</a>
 <a href="/p21/objPermission.do?actionType=browse&amp;path=<%= op %>&amp;parentPath=<%= p %>&amp;objectType=<%= ot %>">Permissions</a>
 <a href="/p21/objectAuditTrail.do?actionType=edit&amp;path=<%= op %>&amp;entityId=<%= op %>&amp;parentPath=<%= p %>">Audit trail</a>
 <a href="/p21/registration.do?actionType=display&amp;path=<%= op %>&amp;parentPath=<%= p %>&amp;objectType=<%= ot %>&amp;isContainer=<%= o.getIsContainerObject() %>">Register</a>
 <a href="/p21/documenter.do?actionType=display&amp;path=<%= op %>&amp;parentPath=<%= p %>">Document</a>
 <% if (o.getIsContainerObject()) { %><a href="/p21/trashcan.do?actionType=display&amp;path=<%= op %>&amp;parentPath=<%= p %>">Trash can</a><% } else { %><a href="/p21/refresh.do?actionType=refresh&amp;path=<%= op %>&amp;parentPath=<%= p %>">Refresh</a>
 <a href="/p21/versions.do?actionType=view&amp;path=<%= op %>&amp;parentPath=<%= p %>">Versions</a> <a href="/p21/esignView.do?actionType=view&amp;path=<%= op %>&amp;parentPath=<%= p %>">Signatures</a>
 <a href="/p21/esignStatus.do?actionType=view&amp;path=<%= op %>&amp;parentPath=<%= p %>">Signing status</a><% } %>
 <% if ("Yes".equals(o.getLocked())) { %><a href="/p21/mainContent.do?navigate=true&amp;groupAction=unlock&amp;parentPath=<%= p %>&amp;path=<%= op %>">Unlock</a><% } %></td></tr>
<% } %></table>
<% if (objects.isEmpty()) { %><p>This folder is empty.</p><% } %>
<p><button type="submit" name="groupAction" value="Cut">Cut</button> <button type="submit" name="groupAction" value="Copy">Copy</button>
<button type="submit" name="groupAction" value="Paste">Paste</button>
<button type="submit" name="groupAction" value="Delete" formaction="/p21/deleteConfirmation.do">Delete</button></p>
<p><button type="submit" name="groupAction" value="Version" formaction="/p21/versionConfirmation.do">Version</button>
<button type="submit" name="groupAction" value="Checkout" formaction="/p21/checkout.do">Check out</button>
<button type="submit" name="groupAction" value="ConfirmCheckin" formaction="/p21/checkout.do">Check in</button>
<button type="submit" name="groupAction" value="ConfirmUndoCheckout" formaction="/p21/checkout.do">Undo check-out</button>
<button type="submit" name="groupAction" value="AssignSigners">Assign signers</button> <button type="submit" name="groupAction" value="ESign">Sign</button></p>
</form>
