<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm,com.ralnoro.ibiomatics.p21.portal.service.Session" %><%
// Asks before the checked-out objects among the selected are checked in (with a comment each, and
// whether to keep them checked out) or their check-outs are undone.
GroupActionConfirmationForm f = (GroupActionConfirmationForm) request.getAttribute("groupActionConfirmationForm");
boolean checkin = "ConfirmCheckin".equals(f.getGroupAction());
String parent = request.getParameter("parentPath") != null ? request.getParameter("parentPath") : (String) Session.getInstance(session).getAttribute("currentSelectedObject");
String back = "/p21/mainContent.do?navigate=true&amp;parentPath=" + java.net.URLEncoder.encode(parent == null ? "/" : parent, "UTF-8");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3><%= checkin ? "Check in" : "Undo check-out" %></h3>
<% if (f.getChildIds().length == 0) { %><p id="none">None of the selected objects is checked out.</p><p><a href="<%= back %>">Back to the folder</a></p><% } else { %>
<form action="/p21/checkout.do" method="post" id="confirmForm">
<input type="hidden" name="groupAction" value="<%= checkin ? "PerformCheckin" : "PerformUndoCheckout" %>"/>
<input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(parent) %>"/>
<input type="hidden" name="org.apache.struts.taglib.html.TOKEN" value="<%= session.getAttribute("org.apache.struts.action.TOKEN") %>"/>
<table class="list"><tr><th>Name</th><% if (checkin) { %><th>Comment</th><th>Keep checked out</th><% } %></tr>
<% for (int i = 0; i < f.getChildIds().length; i++) { %><tr><td><%= ResponseUtils.filter(f.getChildNames()[i]) %>
<input type="hidden" name="childIds" value="<%= ResponseUtils.filter(f.getChildIds()[i]) %>"/><input type="hidden" name="childTypes" value="<%= ResponseUtils.filter(f.getChildTypes()[i]) %>"/></td>
<% if (checkin) { %><td><input type="text" name="checkinComments" size="40"/></td>
<td><select name="keepCheckedOut"><option value="false">No</option><option value="true">Yes</option></select></td><% } %></tr><% } %></table>
<p><input type="submit" value="<%= checkin ? "Check in" : "Undo check-out" %>"/> <a href="<%= back %>">Cancel</a></p></form><% } %>
</body></html>
