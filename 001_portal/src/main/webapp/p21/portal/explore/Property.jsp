<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.PropertyForm" %><%
// The properties of an object (browse), its editable properties (edit), or those of a new object (create).
PropertyForm f = (PropertyForm) request.getAttribute("propertyForm");
boolean edit = !"browse".equals(f.getActionType());
String path = f.getPath() == null ? "" : f.getPath();
%><script><%= f.getValInfo() %></script>
<h3 id="propertyTitle"><%= "create".equals(f.getActionType()) ? "New " + ResponseUtils.filter(f.getObjectType()) : ResponseUtils.filter(path) %></h3>
<form action="/p21/property.do" method="post" id="propertyForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(path) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<input type="hidden" name="objectType" value="<%= ResponseUtils.filter(f.getObjectType()) %>"/>
<table class="properties" id="properties"><%= f.getContent() %></table>
<% if (edit) { %><button type="submit" name="actionType" value="save">OK</button> <button type="submit" name="actionType" value="apply">Apply</button>
<button type="submit" name="actionType" value="cancel">Cancel</button>
<% } else { if (f.getIsWriteable()) { %><a href="/p21/property.do?actionType=edit&amp;path=<%= java.net.URLEncoder.encode(path, "UTF-8") %>">Edit</a> <% } %>
<a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Back</a><% } %>
</form>
