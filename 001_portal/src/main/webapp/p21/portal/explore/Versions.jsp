<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.VersionsForm" %><%
// The versions of one object, sortable by column, and its versioning switch.
VersionsForm f = (VersionsForm) request.getAttribute("versionsForm");
String p = java.net.URLEncoder.encode(f.getPath(), "UTF-8"), pp = java.net.URLEncoder.encode(f.getParentPath(), "UTF-8");
String base = "/p21/versions.do?actionType=view&amp;path=" + p + "&amp;parentPath=" + pp;
String dir = "ASCENDING".equals(f.getCurrentSortDirection()) ? "DESCENDING" : "ASCENDING";
%><h3>Versions of <%= ResponseUtils.filter(f.getPath()) %></h3>
<% if (f.getProcessSuccess() != null) { %><p id="processResult"><%= "true".equals(f.getProcessSuccess()) ? "Done." : ResponseUtils.filter(f.getProcessSuccess()) %></p><% } %>
<p id="versioning">Versioning is <%= "true".equals(f.getIsVersioned()) ? "on" : "off" %>.
<% if ("true".equals(f.getUserCanVersion()) && !"true".equals(f.getIsContainer())) { %><a href="/p21/versions.do?actionType=<%= "true".equals(f.getIsVersioned()) ? "versionOff" : "versionOn" %>&amp;path=<%= p %>&amp;parentPath=<%= pp %>">Turn it <%= "true".equals(f.getIsVersioned()) ? "off" : "on" %></a><% } %></p>
<table class="list" id="versions"><tr><% String[][] cols = {{"number", "Version"}, {"date", "Date"}, {"user", "Author"}, {"comment", "Comment"}};
for (int c = 0; c < cols.length; c++) { %><th><a href="<%= base %>&amp;currentSortedBy=<%= cols[c][0] %>&amp;currentSortDirection=<%= cols[c][0].equals(f.getCurrentSortedBy()) ? dir : "ASCENDING" %>"><%= cols[c][1] %></a></th><% } %><th>Size</th><th></th></tr>
<%= f.getContentHtml() %></table>
<p><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= pp %>">Back to the folder</a></p>
