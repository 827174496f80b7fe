<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
ResourceBundle rb = ResourceBundle.getBundle("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources", request.getLocale());
%><%
// Hands the checked user name and password to the container's FORM log-in.
String u = (String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME);
String p = (String) session.getAttribute(LoginProcess.LP_SESSION_PASSWORD);
LoginProcess.clearSessionFlags(session);
%><html><body onload="document.forms[0].submit()">
<form method="post" action="/j_security_check">
<input type="hidden" name="j_username" value="<%= ResponseUtils.filter(u) %>"/>
<input type="hidden" name="j_password" value="<%= ResponseUtils.filter(p) %>"/>
<noscript><input type="submit" value="<%= rb.getString("login.submit") %>"/></noscript>
</form></body></html>
