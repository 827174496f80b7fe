<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,java.util.Iterator,org.apache.struts.util.ResponseUtils" %><%
// The outcome of an advanced upload or a refresh: per object {path, done, source, size, date, user, message, reason}.
Hashtable summary = (Hashtable) request.getAttribute("summaryHash");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<table class="list" id="summary"><tr><th>Object</th><th>Done</th><th>Source</th><th>Size</th><th>Outcome</th></tr>
<% for (Iterator i = summary.values().iterator(); i.hasNext();) { String[] o = (String[]) i.next(); %>
<tr><td><%= ResponseUtils.filter(o[0]) %></td><td><%= o[1] %></td><td><%= ResponseUtils.filter(o[2]) %></td><td><%= o[3] %></td><td><%= ResponseUtils.filter(o[7]) %> <%= ResponseUtils.filter(o[6]) %></td></tr><% } %></table>
<p><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(String.valueOf(request.getParameter("parentPath")), "UTF-8") %>">Back to the folder</a></p>
</body></html>
