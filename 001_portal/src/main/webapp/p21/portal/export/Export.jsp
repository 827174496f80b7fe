<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.export.ExportForm,com.ralnoro.ibiomatics.p21.portal.explore.ObjectModelServiceHandler,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.p21.portal.service.Session" %><%
// The export of the folder's items: which to export and into which format (the formats the action lists).
ExportForm f = (ExportForm) request.getAttribute("exportForm");
String[][] types = (String[][]) Session.getInstance(session).getAttribute("exportFileTypes");
Vector items = new ObjectModelServiceHandler().getChildren(f.getParentPath());
%><h3>Export from <%= ResponseUtils.filter(f.getParentPath()) %></h3>
<form action="/p21/export.do" method="post" id="exportForm"><input type="hidden" name="actionType" value="doExport"/>
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/><input type="hidden" name="numberOfItems" value="<%= items.size() %>"/>
<table class="list" id="exportItems"><tr><th>Export</th><th>Item</th><th>Format</th></tr>
<% for (int i = 0; i < items.size(); i++) { PlatformObject o = (PlatformObject) items.get(i); %>
<tr><td><input type="checkbox" name="include<%= i %>" value="true"/><input type="hidden" name="exportItem<%= i %>" value="<%= ResponseUtils.filter(o.getFullName()) %>"/></td><td><%= ResponseUtils.filter(o.getName()) %></td>
<td><select name="exportFormat<%= i %>"><% for (int t = 0; t < types.length; t++) { %><option value="<%= types[t][0].trim() %>"><%= types[t][1] %></option><% } %></select></td></tr><% } %>
</table>
<button type="submit">Export</button> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Cancel</a>
</form>
