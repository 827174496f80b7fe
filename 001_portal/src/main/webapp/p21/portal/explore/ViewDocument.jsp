<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.ViewDocumentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject" %><%
// The documents of the folder, each opening its content.
ViewDocumentForm f = (ViewDocumentForm) request.getAttribute("viewDocumentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
%><table class="list" id="documents"><tr><th>Name</th><th>Size</th><th>Modified</th><th>Owner</th></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i); %>
<tr><td><a href="<%= ResponseUtils.filter(o.getHref()) %>" target="_blank"><%= ResponseUtils.filter(o.getName()) %></a></td><td><%= o.getSize() %></td>
<td><%= o.getModifiedDate() == null ? "" : o.getModifiedDate() %></td><td><%= ResponseUtils.filter(o.getOwner()) %></td></tr><% } %></table>
<% if (objects.isEmpty()) { %><p>This folder holds no documents.</p><% } %>
