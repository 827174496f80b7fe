<% request.setAttribute("nextAction", "passwordEntered"); %><%@ include file="Step.jspf" %>
<p>Password for the new users: <input type="password" name="assignedPassword"/></p>
<ul id="passwordRules"><% String[] rules = f.getPasswordRules(); for (int i = 0; rules != null && i < rules.length; i++) { %><li><%= ResponseUtils.filter(rules[i]) %></li><% } %></ul>
<%@ include file="End.jspf" %>
