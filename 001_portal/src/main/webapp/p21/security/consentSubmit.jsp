<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
String code = LoginProcess.LP_ERRORCODE_CONSENTCANCELLED;
if (LoginProcess.LP_CONSENT_AGREE.equals(request.getParameter(LoginProcess.LP_REQUEST_ACTIONTYPE)))
  code = LoginProcess.setUserConsent((String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME),
        (String) session.getAttribute(LoginProcess.LP_SESSION_PASSWORD));
if (code.length() > 0) {
  LoginProcess.clearSessionFlags(session);
  session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, code);
  response.sendRedirect("login.jsp");
} else {
  response.sendRedirect(session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET) != null ? "changePw.jsp" : "submitJSecurity.jsp");
}
%>
