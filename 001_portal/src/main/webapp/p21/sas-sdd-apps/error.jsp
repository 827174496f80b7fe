<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The message of AppLauncher when an application can not be launched (messageString, lines joined by \n) --%>
<%
  String m = request.getParameter("messageString");
  m = m == null ? "" : m.replace("\\n", "\n").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
%>
<html><head><title>Application</title><link rel="stylesheet" href="/p21/static/portal.css"></head>
<body><pre><%= m %></pre></body></html>
