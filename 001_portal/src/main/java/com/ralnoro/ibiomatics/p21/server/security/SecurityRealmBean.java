/*
 * Writes one AUDIT row for each successful log-in. The row records the caller from Store, level 1,
 * and a text naming the application; an SQL failure becomes a SecurityRealmException.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.sql.Connection;
import java.sql.SQLException;

/** The in-JVM security realm: records successful log-ins in the audit trail. */
public class SecurityRealmBean implements SecurityRealmLocal {
  public void loginSuccessful(String application) throws SecurityRealmException {
    // The connection is closed when the insert ends, whether it succeeded or failed.
    try (Connection c = Store.connect()) {
      Store.update(c, "INSERT INTO AUDIT(USERID, EVENTTYPE, ENTITYTYPE, PATH, LEVEL, VERBATIM) VALUES(?,?,?,?,?,?)",
            Store.getCaller(), "Login", "Application", application, 1, "Login to " + application);
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  public void remove() {
  }
}
