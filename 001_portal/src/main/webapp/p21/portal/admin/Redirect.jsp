<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.commons.beanutils.PropertyUtils" %><%
// "successOK": back to the page the form names in redirURL (relative to /p21/).
ActionMapping m = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
String url = (String) PropertyUtils.getProperty(request.getAttribute(m.getAttribute()), "redirURL");
if (url == null) url = "mainContent.do?parentPath=";
response.sendRedirect(url.startsWith("/") ? url : "/p21/" + url);
%>
