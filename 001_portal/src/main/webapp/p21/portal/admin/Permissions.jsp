<% request.setAttribute("pageTitle", "Permissions"); %><%@ include file="FormValues.jspf" %>
