<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject" %><%
// One page of the objects found; the page links and the column links page and sort the same search.
MainContentForm f = (MainContentForm) request.getAttribute("mainContentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<p id="searchTotal"><%= f.getTotalRecords() %> found<% if (f.getTotalRecords() > 0) { %>, <%= f.getStartRecordNumber() %> to <%= f.getEndRecordNumber() %><% } %></p>
<table class="list" id="searchResults"><tr><% String[] cols = {"name", "type", "size", "date", "owner"}; for (int c = 0; c < cols.length; c++) { %><th><a href="/p21/mainContent.do?sortAttribute=<%= cols[c] %>"><%= cols[c] %></a></th><% } %><th>Folder</th></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i); %>
<tr><td><% if (o.getIsContainerObject()) { %><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(o.getFullName(), "UTF-8") %>"><%= ResponseUtils.filter(o.getName()) %></a><% } else { %><a href="<%= ResponseUtils.filter(o.getHref()) %>" target="_blank"><%= ResponseUtils.filter(o.getName()) %></a><% } %></td>
<td><%= ResponseUtils.filter(o.getType()) %></td><td><%= o.getSize() %></td><td><%= o.getModifiedDate() == null ? "" : o.getModifiedDate() %></td><td><%= ResponseUtils.filter(o.getOwner()) %></td>
<td><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(o.getParentPath(), "UTF-8") %>"><%= ResponseUtils.filter(o.getParentPath()) %></a></td></tr><% } %></table>
<p id="pages"><% for (int n = 1; n <= f.getNumberOfPages(); n++) { %><a href="/p21/mainContent.do?pageNumber=<%= n %>"><%= n %></a> <% } %></p>
<p><a href="/p21/mainContent.do?isSearch=true&amp;searchScope=prep_adv_form&amp;groupAction=">Advanced search</a> | <a href="/p21/mainContent.do?navigate=true&amp;parentPath=">Home</a></p>
</body></html>
