<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.archive.ArchiveForm" %><%
// An archive (zip) of a folder, written in the background into the folder; a message in the inbox tells when it is there.
ArchiveForm f = (ArchiveForm) request.getAttribute("archiveForm");
%><h3>Archive a folder</h3>
<% if ("true".equals(f.getEntityPathError())) { %><p class="error" id="archiveError">There is no object at <%= ResponseUtils.filter(f.getStartingFolder()) %>.</p><% } %>
<% if ("true".equals(f.getContainerError())) { %><p class="error" id="archiveError"><%= ResponseUtils.filter(f.getStartingFolder()) %> is not a folder.</p><% } %>
<% if ("true".equals(f.getFileNameExists())) { %><p class="error" id="archiveError">An object named <%= ResponseUtils.filter(f.getArchiveFileName()) %> already exists in the folder.</p><% } %>
<form action="/p21/archive.do" method="post" id="archiveForm">
<p>Folder: <input type="text" name="startingFolder" size="50" value="<%= ResponseUtils.filter(f.getStartingFolder()) %>"/></p>
<p>Archive file name: <input type="text" name="archiveFileName" size="30" value="<%= ResponseUtils.filter(f.getArchiveFileName()) %>"/></p>
<p>Comments: <input type="text" name="archiveComments" size="50" value="<%= ResponseUtils.filter(f.getArchiveComments()) %>"/></p>
<p>Keywords: <input type="text" name="archiveKeywords" size="50" value="<%= ResponseUtils.filter(f.getArchiveKeywords()) %>"/></p>
<button type="submit" name="actionType" value="ok">OK</button> <button type="submit" name="actionType" value="cancel">Cancel</button>
</form>
