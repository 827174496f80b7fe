<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm" %><%!
// The values of a column as hidden fields, so that details and verify get the whole table back.
static String hidden(String name, String[] values) {
  StringBuffer sb = new StringBuffer();
  for (int i = 0; values != null && i < values.length; i++)
    sb.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(ResponseUtils.filter(values[i] == null ? "" : values[i])).append("\"/>");
  return sb.toString();
}
%><%
// The signatures of an object (of one version, when reached from its versions): signer, date,
// version, reason and certificate; each can be shown in detail or verified.
EsignViewForm f = (EsignViewForm) request.getAttribute("esignViewForm");
int n = f.getNumberOfItems() == null ? 0 : Integer.parseInt(f.getNumberOfItems());
%><h3>Signatures of <%= ResponseUtils.filter(f.getPath()) %><%= f.getVersionNumber() == null || f.getVersionNumber().length() == 0 ? "" : ", version " + ResponseUtils.filter(f.getVersionNumber()) %></h3>
<form action="/p21/esignView.do" method="post" id="esignViewForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<input type="hidden" name="numberOfItems" value="<%= n %>"/><input type="hidden" name="serializedSignatures" value="<%= ResponseUtils.filter(f.getSerializedSignatures()) %>"/>
<%= hidden("esignSigner", f.getEsignSigner()) %><%= hidden("esignDate", f.getEsignDate()) %><%= hidden("esignVersion", f.getEsignVersion()) %><%= hidden("esignReason", f.getEsignReason()) %>
<%= hidden("esignDesc", f.getEsignDesc()) %><%= hidden("esignLocWhenSigned", f.getEsignLocWhenSigned()) %><%= hidden("certificateSignerCN", f.getCertificateSignerCN()) %>
<%= hidden("certificateSignerO", f.getCertificateSignerO()) %><%= hidden("certificateSignerOU", f.getCertificateSignerOU()) %><%= hidden("certificateSerialNumber", f.getCertificateSerialNumber()) %>
<%= hidden("certificateIssuerCN", f.getCertificateIssuerCN()) %><%= hidden("certificateIssuerO", f.getCertificateIssuerO()) %><%= hidden("certificateIssuerOU", f.getCertificateIssuerOU()) %>
<%= hidden("certificateNotBefore", f.getCertificateNotBefore()) %><%= hidden("certificateNotAfter", f.getCertificateNotAfter()) %><%= hidden("certificateValidity", f.getCertificateValidity()) %>
<table class="list" id="signatures"><tr><th></th><th>Signer</th><th>Date</th><th>Version</th><th>Reason</th><th>Description</th><th>Certificate</th><th>Validity</th></tr>
<% for (int i = 0; i < n; i++) { %><tr><td><input type="radio" name="itemNumber" value="<%= i %>"<%= i == 0 ? " checked=\"checked\"" : "" %>/></td>
<td><%= ResponseUtils.filter(f.getEsignSigner()[i]) %></td><td><%= ResponseUtils.filter(f.getEsignDate()[i]) %></td><td><%= ResponseUtils.filter(f.getEsignVersion()[i]) %></td>
<td><%= ResponseUtils.filter(f.getEsignReason()[i]) %></td><td><%= ResponseUtils.filter(f.getEsignDesc()[i]) %></td>
<td><%= ResponseUtils.filter(f.getCertificateSignerCN()[i]) %></td><td><%= ResponseUtils.filter(f.getCertificateValidity()[i]) %></td></tr><% } %></table>
<% if (n == 0) { %><p id="noSignatures">No signatures.</p><% } else { %>
<p><button type="submit" name="actionType" value="details">Details</button> <button type="submit" name="actionType" value="verify">Verify</button></p><% } %>
</form><p><a href="/p21/<%= f.getRedirURL() %>">Back</a></p>
