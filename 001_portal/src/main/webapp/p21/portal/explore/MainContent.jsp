<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject" %><%
// The objects of the folder.
MainContentForm f = (MainContentForm) request.getAttribute("mainContentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
%><table class="list" id="mainContent"><tr><th>Name</th><th>Type</th><th>Size</th><th>Owner</th></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i); %>
<tr><td><% if (o.getIsContainerObject()) { %><a href="/p21/mainContent.do?parentPath=<%= java.net.URLEncoder.encode(o.getFullName(), "UTF-8") %>"><%= ResponseUtils.filter(o.getName()) %></a><% } else { %><%= ResponseUtils.filter(o.getName()) %><% } %></td>
<td><%= ResponseUtils.filter(o.getType()) %></td><td><%= o.getSize() %></td><td><%= ResponseUtils.filter(o.getOwner()) %></td></tr>
<% } %></table>
<% if (objects.isEmpty()) { %><p>This folder is empty.</p><% } %>
