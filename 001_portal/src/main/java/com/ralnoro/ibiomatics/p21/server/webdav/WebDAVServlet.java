package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.common.Acl;
import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The HTTP face of the content store (the href of an object): GET answers the content of the
 * object at the path after the servlet path, when the user may read it.
 */
public class WebDAVServlet extends HttpServlet {
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    String path = request.getPathInfo() == null ? "/" : request.getPathInfo();
    try (Connection c = Store.connect()) {
      List<Object[]> r = Store.rows(c, "SELECT CONTENT, NAME FROM ENTITY WHERE PATH=?", path);
      if (r.isEmpty()) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
      } else if (!Acl.allows(c, path, request.getRemoteUser(), Acl.READ)) {
        response.sendError(HttpServletResponse.SC_FORBIDDEN, path);
      } else {
        byte[] content = r.get(0)[0] == null ? new byte[0] : (byte[]) r.get(0)[0];
        String type = getServletContext().getMimeType((String) r.get(0)[1]);
        response.setContentType(type == null ? "application/octet-stream" : type);
        response.setContentLength(content.length);
        response.getOutputStream().write(content);
      }
    } catch (SQLException e) {
      throw new ServletException(e.getMessage(), e);
    }
  }
}
