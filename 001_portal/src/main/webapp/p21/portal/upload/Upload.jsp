<%@ page contentType="text/html; charset=UTF-8" import="java.util.Hashtable,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.upload.UploadForm" %><%
// Upload of files into a folder (FILEn with its source path PATHn), then the outcome of each file.
UploadForm f = (UploadForm) request.getAttribute("uploadForm");
Hashtable summary = (Hashtable) request.getAttribute("summaryHash");
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<% if (summary != null) { %><table class="list" id="uploadSummary"><tr><th>Object</th><th>Uploaded</th><th>Source</th><th>Size</th><th>Outcome</th></tr>
<% for (int i = 1; i <= summary.size(); i++) { String[] o = (String[]) summary.get("file" + i); %>
<tr><td><%= ResponseUtils.filter(o[0]) %></td><td><%= o[1] %></td><td><%= ResponseUtils.filter(o[2]) %></td><td><%= o[3] %></td><td><%= ResponseUtils.filter(o[7]) %> <%= ResponseUtils.filter(o[6]) %></td></tr><% } %></table>
<p><a href="/p21/<%= f.getRedirURL() %>&amp;navigate=true">Back to the folder</a></p>
<% } else { %><form action="/p21/upload.do" method="post" enctype="multipart/form-data" id="uploadForm">
<input type="hidden" name="actionType" value="create"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<p>Upload into <%= ResponseUtils.filter(f.getParentPath()) %></p>
<% for (int i = 1; i <= 3; i++) { %><p><input type="file" name="FILE<%= i %>" onchange="this.form.PATH<%= i %>.value=this.value.replace(/^.*[\\\/]/, '')"/><input type="hidden" name="PATH<%= i %>"/></p><% } %>
<p><label><input type="checkbox" name="writeOver" value="writeOver-true"/> replace existing objects</label></p>
<input type="submit" value="Upload"/> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(f.getParentPath(), "UTF-8") %>">Cancel</a></form><% } %>
</body></html>
