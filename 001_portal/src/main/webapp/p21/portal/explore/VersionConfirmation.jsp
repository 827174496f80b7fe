<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.VersionConfirmationForm" %><%
// Asks before versioning is turned on for the selected objects.
VersionConfirmationForm f = (VersionConfirmationForm) request.getAttribute("versionConfirmationForm");
String parent = f.getParentPath() == null ? "/" : f.getParentPath();
%><form action="/p21/mainContent.do" method="post" id="versionForm"><input type="hidden" name="groupAction" value="Version"/>
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(parent) %>"/>
<p>Turn versioning on for these objects?</p><ul id="versionList">
<% for (int i = 0; i < f.getChildIds().length; i++) { %><li><%= ResponseUtils.filter(f.getChildNames()[i]) %>
<input type="hidden" name="childIds" value="<%= ResponseUtils.filter(f.getChildIds()[i]) %>"/><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(f.getChildTypes()[i]) %>"/></li><% } %></ul>
<input type="submit" value="Version"/> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(parent, "UTF-8") %>">Cancel</a></form>
