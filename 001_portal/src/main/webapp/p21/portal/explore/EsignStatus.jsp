<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.EsignStatusForm" %><%
// Who must sign the object and who has signed it, when.
EsignStatusForm f = (EsignStatusForm) request.getAttribute("esignStatusForm");
String[] names = f.getSignerName() == null ? new String[0] : f.getSignerName();
%><h3>Signing status of <%= ResponseUtils.filter(f.getPath()) %></h3>
<table class="list" id="esignStatus"><tr><th>Signer</th><th>Assigned</th><th>Signed</th></tr>
<% for (int i = 0; i < names.length; i++) { %><tr><td><%= ResponseUtils.filter(names[i]) %></td><td><%= "true".equals(f.getIsRequiredSigner()[i]) ? "Yes" : "No" %></td>
<td><%= f.getSignDate()[i].length() == 0 ? "Not yet" : ResponseUtils.filter(f.getSignDate()[i]) %></td></tr><% } %></table>
<p><a href="/p21/<%= ResponseUtils.filter(f.getRedirURL()) %>">Back to the folder</a></p>
