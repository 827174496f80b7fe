<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.admin.SystemSettingsForm" %><%
SystemSettingsForm f = (SystemSettingsForm) request.getAttribute("systemSettingsForm");
%><h3>System settings</h3>
<form name="systemSettingsForm" method="post" action="/p21/systemSettings.do">
<input type="hidden" name="actionType" value="reloadConfig"/>
<input type="submit" id="reloadConfig" value="Reload the logging configuration"/>
</form>
<% if ("true".equals(f.getCompletedOK())) { %><p id="completedOK">The logging configuration was reloaded.</p><% } %>
