/*
 * Answers access questions about content paths and stores e-signature and permission data, opening
 * a fresh Store connection in each method. isWriteable and isReadable look the path up in ENTITY,
 * resolve the principal (the caller when null) and leave the permission decision to Acl.allows.
 * Signers are kept as an ordered list in ESIGN_SIGNER, signatures are appended as SIGNATURE rows,
 * and permissions are ACL rows per path that setPermissions can copy to entities under a path.
 * Database errors are rethrown as WebDAVException.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditBean;
import com.ralnoro.ibiomatics.p21.server.common.Acl;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelBean;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.TimeZone;

/**
 * The in-JVM content-store access checks. An entity is writeable when it exists, is neither
 * checked out nor locked by another user, and its permissions ({@link Acl}) let the user write;
 * readable when it exists and they let the user read.
 */
public class WebDAVBean implements WebDAVLocal {

  public boolean isWriteable(String path) throws WebDAVException {
    // This checks for the current caller.
    return isWriteable(path, null);
  }

  public boolean isWriteable(String path, String principal) throws WebDAVException {
    try (Connection c = Store.connect()) {
      List<Object[]> r = Store.rows(c, "SELECT CHECKEDOUTBY, LOCKEDBY FROM ENTITY WHERE PATH=?", path);
      // A path with no ENTITY row is never writeable.
      if (r.isEmpty()) return false;
      String user = principal == null ? Store.getCaller() : principal;
      // A NULL CHECKEDOUTBY or LOCKEDBY means free; otherwise it must equal the user. The checks
      // short-circuit, so Acl.allows runs only when neither hold blocks. For example, a path
      // locked by user A and asked for user B gives false without the ACL check.
      return (r.get(0)[0] == null || r.get(0)[0].equals(user)) && (r.get(0)[1] == null || r.get(0)[1].equals(user))
            && Acl.allows(c, path, user, Acl.WRITE);
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public boolean isReadable(String path, String principal) throws WebDAVException {
    try (Connection c = Store.connect()) {
      // An unknown path is unreadable. Reading has no check-out or lock test, so only existence
      // and the READ permission count.
      return !Store.list(c, "SELECT PATH FROM ENTITY WHERE PATH=?", path).isEmpty()
            && Acl.allows(c, path, principal == null ? Store.getCaller() : principal, Acl.READ);
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public String[] getAssignedSigners(String path) throws WebDAVException {
    try (Connection c = Store.connect()) {
      // POS keeps the order in which setAssignedSigners stored the signers.
      return Store.list(c, "SELECT SIGNER FROM ESIGN_SIGNER WHERE PATH=? ORDER BY POS", path).toArray(new String[0]);
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public void setAssignedSigners(String path, String[] signers) throws WebDAVException {
    try (Connection c = Store.connect()) {
      // All old signers are deleted first, and POS is the array index starting at 0. A null array
      // clears the list.
      Store.update(c, "DELETE FROM ESIGN_SIGNER WHERE PATH=?", path);
      for (int i = 0; signers != null && i < signers.length; i++)
        Store.update(c, "INSERT INTO ESIGN_SIGNER(PATH, POS, SIGNER) VALUES(?,?,?)", path, i, signers[i]);
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public List<Object[]> getSignatures(String path, String version) throws WebDAVException {
    try (Connection c = Store.connect()) {
      List<Object[]> rows = Store.rows(c, "SELECT SIGNER, SIGNED, VERSION, REASON, DESCRIPTION, LOCATION, SIGNATURE,"
            + " CERTIFICATE FROM SIGNATURE WHERE PATH=? AND (? IS NULL OR VERSION=?) ORDER BY SIGNED, ID", path, version, version);
      for (Object[] r : rows) {
        // SIGNED is replaced in place by a GMT string in XMLUtils' default date-time format; the
        // other columns stay as the driver returns them.
        r[1] = XMLUtils.convertToString((java.util.Date) r[1], XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT"));
      }
      return rows;
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public void addSignature(String path, String version, String reason, String description, String signature, byte[] certificate)
        throws WebDAVException {
    try (Connection c = Store.connect()) {
      Store.update(c, "INSERT INTO SIGNATURE(PATH, VERSION, SIGNER, REASON, DESCRIPTION, LOCATION, SIGNATURE, CERTIFICATE)"
            + " VALUES(?,?,?,?,?,?,?,?)", path, version, Store.getCaller(), reason, description, path, signature, certificate);
      // The audit entry gets no entity type, and the reason part is left off when the reason is
      // null.
      AuditBean.record("Sign", null, path, "Signed version " + version + (reason == null ? "" : ": " + reason));
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public List<String[]> getPermissions(String path) throws WebDAVException {
    List<String[]> out = new java.util.ArrayList<String[]>();
    try (Connection c = Store.connect()) {
      // The column order (HANDLE, NAME, PTYPE, then the eight flags) is the entry layout that
      // setPermissions reads back.
      for (Object[] r : Store.rows(c, "SELECT HANDLE, NAME, PTYPE, R, W, D, M, RI, WI, DI, MI FROM ACL WHERE PATH=? ORDER BY NAME", path))
        out.add(java.util.Arrays.copyOf(r, r.length, String[].class));
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
    return out;
  }

  public void setPermissions(String path, List<String[]> entries, boolean deep) throws WebDAVException {
    try (Connection c = Store.connect()) {
      List<String> paths = new java.util.ArrayList<String>();
      paths.add(path);
      // With deep, every ENTITY path matching ObjectModelBean.prefix(path) under LIKE also
      // receives the same entries.
      if (deep) paths.addAll(Store.list(c, "SELECT PATH FROM ENTITY WHERE PATH LIKE ?", ObjectModelBean.prefix(path)));
      for (String p : paths) {
        // Each path's existing entries are replaced, not merged.
        Store.update(c, "DELETE FROM ACL WHERE PATH=?", p);
        // Each entry needs at least 11 elements, indexed 0 to 10 in getPermissions' column order.
        for (String[] e : entries)
          Store.update(c, "INSERT INTO ACL(PATH, HANDLE, NAME, PTYPE, R, W, D, M, RI, WI, DI, MI) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
                p, e[0], e[1], e[2], e[3], e[4], e[5], e[6], e[7], e[8], e[9], e[10]);
      }
      // The audit records the entry count and whether the change went deep.
      AuditBean.record("Permissions", null, path, entries.size() + " access entries" + (deep ? ", also below it" : ""));
    } catch (SQLException e) {
      throw new WebDAVException(e.getMessage(), e);
    }
  }

  public void remove() {
  }
}
