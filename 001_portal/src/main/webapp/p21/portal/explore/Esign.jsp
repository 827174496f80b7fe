<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.EsignForm" %><%
// The objects to sign (their latest versions), a reason and description each, and the key store to sign with.
EsignForm f = (EsignForm) request.getAttribute("esignForm");
String[] items = f.getEsignItems() == null ? new String[0] : f.getEsignItems();
String parent = f.getParentPath() == null ? "/" : f.getParentPath();
%><h3>Sign</h3>
<% if (f.getStartSessionFailureReason() != null) { %><p class="error" id="keyStoreError"><%= ResponseUtils.filter(f.getStartSessionFailureReason()) %></p><% } %>
<% if ("true".equals(f.getHasActiveSession())) { %><p id="signedWith">Signed with the certificate of <%= ResponseUtils.filter(f.getCertStatus()) %></p><% } %>
<form action="/p21/esign.do" method="post" id="esignForm"><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(parent) %>"/>
<table class="list" id="esignItems"><tr><th></th><th>Name</th><th>Folder</th><th>Reason</th><th>Description</th><th>Status</th></tr>
<% for (int i = 0; i < items.length; i++) { boolean can = "false".equals(f.getNotSignableFlags()[i]);
   String status = f.getWasItemSigned() != null && "true".equals(f.getWasItemSigned()[i]) ? "Signed" : f.getReasonNotSigned()[i]; %>
<tr><td><input type="checkbox" name="removeItems" value="<%= ResponseUtils.filter(items[i]) %>"/><input type="hidden" name="esignItems" value="<%= ResponseUtils.filter(items[i]) %>"/></td>
<td><%= ResponseUtils.filter(f.getEsignNames()[i]) %></td><td><%= ResponseUtils.filter(f.getEsignPaths()[i]) %></td>
<td><input type="text" name="esignReason" value="<%= ResponseUtils.filter(f.getEsignReason()[i] == null ? "" : f.getEsignReason()[i]) %>"<%= can ? "" : " readonly=\"readonly\"" %>/></td>
<td><input type="text" name="esignDesc" value="<%= ResponseUtils.filter(f.getEsignDesc()[i] == null ? "" : f.getEsignDesc()[i]) %>"<%= can ? "" : " readonly=\"readonly\"" %>/></td>
<td class="status"><%= ResponseUtils.filter(status) %></td></tr><% } %></table>
<p>Key store file in the keystores folder of the data directory (PKCS12, or JKS when it ends in .jks): <input type="text" name="keyStore" size="50"/><br/>
Key store password: <input type="password" name="storePass"/> Key alias: <input type="text" name="alias"/> Key password (if other): <input type="password" name="keyPass"/></p>
<p><button type="submit" name="actionType" value="sign">Sign</button> <button type="submit" name="actionType" value="remove">Remove the ticked</button>
<a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(parent, "UTF-8") %>">Back to the folder</a></p></form>
