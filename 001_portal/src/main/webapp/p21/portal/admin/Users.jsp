<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.admin.UsersForm" %><%
UsersForm f = (UsersForm) request.getAttribute("usersForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Users</h3>
<p id="licence">Licensed users: <%= f.getCurrentLicensedUsers() %> of <%= f.getTotalLicensedUsers() %><% if (f.getMaxUsersReached()) { %> (the licensed number of users is reached)<% } %></p>
<form name="usersForm" method="post" action="/p21/users.do">
<input type="hidden" name="actionType" value="find"/>
<input type="hidden" name="sortBy" value="<%= f.getSortBy() %>"/><input type="hidden" name="sortDirection" value="<%= f.getSortDirection() %>"/>
Find by <select name="retrievalType"><% String[] t = {"username", "firstname", "lastname"}; for (int i = 0; i < t.length; i++) { %><option value="<%= t[i] %>"<%= t[i].equals(f.getRetrievalType()) ? " selected" : "" %>><%= t[i] %></option><% } %></select>
<input type="text" name="retrievalPattern" value="<%= ResponseUtils.filter(f.getRetrievalPattern()) %>"/>
<input type="checkbox" name="includeActiveUsers" value="checked" <%= f.getIncludeActiveUsers() %>/>active
<input type="checkbox" name="includeInactiveUsers" value="checked" <%= f.getIncludeInactiveUsers() %>/>inactive
<input type="checkbox" name="includeRetiredUsers" value="checked" <%= f.getIncludeRetiredUsers() %>/>retired
<input type="submit" value="Find"/>
</form>
<p><a id="newUser" href="/p21/<%= ResponseUtils.filter(f.getLinkToNew()) %>">New user</a> |
<a id="batchLoadXML" href="/p21/batchLoad.do?actionType=initiate&amp;uploadType=users&amp;uploadSrc=xml">Load users from an XML file</a> |
<a id="batchLoadLDAP" href="/p21/batchLoad.do?actionType=initiate&amp;uploadType=users&amp;uploadSrc=ldap">Load users from a directory</a></p>
<table class="list" id="users"><%= f.getContentHeaderHtml() %><%= f.getContentHtml() %></table>
<p id="records">Users <%= f.getStartRecordNumber() %> to <%= f.getEndRecordNumber() %> of <%= f.getTotalRecords() %>; page <%= f.getPageNumber() %> of <%= f.getPageCount() %> <%= f.getButtonsHtml() %></p>
</body></html>
