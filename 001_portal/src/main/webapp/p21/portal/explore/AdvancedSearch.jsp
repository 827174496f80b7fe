<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm" %><%
// The advanced search: where to search, the type, and one criterion (attribute, operator, value).
MainContentForm f = (MainContentForm) request.getAttribute("mainContentForm");
String[] types = f.getTypeNames() == null ? new String[0] : f.getTypeNames().split(",");
String[] attrs = {"displayname", "description", "owner", "modifiedBy"};
%><html><head><link rel="stylesheet" href="/p21/static/portal.css"/></head><body>
<form action="/p21/mainContent.do" method="get" id="advancedSearch"><input type="hidden" name="isSearch" value="true"/><input type="hidden" name="searchScope" value="portal_advanced"/><input type="hidden" name="groupAction" value=""/>
<p>Search in <input type="text" name="searchContext" value="<%= ResponseUtils.filter(f.getSearchContext()) %>"/></p>
<p>Type <select name="typeDefName"><option value="any">any</option><% for (int i = 0; i < types.length; i++) { %><option><%= ResponseUtils.filter(types[i]) %></option><% } %></select></p>
<p><select name="attributeName"><% for (int i = 0; i < attrs.length; i++) { %><option><%= attrs[i] %></option><% } %></select>
<select name="operator"><option>contains</option><option>equals</option><option>startsWith</option><option>endsWith</option></select>
<input type="text" name="attributeValue"/> <label><input type="checkbox" name="caseSensitive" value="true"/> match case</label><input type="hidden" name="match" value="all"/></p>
<input type="submit" value="Search"/></form></body></html>
