<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.admin.PreferencesForm" %><%
PreferencesForm f = (PreferencesForm) request.getAttribute("preferencesForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Preferences</h3>
<form name="preferencesForm" method="post" action="/p21/preferences.do">
<table><tr><td>Log-in attempts allowed</td><td id="loginAttemptsAllowed"><%= f.getLoginAttemptsAllowed() %></td></tr>
<tr><td>Password life (days)</td><td id="passwordLife"><%= f.getPasswordLife() %></td></tr></table>
<input type="submit" name="actionType" value="save"/> <input type="submit" name="actionType" value="cancel"/>
</form>
</body></html>
