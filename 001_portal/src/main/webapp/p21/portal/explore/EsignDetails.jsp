<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm" %><%
// The whole of one signature: what was signed, by whom, and the signer's certificate.
EsignViewForm f = (EsignViewForm) request.getAttribute("esignViewForm");
int i = Integer.parseInt(f.getItemNumber());
String[][] rows = {{"Signer", f.getEsignSigner()[i]}, {"Date", f.getEsignDate()[i]}, {"Version", f.getEsignVersion()[i]},
  {"Reason", f.getEsignReason()[i]}, {"Description", f.getEsignDesc()[i]}, {"Location when signed", f.getEsignLocWhenSigned()[i]},
  {"Certificate holder", f.getCertificateSignerCN()[i]}, {"Organization", f.getCertificateSignerO()[i]}, {"Organizational unit", f.getCertificateSignerOU()[i]},
  {"Serial number", f.getCertificateSerialNumber()[i]}, {"Issuer", f.getCertificateIssuerCN()[i]}, {"Issuer organization", f.getCertificateIssuerO()[i]},
  {"Issuer unit", f.getCertificateIssuerOU()[i]}, {"Valid from", f.getCertificateNotBefore()[i]}, {"Valid until", f.getCertificateNotAfter()[i]},
  {"Validity", f.getCertificateValidity()[i]}};
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Signature of <%= ResponseUtils.filter(f.getPath()) %></h3><table class="list" id="details">
<% for (int r = 0; r < rows.length; r++) { %><tr><th><%= rows[r][0] %></th><td><%= ResponseUtils.filter(rows[r][1]) %></td></tr><% } %></table>
<p><a href="/p21/esignView.do?actionType=view&amp;path=<%= java.net.URLEncoder.encode(f.getPath(), "UTF-8") %>&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Back to the signatures</a></p>
</body></html>
