<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.ObjOwnerForm" %><%
// The owner of an object: the assigned user is selected; any other user may be chosen.
ObjOwnerForm f = (ObjOwnerForm) request.getAttribute("objOwnerForm");
String[] assigned = f.getAssigned() == null ? new String[0] : f.getAssigned();
Vector others = f.getUnassigned() == null ? new Vector() : f.getUnassigned();
%><form action="/p21/objOwner.do" method="post" id="ownerForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<input type="hidden" name="objectType" value="<%= ResponseUtils.filter(f.getObjectType()) %>"/>
<p>Owner of <%= ResponseUtils.filter(f.getPath()) %>: <select name="assigned" id="assigned">
<% for (int i = 0; i < assigned.length; i++) { %><option selected value="<%= ResponseUtils.filter(assigned[i]) %>"><%= assigned[i] %></option><% } %>
<% for (int i = 0; i < others.size(); i++) { %><option value="<%= ResponseUtils.filter((String) others.get(i)) %>"><%= others.get(i) %></option><% } %></select></p>
<% if (f.getIsContainer()) { %><p><select name="depth"><option value="0">this folder only</option><option value="2"<%= "0".equals(f.getDepth()) ? "" : " selected" %>>this folder and everything below it</option></select></p><% } %>
<button type="submit" name="actionType" value="save">OK</button> <button type="submit" name="actionType" value="apply">Apply</button> <button type="submit" name="actionType" value="cancel">Cancel</button>
</form>
