<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.upload.RefreshForm" %><%
// Refresh from source: the connection parameters the source asks for.
RefreshForm f = (RefreshForm) request.getAttribute("refreshForm");
String[][] parms = f.getGaParms() == null ? new String[0][] : f.getGaParms();
%><form action="/p21/refresh.do" method="post" id="refreshForm"><input type="hidden" name="actionType" value="connectAndRefresh"/>
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<% for (int i = 0; i < parms.length; i++) { %><p><%= ResponseUtils.filter(parms[i][0]) %>: <input type="text" name="GACONNECTPARM_<%= ResponseUtils.filter(parms[i][0]) %>"/></p><% } %>
<input type="submit" value="Refresh"/></form>
