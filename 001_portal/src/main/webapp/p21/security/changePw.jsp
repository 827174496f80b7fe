<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
ResourceBundle rb = ResourceBundle.getBundle("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources", request.getLocale());
%><%
String code = (String) session.getAttribute(LoginProcess.LP_SESSION_ERRORCODE);
if (code == null) code = (String) session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET);
String[] rules = LoginProcess.getPasswordRules();
%><html><head><title><%= rb.getString("login.changePw.title") %></title></head>
<body><h2><%= rb.getString("login.changePw.title") %></h2>
<% if (code != null && code.length() > 0) { %><p class="error"><%= rb.getString("login.error." + code) %></p><% } %>
<ul><% for (int i = 0; i < rules.length; i++) { %><li><%= ResponseUtils.filter(rules[i]) %></li><% } %></ul>
<form method="post" action="changePwSubmit.jsp">
<table><tr><td><%= rb.getString("login.changePw.old") %></td><td><input type="password" name="oldpassword"/></td></tr>
<tr><td><%= rb.getString("login.changePw.new") %></td><td><input type="password" name="newpassword"/></td></tr></table>
<button type="submit" name="actionType" value="<%= LoginProcess.LP_CHANGEPASSWORD_OK %>"><%= rb.getString("login.changePw.ok") %></button>
<button type="submit" name="actionType" value="<%= LoginProcess.LP_CHANGEPASSWORD_CANCEL %>"><%= rb.getString("login.changePw.cancel") %></button>
</form></body></html>
