<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.documenter.DocumenterForm" %><%
// The documenter: a document (HTML) describing an object and everything below it, written in the background; a message in the inbox tells when it is there.
DocumenterForm f = (DocumenterForm) request.getAttribute("documenterForm");
String item = f.getSelectedItem() != null ? f.getSelectedItem() : f.getPath();
String loc = f.getSaveAsLoc() != null ? f.getSaveAsLoc() : f.getParentPath();
%><h3>Documenter</h3>
<form action="/p21/documenter.do" method="post" id="documenterForm">
<input type="hidden" name="path" value="<%= ResponseUtils.filter(f.getPath()) %>"/><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<p>Document the object: <input type="text" name="selectedItem" size="50" value="<%= ResponseUtils.filter(item) %>"/></p>
<p>Save in the folder: <input type="text" name="saveAsLoc" size="50" value="<%= ResponseUtils.filter(loc) %>"/> as <input type="text" name="saveAsName" size="30" value="<%= f.getSaveAsName() == null ? "documentation.html" : ResponseUtils.filter(f.getSaveAsName()) %>"/></p>
<p><label><input type="checkbox" name="dataMetadata" value="dataMetadata-true" checked/>with the versions of the data</label>
<label><input type="checkbox" name="jobLogMetadata" value="jobLogMetadata-true" checked/>with the log (audit trail) of each object</label>
<label><input type="checkbox" name="overwriteExisting" value="overwrite-true"/>overwrite an existing document</label></p>
<button type="submit" name="actionType" value="runDocumenter">Run</button> <a href="/p21/mainContent.do?navigate=true&amp;parentPath=<%= java.net.URLEncoder.encode(String.valueOf(f.getParentPath()), "UTF-8") %>">Cancel</a>
</form>
