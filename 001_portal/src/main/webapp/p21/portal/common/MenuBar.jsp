<%@ page contentType="text/html; charset=UTF-8" import="com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm" %><%@ taglib uri="/WEB-INF/portal.tld" prefix="p21" %><%
RightFrameForm f = (RightFrameForm) request.getAttribute("rightFrameForm");
String parms = "$path$=" + (f.getParentPath() == null ? "/" : f.getParentPath());
%><div id="menuBar"><p21:buildMenu type="global" jsType="explore" name="explore" actionXml="explore.xml" stylePrefix="explore" replaceParms="<%= parms %>"/></div>
