package com.ralnoro.ibiomatics.p21.server.common;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The p21 server store: an embedded H2 database. Its place is the data directory named by
 * <code>p21.server.data.dir</code> (a system property, else sdd-server.properties), or the JDBC URL of the system property
 * <code>p21.server.store.url</code> (tests use <code>jdbc:h2:mem:...</code>). The schema
 * (p21-schema.sql on the class path) is created on the first connection. The services run for
 * the caller set on the thread ({@link #setCaller}, done per request by {@link CallerFilter}).
 */
public final class Store {
  public static final String RESOURCE = "sdd-server";
  private static final ThreadLocal<String> CALLER = new ThreadLocal<String>();
  private static String url;

  private Store() {}

  public static synchronized Connection connect() throws SQLException {
    if (url == null) {
      String u = System.getProperty("p21.server.store.url");
      if (u == null) {
        u = "jdbc:h2:file:" + new File(dataDir(), "p21").getAbsolutePath() + ";DB_CLOSE_DELAY=-1";
      }
      Connection c = DriverManager.getConnection(u, "sa", "");
      try {
        createSchema(c);
      } finally {
        c.close();
      }
      url = u;
    }
    return DriverManager.getConnection(url, "sa", "");
  }

  /** The data directory: <code>p21.server.data.dir</code> (a system property, else sdd-server.properties), by default p21-data. */
  public static File dataDir() {
    String dir = System.getProperty("p21.server.data.dir", PropertyUtils.getProperty(RESOURCE, "p21.server.data.dir"));
    return new File(dir == null ? "p21-data" : dir);
  }

  /** Sets the user on whose behalf the server services run on this thread (null clears it). */
  public static void setCaller(String user) {
    if (user == null) CALLER.remove();
    else CALLER.set(user);
  }

  public static String getCaller() {
    return CALLER.get();
  }

  /** Forgets the open store, so the next connection opens (and fills) the one now configured. */
  public static synchronized void reset() {
    url = null;
  }

  private static void createSchema(Connection c) throws SQLException {
    String sql;
    try (InputStream in = Store.class.getResourceAsStream("/p21-schema.sql")) {
      sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new SQLException("p21-schema.sql not readable", e);
    }
    try (Statement st = c.createStatement()) {
      for (String s : sql.split(";")) {
        if (s.trim().length() > 0) st.execute(s);
      }
    }
    String admin = PropertyUtils.getProperty(RESOURCE, "p21.server.admin.username");
    String pw = PropertyUtils.getProperty(RESOURCE, "p21.server.admin.password");
    if (admin != null && pw != null && list(c, "SELECT USERNAME FROM ACCOUNT WHERE USERNAME=?", admin).isEmpty()) {
      update(c, "INSERT INTO ACCOUNT(USERNAME, FIRSTNAME, LASTNAME, PASSWORD) VALUES(?,?,?,?)", admin,
            PropertyUtils.getProperty(RESOURCE, "p21.server.admin.firstname"),
            PropertyUtils.getProperty(RESOURCE, "p21.server.admin.lastname"), hash(pw.toCharArray(), null));
      String policies = PropertyUtils.getProperty(RESOURCE, "p21.server.admin.policies");
      for (String p : (policies == null ? "" : policies).split(",")) {
        if (p.trim().length() == 0) continue;
        update(c, "MERGE INTO POLICY(NAME) KEY(NAME) VALUES(?)", p.trim());
        update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", admin, p.trim());
      }
    }
  }

  /**
   * A salted hash "salt:digest"; salt null makes a new salt. A salt that starts with "pbkdf2$" (as new ones do) gives a
   * PBKDF2 (HMAC SHA-256, 600000 rounds) digest, any other the single SHA-256 digest of the hashes stored before it.
   */
  public static String hash(char[] password, String salt) {
    try {
      if (salt == null) {
        byte[] b = new byte[8];
        new SecureRandom().nextBytes(b);
        salt = "pbkdf2$" + HexFormat.of().formatHex(b);
      }
      if (salt.startsWith("pbkdf2$"))
        return salt + ":" + HexFormat.of().formatHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
              .generateSecret(new PBEKeySpec(password, salt.getBytes(StandardCharsets.UTF_8), 600000, 256)).getEncoded());
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(salt.getBytes(StandardCharsets.UTF_8));
      md.update(new String(password).getBytes(StandardCharsets.UTF_8));
      return salt + ":" + HexFormat.of().formatHex(md.digest());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public static boolean matches(char[] password, String stored) {
    return stored != null && password != null && stored.equals(hash(password, stored.substring(0, stored.indexOf(':'))));
  }

  public static int update(Connection c, String sql, Object... args) throws SQLException {
    try (PreparedStatement ps = prepare(c, sql, args)) {
      return ps.executeUpdate();
    }
  }

  /** The rows of a query, each as an Object[] of its columns (a BLOB as its bytes, a CLOB as its text). */
  public static List<Object[]> rows(Connection c, String sql, Object... args) throws SQLException {
    List<Object[]> out = new ArrayList<Object[]>();
    try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery()) {
      int n = rs.getMetaData().getColumnCount();
      while (rs.next()) {
        Object[] row = new Object[n];
        for (int i = 0; i < n; i++) {
          Object o = rs.getObject(i + 1);
          row[i] = o instanceof Blob ? ((Blob) o).getBytes(1, (int) ((Blob) o).length())
                : o instanceof Clob ? ((Clob) o).getSubString(1, (int) ((Clob) o).length()) : o;
        }
        out.add(row);
      }
    }
    return out;
  }

  /** The first column of each row, as strings. */
  public static List<String> list(Connection c, String sql, Object... args) throws SQLException {
    List<String> out = new ArrayList<String>();
    for (Object[] r : rows(c, sql, args)) out.add(r[0] == null ? null : r[0].toString());
    return out;
  }

  private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
    PreparedStatement ps = c.prepareStatement(sql);
    for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
    return ps;
  }
}
