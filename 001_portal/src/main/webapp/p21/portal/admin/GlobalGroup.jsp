<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.Globals,org.apache.struts.util.MessageResources,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.admin.GlobalGroupForm" %><%
GlobalGroupForm f = (GlobalGroupForm) request.getAttribute("globalGroupForm");
String assigned = (String) request.getAttribute("principalsHtml");
String others = (String) request.getAttribute("allUsersHtml");
boolean view = "view".equalsIgnoreCase(f.getActionType());
MessageResources mr = (MessageResources) application.getAttribute(Globals.MESSAGES_KEY);
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/>
<script><%= f.getValInfo() == null ? "var valData = new Array();" : f.getValInfo() %>
// the fields that valData marks REQUIRED must not be empty
function required(form) {
  for (var i = 0; i < valData.length; i++) {
    var spec = valData[i].split(" "), field = form[spec[0]];
    if (spec.indexOf("REQUIRED") > 0 && field && field.type == "text" && field.value == "") { alert(spec[0] + ": <%= mr.getMessage("common.message.required.field") %>"); return false; }
  }
  return true;
}
</script></head><body>
<h3>Group</h3>
<% if (request.getAttribute("usageErrorMsg") != null) { %><p class="error" id="usageErrorMsg"><%= request.getAttribute("usageErrorMsg") %></p><% } %>
<form name="globalGroupForm" method="post" action="/p21/globalGroup.do" onsubmit="return this.actionType.value != 'save' || required(this)">
<input type="hidden" name="actionType" value="save"/>
<input type="hidden" name="groupId" value="<%= ResponseUtils.filter(f.getGroupId()) %>"/>
<input type="hidden" name="redirURL" value="<%= ResponseUtils.filter(f.getRedirURL()) %>"/>
<table><tr><td>Name</td><td><%= f.getGroupNameHtml() %></td></tr>
<tr><td>Description</td><td><%= f.getGroupDescriptionHtml() %></td></tr>
<tr><td>Members (the selected users)</td><td><select name="assigned" multiple size="10" id="assigned"><%= assigned == null ? "" : assigned.replace("<option ", "<option selected ") %><%= others == null ? "" : others %></select></td></tr></table>
<% if (!view) { %><p>Show users: <input type="text" name="retrievalPattern" value="<%= ResponseUtils.filter(f.getRetrievalPattern()) %>"/>
<input type="hidden" name="retrievalType" value="<%= ResponseUtils.filter(f.getRetrievalType()) %>"/>
<input type="hidden" name="includeActiveUsers" value="<%= f.getIncludeActiveUsers() %>"/>
<input type="submit" value="Show" onclick="this.form.actionType.value='<%= "null".equals(f.getGroupId()) ? "new" : "edit" %>'"/></p>
<input type="submit" id="save" value="Save"/><% } %>
<input type="submit" value="Cancel" onclick="this.form.actionType.value='cancel'"/>
</form>
</body></html>
