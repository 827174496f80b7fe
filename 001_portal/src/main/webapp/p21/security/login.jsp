<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
ResourceBundle rb = ResourceBundle.getBundle("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources", request.getLocale());
%><%
String code = (String) session.getAttribute(LoginProcess.LP_SESSION_ERRORCODE);
if (request.getParameter("failed") != null) code = LoginProcess.LP_ERRORCODE_LOGINFAILED;
LoginProcess.clearSessionFlags(session);
%><html><head><title><%= ResponseUtils.filter(LoginProcess.getProductFullName()) %></title>
<link rel="stylesheet" href="/p21/static/portal.css"/></head>
<body><h2><%= ResponseUtils.filter(LoginProcess.getProductFullName()) %> - <%= rb.getString("login.title") %></h2>
<% if (code != null && code.length() > 0) { %><p class="error" id="loginError"><%= rb.getString("login.error." + code) %></p><% } %>
<form method="post" action="/p21/security/loginSubmit.jsp" target="_top">
<table><tr><td><%= rb.getString("login.username") %></td><td><input type="text" name="username"/></td></tr>
<tr><td><%= rb.getString("login.password") %></td><td><input type="password" name="password"/></td></tr></table>
<input type="submit" value="<%= rb.getString("login.submit") %>"/>
</form></body></html>
