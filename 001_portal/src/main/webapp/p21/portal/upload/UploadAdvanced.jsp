<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.upload.UploadAdvancedForm" %><%
// Advanced upload: files the upload client put into the staging folder are saved into the folder.
UploadAdvancedForm f = (UploadAdvancedForm) request.getAttribute("uploadAdvancedForm");
%><form action="/p21/uploadAdvanced.do" method="post" id="uploadAdvancedForm"><input type="hidden" name="parentPath" value="<%= ResponseUtils.filter(f.getParentPath()) %>"/>
<p>Staging folder: <code id="stagingDir"><%= ResponseUtils.filter(String.valueOf(f.getAppSetup() == null ? "" : f.getAppSetup().get("stagingDir"))) %></code> (user <%= ResponseUtils.filter(f.getUserId()) %>)</p>
<p><label><input type="checkbox" name="writeOver" value="writeOver-true"/> replace existing objects</label></p>
<button type="submit" name="actionType" value="processUpload">Upload the staged files</button> <button type="submit" name="actionType" value="cancel">Cancel</button></form>
