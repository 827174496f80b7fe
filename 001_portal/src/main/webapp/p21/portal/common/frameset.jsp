<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ralnoro.ibiomatics.p21.portal.common.BaseForm" %><%
BaseForm f = (BaseForm) request.getAttribute("baseForm");
%><html><head><title><%= ResponseUtils.filter(f.getProductFullName()) %></title></head>
<frameset rows="90,*" id="mainFrameset">
  <frame name="topFrame" src="<%= ResponseUtils.filter(f.getTopFrame()) %>" scrolling="no"/>
  <frameset cols="25%,*" id="contentFrameset">
    <frame name="leftFrame" src="<%= ResponseUtils.filter(f.getLeftFrame()) %>"/>
    <frame name="rightFrame" src="<%= ResponseUtils.filter(f.getRightFrame()) %>"/>
  </frameset>
</frameset></html>
