<%@ page import="com.ralnoro.ibiomatics.p21.portal.security.LoginProcess" %><%
if (!LoginProcess.LP_CHANGEPASSWORD_OK.equals(request.getParameter(LoginProcess.LP_REQUEST_ACTIONTYPE))) {
  LoginProcess.clearSessionFlags(session);
  session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, LoginProcess.LP_ERRORCODE_CHANGEPWCANCELLED);
  response.sendRedirect("login.jsp");
} else {
  String code = LoginProcess.updatePassword((String) session.getAttribute(LoginProcess.LP_SESSION_USERNAME), request);
  session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE, code);
  response.sendRedirect(code.length() > 0 ? "changePw.jsp" : "submitJSecurity.jsp");
}
%>
