<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm" %><%
// The right frame: the menu bar, the context (path) and the page of the action.
RightFrameForm f = (RightFrameForm) request.getAttribute("rightFrameForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/><script src="/p21/static/menu.js"></script></head><body>
<% if (f.getMenuBar() != null && f.getMenuBar().length() > 0) { %><jsp:include page="<%= f.getMenuBar() %>"/><% } %>
<% if (f.getContextJsp() != null && f.getContextJsp().length() > 0) { %><jsp:include page="<%= f.getContextJsp() %>"/><% } %>
<jsp:include page="<%= f.getSuccessIncluded() %>"/>
</body></html>
