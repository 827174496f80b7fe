<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,com.ralnoro.ibiomatics.p21.portal.service.Session" %><%
// The outcome per object of a check-out, a check-in or an undone check-out.
GroupActionConfirmationForm f = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
String parent = request.getParameter("parentPath") != null ? request.getParameter("parentPath") : (String) Session.getInstance(session).getAttribute("currentSelectedObject");
String[][] r = f.getResults() == null ? new String[0][] : f.getResults();
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3><%= "Checkout".equals(f.getGroupAction()) ? "Check out" : "PerformCheckin".equals(f.getGroupAction()) ? "Check in" : "Undo check-out" %></h3>
<table class="list" id="results"><tr><th>Name</th><th>Result</th></tr>
<% for (int i = 0; i < r.length; i++) { %><tr><td><%= ResponseUtils.filter(r[i][1]) %></td><td><%= ResponseUtils.filter(r[i][2]) %></td></tr><% } %></table>
<p><a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(parent == null ? "/" : parent, "UTF-8") %>">Back to the folder</a></p>
</body></html>
