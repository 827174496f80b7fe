<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.NavigateForm" %><%
// The navigation tree: the folders below the parent folder.
NavigateForm f = (NavigateForm) request.getAttribute("navigateForm");
String parent = f.getParentPath();
String up = parent.lastIndexOf('/') > 0 ? parent.substring(0, parent.lastIndexOf('/')) : "/";
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<p id="treeRoot"><a href="/p21/navigation.do?parentPath=/"><%= ResponseUtils.filter(f.getRoot()) %></a>
<% if (!"/".equals(parent)) { %> | <a href="/p21/navigation.do?parentPath=<%= java.net.URLEncoder.encode(up, "UTF-8") %>">..</a>
 | <a href="/p21/mainContent.do?parentPath=<%= java.net.URLEncoder.encode(parent, "UTF-8") %>" target="rightFrame"><%= ResponseUtils.filter(parent) %></a><% } %></p>
<%= f.getTreeHtml() %>
</body></html>
