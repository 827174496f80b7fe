<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.common.HeaderForm" %><%@ taglib uri="/WEB-INF/portal.tld" prefix="p21" %><%
HeaderForm f = (HeaderForm) request.getAttribute("headerForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/><script src="/p21/static/menu.js"></script></head>
<body><table width="100%"><tr>
<td><b id="productName"><%= ResponseUtils.filter(f.getProductName()) %></b></td>
<td id="userFullname"><% if (f.getUserImageUrl().length() > 0) { %><img src="<%= ResponseUtils.filter(f.getUserImageUrl()) %>" alt=""/> <% } %><%= ResponseUtils.filter(f.getUserFullname()) %></td>
<td><iframe name="alertFrame" src="/p21/alert.do" width="200" height="24" frameborder="0" scrolling="no"></iframe></td>
<td align="right"><a href="/p21/security/refreshLogin.jsp?reason=logout" target="_top">Log out</a></td>
</tr><tr><td colspan="4"><p21:buildMenu type="global" jsType="header" name="header" actionXml="header.xml" stylePrefix="header"/></td></tr></table>
</body></html>
