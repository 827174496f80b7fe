<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,com.ralnoro.ibiomatics.p21.portal.service.Session" %><%
// Asks before the selected objects are deleted (into the trash can where the folder has one).
GroupActionConfirmationForm f = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
String parent = (String) Session.getInstance(session).getAttribute("currentSelectedObject");
%><form action="/p21/mainContent.do" method="post" id="deleteForm"><input type="hidden" name="groupAction" value="Delete"/><input type="hidden" name="navigate" value="true"/>
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(parent) %>"/>
<p>Delete these objects?</p><ul id="deleteList">
<% for (int i = 0; i < f.getChildIds().length; i++) { %><li><%= ResponseUtils.filter(f.getChildNames()[i]) %>
<input type="hidden" name="childIds" value="<%= ResponseUtils.filter(f.getChildIds()[i]) %>"/><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(f.getChildTypes()[i]) %>"/></li><% } %></ul>
<input type="submit" value="Delete"/> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(parent == null ? "/" : parent, "UTF-8") %>">Cancel</a></form>
