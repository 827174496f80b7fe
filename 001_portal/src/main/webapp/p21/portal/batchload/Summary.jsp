<% request.setAttribute("nextAction", "load"); %><%@ include file="Step.jspf" %>
<p>Users:</p><ul id="summaryUsers"><% String[] u = f.getUsersSelectionSummaryData(); for (int i = 0; u != null && i < u.length; i++) { %><li><%= ResponseUtils.filter(u[i]) %></li><% } %></ul>
<p>Groups:</p><ul><% String[] g = f.getGroupsSelectionSummaryData(); for (int i = 0; g != null && i < g.length; i++) { %><li><%= ResponseUtils.filter(g[i]) %></li><% } %></ul>
<p>Policies: <span id="summaryPolicies"><%= ResponseUtils.filter(Arrays.asList(f.getSelectedPolicies()).toString()) %></span></p>
<%@ include file="End.jspf" %>
