<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
ResourceBundle rb = ResourceBundle.getBundle("com.ralnoro.ibiomatics.p21.portal.properties.ApplicationResources", request.getLocale());
%><html><head><title><%= ResponseUtils.filter(LoginProcess.getProductFullName()) %></title></head>
<body><p><%= rb.getString("login.consent.text") %></p>
<form method="post" action="consentSubmit.jsp">
<button type="submit" name="actionType" value="<%= LoginProcess.LP_CONSENT_AGREE %>"><%= rb.getString("login.consent.agree") %></button>
<button type="submit" name="actionType" value="<%= LoginProcess.LP_CONSENT_CANCEL %>"><%= rb.getString("login.consent.cancel") %></button>
</form></body></html>
