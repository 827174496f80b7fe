<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.common.AlertForm,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
AlertForm f = (AlertForm) request.getAttribute("alertForm");
%><html><head><meta http-equiv="refresh" content="<%= Application.getApplication().getAttribute("refreshRate") %>;url=/p21/alert.do?autoRefresh=true"/>
<link rel="stylesheet" href="/p21/static/portal.css"/></head>
<body><% if (f.getHasMessage()) { %><a id="alert" href="/p21/message.do?groupAction=display" target="rightFrame">You have new messages</a><% } %></body></html>
