/*
 * Ties each HTTP session to a server session held by the platform bean, keyed by the web
 * application's display name and the HTTP session id. checkSession creates the server session the
 * first time a request arrives without a cached token and stores the returned token in a session
 * attribute. removeSession ends the server session and is called by SessionListener when the HTTP
 * session is destroyed.
 */
package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.server.platform.PlatformLocal;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilities for managing the server session data.
 * 
 */
public class SessionManager {
  private static String CLASSNAME = SessionManager.class.getName();
  private static Log log = LogFactory.getLog(CLASSNAME);
  /**
   * Attribute key whose presence marks an HTTP session that already has a server session.
   */
  private static final String SESSION_SECURITY_TOKEN = CLASSNAME
        + ".security.token";

  private static String getApplicationName(HttpSession session) {
    return getApplicationName(session.getServletContext());
  }

  private static String getApplicationName(ServletContext context) {
    String name = context.getServletContextName();
    // A context whose display name is null or empty is named "Unknown Application", so creating
    // and removing a session use the same key.
    if(name == null || name.equals("")) {
      name = "Unknown Application";
    }
    return name;
  }
  
  /**
   * Removes the server session belonging to the given HTTP session; failures
   * are logged.
   * @param session
   */
  public static void removeSession(HttpSession session) {
    boolean debug = log.isDebugEnabled();
    try {
      PlatformUtil.getLocalHome().create().removeSession(
            getApplicationName(session), session.getId());
      if (debug) {
        log.debug("Session was removed -> " + session.getId());
      }
    } catch (Exception ex) {
      log.error("Could not remove server session -> " + session.getId(), ex);
    }
  }

  public static void checkSession(HttpServletRequest hreq)
        throws ServletException {
    boolean debug = log.isDebugEnabled();
    // getSession() creates the HTTP session if needed, so the token lookup always has a session to
    // read.
    HttpSession session = hreq.getSession();
    String token = (String) session.getAttribute(SESSION_SECURITY_TOKEN);
    if (token == null) {
      try {
        PlatformLocal platform = PlatformUtil.getLocalHome().create();
        SecurityRealmLocal realm = SecurityRealmUtil.getLocalHome().create();
        // A request without a user principal throws here, and the catch below turns that into a
        // ServletException.
        String username = hreq.getUserPrincipal().getName();
        if (debug) {
          log.debug("Creating server session -> " + session.getId() + " for "
                + username);
        }
        token = platform.createSession(
              getApplicationName(session),
              username,
              session.getId(),
              session);
        // The token is stored before loginSuccessful is called. If that call fails, this request
        // still gets a ServletException, but later requests find the token and do not create a
        // second server session.
        session.setAttribute(SESSION_SECURITY_TOKEN, token);
        realm.loginSuccessful(getApplicationName(session));
      } catch (Exception ex) {
        log.error("Could not create server session", ex);
        throw new ServletException("Could not create server session");
      }
    }
  }
  
   
  /**
   * Lazily resolved class reference used to name the logger.
   */
   
  
}
