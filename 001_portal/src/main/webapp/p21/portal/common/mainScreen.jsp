<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.common.MainScreenForm,com.ralnoro.ibiomatics.p21.portal.security.SessionManager" %><%
// The first page after the log-in: opens the user's server session, then the frameset.
SessionManager.checkSession(request);
MainScreenForm f = (MainScreenForm) request.getAttribute("mainScreenForm");
%><html><head><title><%= ResponseUtils.filter(f.getProductFullName()) %></title></head>
<frameset rows="100%"><frame name="mainFrame" src="<%= ResponseUtils.filter(f.getMainFrame()) %>"/></frameset></html>
