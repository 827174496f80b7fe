<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.ViewDocumentForm,com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
// The documents of the folder, each opening its content.
ViewDocumentForm f = (ViewDocumentForm) request.getAttribute("viewDocumentForm");
Vector objects = f.getDomainObjects() == null ? new Vector() : f.getDomainObjects();
// the columns and the descriptions follow the user's preferences
java.util.List cols = f.getColumnsDisplay();
java.util.Properties labels = (java.util.Properties) Application.getApplication().getAttribute("columns");
%><table class="list" id="documents"><tr><% for (int c = 0; c < cols.size(); c++) { %><th><%= labels.getProperty((String) cols.get(c)) %></th><% } %></tr>
<% for (int i = 0; i < objects.size(); i++) { PlatformObject o = (PlatformObject) objects.get(i); %>
<tr><% for (int c = 0; c < cols.size(); c++) { if (!"name".equals(cols.get(c))) { %><td><%= ResponseUtils.filter(String.valueOf(o.getColumn((String) cols.get(c)))) %></td><% continue; } %>
<td><a href="<%= ResponseUtils.filter(o.getHref()) %>" target="_blank"><%= ResponseUtils.filter(o.getName()) %></a>
<% if ("true".equals(f.getShowDescription()) && o.getDescription() != null) { %><br/><small><%= ResponseUtils.filter(o.getDescription()) %></small><% } %></td><% } %></tr><% } %></table>
<% if (objects.isEmpty()) { %><p>This folder holds no documents.</p><% } %>
