<% request.setAttribute("pageTitle", "Permission Group"); %><%@ include file="FormValues.jspf" %>
