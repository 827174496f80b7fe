/*
 * Records web-application server sessions as PLATFORM_SESSION rows in the Store and reloads the
 * JDK logging configuration. createSession inserts a row keyed by a fresh token together with
 * application, user name and session id, and returns that token. removeSession deletes by
 * application and session id, so ending a session needs no token. Each call opens and closes its
 * own connection.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.io.InputStream;
import java.sql.Connection;
import java.util.UUID;
import java.util.logging.LogManager;

import javax.servlet.http.HttpSession;

/** The in-JVM platform service: server sessions of the web applications, kept in the store. */
public class PlatformBean implements PlatformLocal {
  public String createSession(String application, String username, String sessionId, HttpSession session) throws Exception {
    // A random UUID gives a token unrelated to the container's session id.
    String token = UUID.randomUUID().toString();
    try (Connection c = Store.connect()) {
      Store.update(c, "INSERT INTO PLATFORM_SESSION(TOKEN, APP, USERNAME, SESSIONID) VALUES(?,?,?,?)",
            token, application, username, sessionId);
    }
    return token;
  }

  public void removeSession(String application, String sessionId) throws Exception {
    try (Connection c = Store.connect()) {
      Store.update(c, "DELETE FROM PLATFORM_SESSION WHERE APP=? AND SESSIONID=?", application, sessionId);
    }
  }

  /** Re-reads the logging configuration (logging.properties on the class path, else the JDK's). */
  public void reloadLoggingConfiguration() throws Exception {
    try (InputStream in = PlatformBean.class.getResourceAsStream("/logging.properties")) {
      if (in == null) LogManager.getLogManager().readConfiguration();
      else LogManager.getLogManager().readConfiguration(in);
    }
  }

  public void remove() {
  }
}
