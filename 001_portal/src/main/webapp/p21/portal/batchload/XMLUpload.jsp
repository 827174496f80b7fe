<% request.setAttribute("nextAction", "XMLUpload"); %><%@ include file="Step.jspf" %>
<p>XML file of users (&lt;users&gt;&lt;user&gt;&lt;username/&gt;&lt;firstname/&gt;&lt;lastname/&gt;&lt;/user&gt;...&lt;/users&gt;):
<input type="file" name="inFilePathDeCoded"/></p>
<%@ include file="End.jspf" %>
