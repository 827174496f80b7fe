<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.TrashForm" %><%
// The trash can of a folder: deleted objects below it go there (empty: they are deleted).
TrashForm f = (TrashForm) request.getAttribute("trashForm");
%><% if (f.getUsageErrorMessage() != null && f.getUsageErrorMessage().length() > 0) { %><p class="error" id="usageError"><%= ResponseUtils.filter(f.getUsageErrorMessage()) %></p><% } %>
<form action="/p21/trashcan.do" method="post" id="trashForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<p>Trash can of <%= ResponseUtils.filter(f.getPath()) %>: <input type="text" name="trashcanPath" size="50" value="<%= f.getTrashcanPath() == null ? "" : ResponseUtils.filter(f.getTrashcanPath()) %>"/></p>
<p><select name="depth"><option value="0"<%= "0".equals(f.getDepth()) ? " selected" : "" %>>this folder only</option><option value="2"<%= "0".equals(f.getDepth()) ? "" : " selected" %>>this folder and everything below it</option></select></p>
<button type="submit" name="actionType" value="save">OK</button> <button type="submit" name="actionType" value="apply">Apply</button> <button type="submit" name="actionType" value="cancel">Cancel</button>
</form>
