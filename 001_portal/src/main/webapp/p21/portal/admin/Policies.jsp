<%@ page contentType="text/html; charset=UTF-8" %><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Policies</h3>
<table class="list" id="policies"><%= request.getAttribute("contentHeaderHtml") %><%= request.getAttribute("allPoliciesHtml") %></table>
</body></html>
