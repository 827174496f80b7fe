<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.admin.PolicyForm" %><%
PolicyForm f = (PolicyForm) request.getAttribute("policyForm");
String[] assigned = f.getAssigned() == null ? new String[0] : f.getAssigned();
Vector others = f.getUnassigned() == null ? new Vector() : f.getUnassigned();
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<h3>Policy <span id="policyName"><%= ResponseUtils.filter(f.getPolicy()) %></span></h3>
<form name="policyForm" method="post" action="/p21/policy.do">
<input type="hidden" name="actionType" value="save"/>
<input type="hidden" name="policy" value="<%= ResponseUtils.filter(f.getPolicy()) %>"/>
<p>Members (the selected users):<br/><select name="assigned" multiple size="10" id="assigned">
<% for (int i = 0; i < assigned.length; i++) { %><option selected value="<%= assigned[i] %>"><%= assigned[i] %></option><% } %>
<% for (int i = 0; i < others.size(); i++) { %><option value="<%= others.get(i) %>"><%= others.get(i) %></option><% } %>
</select></p>
<p>Show users: <input type="text" name="retrievalPattern" value="<%= ResponseUtils.filter(f.getRetrievalPattern()) %>"/>
<input type="hidden" name="retrievalType" value="<%= ResponseUtils.filter(f.getRetrievalType()) %>"/>
<input type="hidden" name="includeActiveUsers" value="<%= f.getIncludeActiveUsers() %>"/>
<input type="submit" value="Show" onclick="this.form.actionType.value='select'"/></p>
<input type="submit" id="save" value="Save"/>
<input type="submit" value="Apply" onclick="this.form.actionType.value='apply'"/>
<input type="submit" value="Cancel" onclick="this.form.actionType.value='cancel'"/>
</form>
</body></html>
