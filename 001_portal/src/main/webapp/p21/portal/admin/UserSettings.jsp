<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsForm" %><%
UserSettingsForm f = (UserSettingsForm) request.getAttribute("userSettingsForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/>
<script>
// the page's buttons call these: the assigned groups go to selectedGroupsString; no further checks here
function updateHiddenFields(form) {
  for (var i = 0; form.assignedCols && i < form.assignedCols.options.length; i++) form.assignedCols.options[i].selected = true;
  if (!form.assigned) return;
  var ids = [];
  for (var i = 0; i < form.assigned.options.length; i++) ids.push("'" + form.assigned.options[i].value + "'");
  form.selectedGroupsString.value = ids.join(", ");
  if (form.selectedGroupsString.value == "") form.selectedGroupsString.value = " ";
}
function isValid(form, field, type, flag) { return true; }
function changesDetected() {}
function move(from, to) {
  for (var i = from.options.length - 1; i >= 0; i--) if (from.options[i].selected) to.appendChild(from.options[i]);
  return false;
}
function addAvailable_onclick(a, b) { return move(document.getElementById("available"), document.getElementById("assigned")); }
// the Preferences tab's columns: the name column stays first and shown
function addAvailableSpecifySort(from, to, sort) { return move(from, to); }
function remAssignedKeepName(to, from, keep) {
  for (var i = 0; i < from.options.length; i++) if (from.options[i].value == "name") from.options[i].selected = false;
  return move(from, to);
}
function moveUpListPrefs(l) {
  for (var i = 2; i < l.options.length; i++) if (l.options[i].selected && !l.options[i - 1].selected) l.insertBefore(l.options[i], l.options[i - 1]);
  return false;
}
function moveDownListPrefs(l) {
  for (var i = l.options.length - 2; i > 0; i--) if (l.options[i].selected && !l.options[i + 1].selected) l.insertBefore(l.options[i + 1], l.options[i]);
  return false;
}
function remAssigned_onclick(a, b) { return move(document.getElementById("assigned"), document.getElementById("available")); }
function selectClearPolicies(button, on) {
  var boxes = document.getElementsByTagName("input");
  for (var i = 0; i < boxes.length; i++) if (boxes[i].type == "checkbox" && boxes[i].name.indexOf("_policy_") == 0) boxes[i].checked = on;
}
</script></head><body>
<form name="userSettingsForm" method="post" action="/p21/userSettings.do">
<input type="hidden" name="actionType" value=""/>
<input type="hidden" name="mode" value="<%= f.getMode() %>"/>
<input type="hidden" name="savedUsername" value="<%= ResponseUtils.filter(f.getSavedUsername()) %>"/>
<input type="hidden" name="redirURL" value="<%= ResponseUtils.filter(f.getRedirURL()) %>"/>
<input type="hidden" name="selectedGroupsString" value=""/>
<%= f.getContentHtml() %>
</form>
</body></html>
