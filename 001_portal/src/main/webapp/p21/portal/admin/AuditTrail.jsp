<%@ page contentType="text/html; charset=UTF-8" import="java.util.Vector,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.util.ResponseUtils" %><%!
static String options(Object values) {
  StringBuilder sb = new StringBuilder();
  Vector v = values == null ? new Vector() : (Vector) values;
  for (int i = 0; i < v.size(); i++) { String s = ResponseUtils.filter(String.valueOf(v.get(i))); sb.append("<option value=\"").append(s).append("\">").append(s).append("</option>"); }
  return sb.toString();
}
static String v(Object o) { return o == null ? "" : ResponseUtils.filter(o.toString()); }
%><%
// The search of an audit trail (objectAuditTrail.do: of one object; globalAuditTrail.do: of everything): dates, events, object types, users.
ActionMapping m = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
Object f = request.getAttribute(m.getAttribute());
boolean global = m.getPath().endsWith("global" + "AuditTrail");
%><h3 id="auditTitle">Audit trail<%= global ? "" : " of " + v(PropertyUtils.getProperty(f, "path")) %></h3>
<form action="<%= m.getPath() %>.do" method="post" id="auditSearch"><input type="hidden" name="actionType" value="find"/><input type="hidden" name="displayMode" value="default"/>
<input type="hidden" name="parentPath" value="<%= v(PropertyUtils.getProperty(f, "parentPath")) %>"/>
<% if (!global) { %><input type="hidden" name="path" value="<%= v(PropertyUtils.getProperty(f, "path")) %>"/><input type="hidden" name="entityId" value="<%= v(PropertyUtils.getProperty(f, "entityId")) %>"/><% } %>
<p>Dates: <label><input type="radio" name="dateRange" value="ALL" checked/>all</label> <label><input type="radio" name="dateRange" value="TODAY"/>today</label>
<label><input type="radio" name="dateRange" value="WEEK"/>last 7 days</label> <label><input type="radio" name="dateRange" value="MONTH"/>last 30 days</label>
<label><input type="radio" name="dateRange" value="cust"/>from</label> <input name="stDay" size="2" placeholder="dd"/>/<input name="stMonth" size="2" placeholder="mm"/>/<input name="stYear" size="4" placeholder="yyyy"/>
to <input name="endDay" size="2" placeholder="dd"/>/<input name="endMonth" size="2" placeholder="mm"/>/<input name="endYear" size="4" placeholder="yyyy"/></p>
<p>Events: <label><input type="radio" name="eventGroup" value="ALLSUMMARY" checked/>all (summary)</label> <label><input type="radio" name="eventGroup" value="ALLDETAIL"/>all (detail)</label>
<label><input type="radio" name="eventGroup" value="SELSUMMARY"/>selected (summary)</label> <label><input type="radio" name="eventGroup" value="SELDETAIL"/>selected (detail)</label>
<select name="eventVals" multiple size="5"><%= options(PropertyUtils.getProperty(f, "eventTypes")) %></select></p>
<% if (global) { %><p>Object types: <label><input type="radio" name="objectGroup" value="all" checked/>all</label> <label><input type="radio" name="objectGroup" value="cust"/>selected</label>
<select name="objectVals" multiple size="4"><%= options(PropertyUtils.getProperty(f, "objectTypes")) %></select></p><% } %>
<p>Users: <label><input type="radio" name="userGroup" value="all" checked/>all</label> <label><input type="radio" name="userGroup" value="cust"/>selected</label>
<select name="userVals" multiple size="4"><%= options(PropertyUtils.getProperty(f, "users")) %></select></p>
<button type="submit">Find</button> <a id="auditDone" href="<%= m.getPath() %>.do?actionType=done&amp;parentPath=<%= java.net.URLEncoder.encode(String.valueOf(PropertyUtils.getProperty(f, "parentPath")), "UTF-8") %>">Done</a>
</form>
