<%@ page import="java.io.File,java.nio.file.Files,com.ralnoro.ibiomatics.p21.portal.service.Application" %><%
// The .tdfxml file an audit trail export wrote (only files of the shared temp dir's "auditing" folder).
File dir = new File(Application.getSharedTempDir(), "auditing").getCanonicalFile();
File file = new File(String.valueOf(request.getParameter("file"))).getCanonicalFile();
if (!file.getPath().startsWith(dir.getPath() + File.separator) || !file.isFile()) { response.sendError(404); return; }
response.setContentType("text/xml; charset=UTF-8");
response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
out.clearBuffer();
out.write(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
%>
