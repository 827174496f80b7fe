<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm" %><%
// The tests of one signature: each with its result and what it found.
EsignViewForm f = (EsignViewForm) request.getAttribute("esignViewForm");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Verification of a signature of <%= ResponseUtils.filter(f.getPath()) %></h3>
<table class="list" id="verify"><tr><th>Test</th><th>Result</th><th></th></tr>
<% for (int i = 0; i < f.getTestName().length; i++) { %><tr><td><%= ResponseUtils.filter(f.getTestName()[i]) %></td><td class="<%= f.getTestResult()[i] %>"><%= ResponseUtils.filter(f.getTestResult()[i]) %></td>
<td><%= ResponseUtils.filter(f.getTestText()[i]) %></td></tr><% } %></table>
<p><a href="/p21/esignView.do?actionType=view&amp;path=<%= java.net.URLEncoder.encode(f.getPath(), "UTF-8") %>&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Back to the signatures</a></p>
</body></html>
