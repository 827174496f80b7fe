<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
// One page of the objects found; the page links and the column links page and sort the same search.
MainContentForm f = (MainContentForm) request.getAttribute("mainContentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
// the columns follow the user's preferences
java.util.List cols = f.getColumnsDisplay();
java.util.Properties labels = (java.util.Properties) Application.getApplication().getAttribute("columns");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<p id="searchTotal"><%= f.getTotalRecords() %> found<% if (f.getTotalRecords() > 0) { %>, <%= f.getStartRecordNumber() %> to <%= f.getEndRecordNumber() %><% } %></p>
<table class="list" id="searchResults"><tr><% for (int c = 0; c < cols.size(); c++) { %><th><a href="/p21/mainContent.do?sortAttribute=<%= cols.get(c) %>"><%= labels.getProperty((String) cols.get(c)) %></a></th><% } %><th>Folder</th></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i); %>
<tr><% for (int c = 0; c < cols.size(); c++) { if (!"name".equals(cols.get(c))) { %><td><%= ResponseUtils.filter(String.valueOf(o.getColumn((String) cols.get(c)))) %></td><% continue; } %>
<td><% if (o.getIsContainerObject()) { %><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(o.getFullName(), "UTF-8") %>"><%= ResponseUtils.filter(o.getName()) %></a><% } else { %><a href="<%= ResponseUtils.filter(o.getHref()) %>" target="_blank"><%= ResponseUtils.filter(o.getName()) %></a><% } %></td><% } %>
<td><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(o.getParentPath(), "UTF-8") %>"><%= ResponseUtils.filter(o.getParentPath()) %></a></td></tr><% } %></table>
<p id="pages"><% for (int n = 1; n <= f.getNumberOfPages(); n++) { %><a href="/p21/mainContent.do?pageNumber=<%= n %>"><%= n %></a> <% } %></p>
<p><a href="/p21/mainContent.do?isSearch=true&amp;searchScope=prep_adv_form&amp;groupAction=">Advanced search</a> | <a href="/p21/mainContent.do?navigate=true&amp;parentPath=">Home</a></p>
</body></html>
