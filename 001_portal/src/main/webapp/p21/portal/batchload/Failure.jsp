<% request.setAttribute("nextAction", "cancel"); %><%@ include file="Step.jspf" %>
<p>The users could not be loaded.</p>
<p><input type="submit" value="Back to the users"/></p></form></body></html>
