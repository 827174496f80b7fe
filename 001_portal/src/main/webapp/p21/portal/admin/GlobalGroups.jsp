<%@ page contentType="text/html; charset=UTF-8" %><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Groups</h3>
<form name="globalGroupsForm" method="post" action="/p21/globalGroups.do">
<input type="hidden" name="actionType" value="delete"/>
<p><a id="newGroup" href="/p21/globalGroup.do?actionType=new&amp;groupId=null">New group</a></p>
<table class="list" id="groups"><%= request.getAttribute("contentHeaderHtml") %><%= request.getAttribute("contentHtml") %></table>
<input type="submit" id="deleteGroups" value="Delete the selected groups"/>
</form>
</body></html>
