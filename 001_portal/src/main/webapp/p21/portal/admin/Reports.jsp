<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.admin.ReportsForm,com.ralnoro.ibiomatics.p21.portal.service.Session" %><%
// The permissions report: the rights of the chosen users on an object and everything below it, written in the background as a .tdfxml table.
ReportsForm f = (ReportsForm) request.getAttribute("reportsForm");
String[] users = f.getUserList() == null ? new String[0] : f.getUserList();
String context = f.getReportContext() == null || f.getReportContext().trim().length() == 0 ? (String) Session.getInstance(session).getAttribute("currentSelectedObject") : f.getReportContext();
String[] errors = {"error1", "The folder to save in does not exist.", "error2", "You may not overwrite the file that is there.", "error3", "You may not write into the folder to save in."};
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body><h3>Permissions report</h3>
<% if (request.getParameter("scheduled") != null) { %><p id="reportScheduled">The report is being written to <%= ResponseUtils.filter(f.getEntityPath()) %>. A message in your inbox tells when it is there.</p>
<p><a href="/p21/reports.do?actionType=done">Done</a></p><% } else { %>
<% for (int i = 0; i < errors.length; i += 2) if (errors[i].equals(f.getErrorMessage())) { %><p class="error" id="reportError"><%= errors[i + 1] %></p><% } %>
<form action="/p21/reports.do" method="post" id="reportsForm"><input type="hidden" name="actionType" value="perm"/>
<p>Report on: <input type="text" name="reportContext" size="50" value="<%= ResponseUtils.filter(context == null ? "/" : context) %>"/></p>
<p>Save in the folder: <input type="text" name="saveContext" size="50" value="<%= ResponseUtils.filter(context == null ? "/" : context) %>"/>
 as <input type="text" name="nameOfFile" size="30" value="<%= f.getNameOfFile() == null || f.getNameOfFile().trim().length() == 0 ? "permissions" : ResponseUtils.filter(f.getNameOfFile()) %>"/>.tdfxml</p>
<p>Users: <select name="userList" multiple size="6"><% for (int i = 0; i < users.length; i++) { %><option selected value="<%= ResponseUtils.filter(users[i]) %>"><%= ResponseUtils.filter(users[i]) %></option><% } %></select></p>
<button type="submit">Run</button> <a href="/p21/reports.do?actionType=done">Cancel</a>
</form><% } %></body></html>
