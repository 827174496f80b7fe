<%@ page contentType="text/html; charset=UTF-8" import="java.util.Collection,java.util.Iterator,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.messaging.MessageForm,com.ralnoro.ibiomatics.p21.portal.messaging.MessageObject" %><%
// The inbox of the user: the messages with the object each is about; the selected ones can be deleted.
MessageForm f = (MessageForm) request.getAttribute("messageForm");
Collection messages = f.getMessages() == null ? new java.util.Vector() : f.getMessages();
%><h3>Messages</h3>
<form action="/p21/message.do" method="post" id="messageForm">
<table class="list" id="messages"><tr><th></th><th>Date</th><th>From</th><th>Subject</th><th>Message</th><th>Object</th></tr>
<% for (Iterator i = messages.iterator(); i.hasNext();) { MessageObject o = (MessageObject) i.next();
   String target = !"true".equals(o.getExist()) ? null : o.getHref() != null && !"Folder".equals(o.getType()) && !"trashcan".equals(o.getType()) ? o.getHref()
       : "/p21/mainContent.do?navigate=true&parentPath=" + java.net.URLEncoder.encode(o.getPath(), "UTF-8"); %>
<tr><td><input type="checkbox" name="childIds" value="<%= ResponseUtils.filter(o.getId()) %>"/></td><td><%= o.getCreated() %></td><td><%= ResponseUtils.filter(o.getSender()) %></td>
<td><%= ResponseUtils.filter(o.getSubject()) %></td><td><%= ResponseUtils.filter(o.getMessage()) %></td>
<td><% if (target != null) { %><a href="<%= ResponseUtils.filter(target) %>"<%= target.startsWith("/p21/mainContent") ? "" : " target=\"_blank\"" %>><%= ResponseUtils.filter(o.getPath()) %></a><% } else { %><%= ResponseUtils.filter(o.getPath()) %><% } %></td></tr>
<% } %></table>
<% if (messages.isEmpty()) { %><p id="noMessages">You have no messages.</p><% } %>
<p><button type="submit" name="groupAction" value="Delete">Delete the selected messages</button> <a href="/p21/message.do?groupAction=display">Refresh</a></p>
</form>
