<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
ResourceBundle rb = ResourceBundle.getBundle("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources", request.getLocale());
%><%
// Log-out (reason=logout) or session timeout: ends the session and offers a new log-in.
String reason = request.getParameter("reason");
if ("logout".equals(reason)) LoginProcess.logout(request); else LoginProcess.timeout(request);
%><html><head><title><%= ResponseUtils.filter(LoginProcess.getProductFullName()) %></title></head>
<body><p class="error"><%= rb.getString("logout".equals(reason) ? "login.error.loggedOut" : "login.error.timeout") %></p>
<p><a href="/p21/mainScreen.do" target="_top"><%= rb.getString("login.refresh.text") %></a></p></body></html>
