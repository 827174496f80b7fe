<% request.setAttribute("pageTitle", "Audit"); %><%@ include file="FormValues.jspf" %>
