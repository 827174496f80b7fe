<% request.setAttribute("nextAction", "policiesSelected"); %><%@ include file="Step.jspf" %>
<p>Policies of the new users:</p>
<% String[] names = f.getPolicyNames() == null ? new String[0] : f.getPolicyNames();
for (int i = 0; i < names.length; i++) { %>
<input type="checkbox" name="selectedPolicies" value="<%= ResponseUtils.filter(names[i]) %>"/><%= ResponseUtils.filter(names[i]) %><br/><% } %>
<%@ include file="End.jspf" %>
