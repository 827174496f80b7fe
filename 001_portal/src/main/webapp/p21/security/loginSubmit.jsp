<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
// Checks the user through the server's authenticator, then goes to the page the result needs.
String code = LoginProcess.userAuthentication(request.getParameter("username"), request.getParameter("password"), session);
if (code.length() > 0) {
  session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, code);
  response.sendRedirect("login.jsp");
} else if ("false".equals(session.getAttribute(LoginProcess.LP_SESSION_CONSENTED))) {
  session.setAttribute(LoginProcess.LP_SESSION_USERNAME, request.getParameter("username"));
  session.setAttribute(LoginProcess.LP_SESSION_PASSWORD, request.getParameter("password"));
  response.sendRedirect("consent.jsp");
} else if (session.getAttribute(LoginProcess.LP_SESSION_REASONFORPWRESET) != null) {
  session.setAttribute(LoginProcess.LP_SESSION_USERNAME, request.getParameter("username"));
  session.setAttribute(LoginProcess.LP_SESSION_PASSWORD, request.getParameter("password"));
  response.sendRedirect("changePw.jsp");
} else {
  response.sendRedirect("submitJSecurity.jsp");
}
%>
