<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.service.ExceptionForm" %><%
ExceptionForm f = (ExceptionForm) request.getAttribute("exceptionForm");
// the action hands the way back URL-encoded; a link of UrlUtils.getActionUrl is its HTML-encoded URL, then target=frame
String back = f.getBackToPage() == null ? null : java.net.URLDecoder.decode(f.getBackToPage(), "UTF-8");
String[] link = back == null ? null : back.split(" target=", 2);
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3 id="usageTitle">The action is not possible</h3>
<p class="error" id="usageMessage"><%= ResponseUtils.filter(f.getMessageString()) %></p>
<% if (back != null && back.length() > 0) { %><p><a href="<%= "history".equals(back) ? "javascript:history.back()" : ResponseUtils.filter(link[0].replace("&amp;", "&")) %>"<%= link.length > 1 ? " target=\"" + ResponseUtils.filter(link[1]) + "\"" : "" %>>Back</a></p><% } %>
</body></html>
