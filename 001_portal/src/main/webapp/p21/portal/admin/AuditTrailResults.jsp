<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.util.ResponseUtils" %><%!
static String hidden(String name, Object value) {
  if (value instanceof String[]) { StringBuilder sb = new StringBuilder(); for (String s : (String[]) value) sb.append(hidden(name, s)); return sb.toString(); }
  return value == null || "".equals(value) ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\"" + ResponseUtils.filter(value.toString()) + "\"/>";
}
%><%
// The records an audit trail search found (a page of them), with paging, printable and export views, and the export file.
ActionMapping m = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
Object f = request.getAttribute(m.getAttribute());
boolean global = m.getPath().endsWith("global" + "AuditTrail");
String[] names = {"path", "parentPath", "dateRange", "eventGroup", "userGroup", "eventVals", "userVals", "lastSortBy", "lastSortOrder", "pageNumber", "pageCount"};
StringBuilder keep = new StringBuilder();
for (String n : names) keep.append(hidden(n, PropertyUtils.getProperty(f, n)));
String[][] dates = {{"stYear", "startYear"}, {"stMonth", "startMonth"}, {"stDay", "startDay"}, {"endYear", "endYear"}, {"endMonth", "endMonth"}, {"endDay", "endDay"}};
for (String[] d : dates) keep.append(hidden(d[0], PropertyUtils.getProperty(f, d[1])));
if (global) keep.append(hidden("objectGroup", PropertyUtils.getProperty(f, "objectGroup"))).append(hidden("objectVals", PropertyUtils.getProperty(f, "objectVals")));
else keep.append(hidden("entityId", PropertyUtils.getProperty(f, "entityId")));
String mode = String.valueOf(PropertyUtils.getProperty(f, "displayMode"));
String action = m.getPath() + ".do";
String exportPath = (String) request.getAttribute("exportPath");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3 id="auditTitle">Audit trail<%= global ? "" : " of " + ResponseUtils.filter(String.valueOf(PropertyUtils.getProperty(f, "path"))) %></h3>
<p id="auditCount">Records <%= PropertyUtils.getProperty(f, "startRecordNumber") %> to <%= PropertyUtils.getProperty(f, "endRecordNumber") %> of <%= PropertyUtils.getProperty(f, "totalRecords") %>
 (page <%= PropertyUtils.getProperty(f, "pageNumber") %> of <%= PropertyUtils.getProperty(f, "pageCount") %>)</p>
<table class="list" id="auditTrail"><%= request.getAttribute("contentHeaderHtml") %><%= request.getAttribute("contentHtml") %></table>
<% if (exportPath != null) { %><p><a id="exportFile" href="/p21/portal/admin/AuditExport.jsp?file=<%= java.net.URLEncoder.encode(exportPath, "UTF-8") %>">Export file (.tdfxml)</a></p><% } %>
<p><% String[][] buttons = {{"first", mode, "First"}, {"previous", mode, "Previous"}, {"next", mode, "Next"}, {"last", mode, "Last"},
      {"go", "default", "Page view"}, {"go", "printable", "Printable view"}, {"go", "export", "Export"}};
   for (String[] b : buttons) { %><form action="<%= action %>" method="post" style="display:inline"><%= keep %><input type="hidden" name="actionType" value="<%= b[0] %>"/><input type="hidden" name="displayMode" value="<%= b[1] %>"/><button type="submit" id="<%= b[2].replace(" ", "") %>"><%= b[2] %></button></form> <% } %>
<form action="<%= action %>" method="post" style="display:inline"><input type="hidden" name="actionType" value="edit"/><%= hidden("path", PropertyUtils.getProperty(f, "path")) %><%= hidden("parentPath", PropertyUtils.getProperty(f, "parentPath")) %><%= global ? "" : hidden("entityId", PropertyUtils.getProperty(f, "entityId")) %><%= hidden("exportPath", exportPath) %><button type="submit" id="NewSearch">New search</button></form>
<a id="auditDone" href="<%= action %>?actionType=done&amp;parentPath=<%= java.net.URLEncoder.encode(String.valueOf(PropertyUtils.getProperty(f, "parentPath")), "UTF-8") %>">Done</a></p>
</body></html>
