<% request.setAttribute("pageTitle", "Administration"); %><%@ include file="FormValues.jspf" %>
