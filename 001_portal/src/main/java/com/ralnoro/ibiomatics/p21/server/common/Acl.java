package com.ralnoro.ibiomatics.p21.server.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * The access control entries of the content store (table ACL). The owner of an object may do
 * anything with it; an object without entries is open to everyone; otherwise an entry of the user,
 * or of a group the user belongs to, must grant the right. No user (the server itself) may do all.
 */
public final class Acl {
  public static final int READ = 0, WRITE = 1, DELETE = 2, MANAGE = 3;
  private static final String[] COLUMNS = {"R", "W", "D", "M"};

  private Acl() {}

  public static boolean allows(Connection c, String path, String user, int right) throws SQLException {
    if (user == null || user.equals(first(Store.list(c, "SELECT OWNER FROM ENTITY WHERE PATH=?", path)))) return true;
    List<Object[]> entries = Store.rows(c, "SELECT HANDLE, PTYPE, " + COLUMNS[right] + " FROM ACL WHERE PATH=?", path);
    if (entries.isEmpty()) return true;
    List<String> groups = Store.list(c, "SELECT GRP_ID FROM GRP_MEMBER WHERE PRINCIPAL=?", user);
    for (Object[] e : entries) {
      String handle = (String) e[0];
      boolean mine = "group".equals(e[1]) ? groups.contains(handle.substring(handle.lastIndexOf(':') + 1)) : handle.equals(user);
      if (mine && "true".equals(e[2])) return true;
    }
    return false;
  }

  private static String first(List<String> l) {
    return l.isEmpty() ? null : l.get(0);
  }
}
