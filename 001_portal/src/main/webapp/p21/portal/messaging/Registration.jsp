<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationForm" %><%!
static String rows(String[][] events, String[][] email, String name, String suffix) {
  StringBuilder sb = new StringBuilder();
  for (int i = 0; events != null && i < events.length; i++) {
    String v = ResponseUtils.filter(events[i][0] + suffix);
    sb.append("<tr><td>").append(ResponseUtils.filter(events[i][0])).append("</td><td><input type=\"checkbox\" name=\"").append(name).append("\" value=\"").append(v)
      .append("\"").append("checked".equals(events[i][1]) ? " checked" : "").append("/></td><td><input type=\"checkbox\" name=\"").append(name).append("ForEmail\" value=\"")
      .append(v).append("\"").append(email != null && "checked".equals(email[i][1]) ? " checked" : "").append("/></td></tr>");
  }
  return sb.toString();
}
%><%
// The events of the object (and, for a container, of its children) that the user wants to hear of: in the inbox or by e-mail.
RegistrationForm f = (RegistrationForm) request.getAttribute("registrationForm");
%><h3>Event registration for <%= ResponseUtils.filter(f.getPath()) %></h3>
<form action="/p21/registration.do" method="post" id="registrationForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<input type="hidden" name="objectType" value="<%= ResponseUtils.filter(f.getObjectType()) %>"/><input type="hidden" name="isContainer" value="<%= f.isContainer() %>"/>
<table class="list" id="thisEvents"><tr><th>Events of this object</th><th>Inbox</th><th>E-mail</th></tr><%= rows(f.getEventsForThis(), f.getEventsForThisForEmail(), "registeredThisEvents", "") %></table>
<% if (f.getEventsForParent() != null) { %><table class="list" id="childEvents"><tr><th>Events of its children</th><th>Inbox</th><th>E-mail</th></tr><%= rows(f.getEventsForParent(), f.getEventsForParentForEmail(), "registeredParentEvents", "+") %></table><% } %>
<button type="submit" name="actionType" value="save">OK</button> <button type="submit" name="actionType" value="apply">Apply</button> <button type="submit" name="actionType" value="cancel">Cancel</button>
</form>
