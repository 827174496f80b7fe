<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.service.ExceptionForm" %><%
ExceptionForm f = (ExceptionForm) request.getAttribute("exceptionForm");
// the action hands the way back URL-encoded
String back = f.getBackToPage() == null ? null : java.net.URLDecoder.decode(f.getBackToPage(), "UTF-8");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3 id="validationTitle">The values are not valid</h3>
<p class="error"><%= ResponseUtils.filter(f.getMessageString()) %></p>
<table class="list"><% String[][] rows = f.getValidationErrors(); for (int i = 0; rows != null && i < rows.length; i++) { %>
<tr><td><%= ResponseUtils.filter(rows[i][0]) %></td><td><%= ResponseUtils.filter(rows[i][1]) %></td></tr><% } %></table>
<% if (back != null && back.length() > 0) { %><p><a href="<%= ResponseUtils.filter(back) %>">Back</a></p><% } %>
</body></html>
