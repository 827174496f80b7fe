<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm" %><%
// The path of the folder shown, each step a link to it.
RightFrameForm f = (RightFrameForm) request.getAttribute("rightFrameForm");
String path = f.getParentPath() == null ? "/" : f.getParentPath();
%><div id="context"><a href="/p21/mainContent.do?navigate=true&amp;parentPath=/">/</a><%
String at = "";
for (String step : path.split("/")) {
  if (step.length() == 0) continue;
  at += "/" + step;
%> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(at, "UTF-8") %>"><%= ResponseUtils.filter(step) %></a> /<% } %></div>
