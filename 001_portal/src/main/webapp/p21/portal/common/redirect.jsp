<%@ page import="org.apache.struts.action.ActionMapping" %><%
// After a change: back to the page the action names (the redirURL of its form, else the folder parentPath); folder pages browse, not page a search.
ActionMapping m = (ActionMapping) request.getAttribute("org.apache.struts.action.mapping.instance");
Object f = request.getAttribute(m.getAttribute());
String url = (String) f.getClass().getMethod("getRedirURL").invoke(f);
if (url == null) url = "mainContent.do?parentPath=" + java.net.URLEncoder.encode(String.valueOf(request.getParameter("parentPath")), "UTF-8");
if (!url.startsWith("/")) url = "/p21/" + url;
response.sendRedirect(url.startsWith("/p21/mainContent.do") ? url + "&navigate=true" : url);
%>
