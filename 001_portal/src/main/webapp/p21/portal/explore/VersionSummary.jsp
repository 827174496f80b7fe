<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.explore.VersionSummaryForm" %><%
// What turning versioning on did to each selected object.
VersionSummaryForm f = (VersionSummaryForm) request.getAttribute("versionSummaryForm");
String parent = f.getParentPath() == null ? "/" : f.getParentPath();
%><h3>Versioning</h3><table class="list" id="versionSummary"><tr><th></th><th>Object</th><th>Versioned</th><th>Reason</th></tr>
<%= f.getContentHtml() %></table>
<p><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(parent, "UTF-8") %>">Back to the folder</a></p>
