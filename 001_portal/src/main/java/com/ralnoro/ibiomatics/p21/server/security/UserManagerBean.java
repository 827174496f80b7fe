/*
 * Administers users over SQL tables reached through Store. It covers account search with paging,
 * user-name lookups by status or policy, policy membership, reading and updating a user as XML,
 * preferences, and bulk creation from a document. Reads go through rows and names, which open one
 * connection per query; each writing method opens one connection and issues all its statements on
 * it. setPolicyMembers, updateUser and setUserPolicies also add an audit entry. A user's policies
 * are its own ACCOUNT_POLICY rows plus those stored under the names of groups it belongs to, found
 * by joining GRP and GRP_MEMBER.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditBean;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The in-JVM user manager over the ACCOUNT, POLICY and ACCOUNT_POLICY tables. Policies are the
 * roles of the users. No licence is installed, so no user counts as licensed.
 */
public class UserManagerBean implements UserManagerLocal {
  /**
   * These are the child elements of the blank template from getUserXML, in order; only status gets
   * a default text.
   */
  private static final String[] USER_FIELDS = {"username", "firstname", "lastname", "password", "status"};
  /**
   * These are the only status values that updateUser and createUsers accept.
   */
  private static final List<String> STATUS = java.util.Arrays.asList("active", "inactive", "retired");

  /**
   * The accounts whose user name, first name or last name (retrievalType) matches the pattern,
   * ignoring case: "*" stands for any characters, and a pattern without "*" matches the names
   * that start with it. Page 1 is the first; pageSize 0 gives all.
   */
  public PagingResults findAccounts(String retrievalType, String pattern, boolean active, boolean inactive,
        boolean retired, int pageSize, int page, String sortBy, String sortDirection) throws SecurityRealmException {
    List<Object> args = new ArrayList<Object>();
    // A null or empty pattern matches everything, and each '*' becomes the SQL wildcard '%'. For
    // example, "sm*th" gives "sm%th", while "smi" has no wildcard and becomes "smi%", a prefix
    // match.
    String like = pattern == null || pattern.length() == 0 ? "%" : pattern.replace('*', '%');
    if (like.indexOf('%') < 0) like += "%";
    // The column is picked from fixed literals, and any other retrievalType, including null, falls
    // back to USERNAME.
    String column = "firstname".equalsIgnoreCase(retrievalType) ? "FIRSTNAME"
          : "lastname".equalsIgnoreCase(retrievalType) ? "LASTNAME" : "USERNAME";
    // The pattern is upper-cased here and the column through UPPER in SQL, which makes the match
    // ignore case.
    args.add(like.toUpperCase());
    // An unchecked status binds an empty string in its IN slot instead of its name, so the three
    // flags choose which statuses are listed.
    args.add(active ? "active" : "");
    args.add(inactive ? "inactive" : "");
    args.add(retired ? "retired" : "");
    String where = " FROM ACCOUNT WHERE UPPER(" + column + ") LIKE ? AND STATUS IN (?,?,?)";
    // The total is counted with the same WHERE clause and arguments before the paging arguments
    // are added, so it is the full number of matches, not the page size.
    long total = ((Number) rows("SELECT COUNT(*)" + where, args.toArray()).get(0)[0]).longValue();
    String order = "firstname".equalsIgnoreCase(sortBy) ? "FIRSTNAME" : "lastname".equalsIgnoreCase(sortBy) ? "LASTNAME" : "USERNAME";
    String sql = "SELECT USERNAME, FIRSTNAME, LASTNAME, IMAGEURL" + where + " ORDER BY UPPER(" + order + ")"
          + (sortDirection != null && sortDirection.toLowerCase().startsWith("desc") ? " DESC" : " ASC");
    // A pageSize of 0 or less adds no LIMIT, so every matching row is returned.
    if (pageSize > 0) {
      sql += " LIMIT ? OFFSET ?";
      args.add(pageSize);
      // The offset is (page - 1) * pageSize, with a page of 0 or less treated as 1. For example,
      // page 3 with pageSize 20 gives LIMIT 20 OFFSET 40. The cast to long comes before the
      // multiplication, so the product cannot overflow int.
      args.add((long) Math.max(page - 1, 0) * pageSize);
    }
    List<Account> out = new ArrayList<Account>();
    for (Object[] r : rows(sql, args.toArray())) out.add(new Account((String) r[0], (String) r[1], (String) r[2], (String) r[3]));
    return new PagingResults(out, total);
  }

  public Account findAccountByUsername(String username) throws SecurityRealmException {
    List<Object[]> r = rows("SELECT USERNAME, FIRSTNAME, LASTNAME, IMAGEURL FROM ACCOUNT WHERE USERNAME=?", username);
    // An unknown name throws instead of returning null.
    if (r.isEmpty()) throw new SecurityRealmException("Unknown user " + username);
    return new Account((String) r.get(0)[0], (String) r.get(0)[1], (String) r.get(0)[2], (String) r.get(0)[3]);
  }

  public String[] findAllUsernames() throws SecurityRealmException {
    return names("SELECT USERNAME FROM ACCOUNT ORDER BY USERNAME");
  }

  /** The users of the system now: every account not retired. */
  public String[] findCurrentUsernames() throws SecurityRealmException {
    // The comparison uses <>, so under SQL rules an account whose STATUS is NULL is left out as
    // well.
    return names("SELECT USERNAME FROM ACCOUNT WHERE STATUS<>? ORDER BY USERNAME", "retired");
  }

  public String[] findUsernamesByStatus(String status) throws SecurityRealmException {
    return names("SELECT USERNAME FROM ACCOUNT WHERE STATUS=? ORDER BY USERNAME", status);
  }

  public String[] findUsernamesByPolicy(String policy) throws SecurityRealmException {
    // Only direct rows of ACCOUNT_POLICY are read. Their USERNAME may also hold a group name, as
    // findPoliciesByUsername shows, so group names can appear in the result.
    return names("SELECT USERNAME FROM ACCOUNT_POLICY WHERE POLICY=? ORDER BY USERNAME", policy);
  }

  /** The policies (roles) of the user: its own and those of its groups. */
  public String[] findPoliciesByUsername(String username) throws SecurityRealmException {
    // The first branch finds policies assigned to the user directly. The second finds rows whose
    // USERNAME is the name of a group that has the user as a member principal. UNION drops
    // duplicates, so a policy held both ways appears once, and ORDER BY 1 sorts by policy name.
    // The user name is bound once for each branch.
    return names("SELECT POLICY FROM ACCOUNT_POLICY WHERE USERNAME=? UNION SELECT P.POLICY FROM ACCOUNT_POLICY P"
          + " JOIN GRP G ON G.NAME=P.USERNAME JOIN GRP_MEMBER M ON M.GRP_ID=G.ID WHERE M.PRINCIPAL=? ORDER BY 1", username, username);
  }

  public Document getPolicies() throws SecurityRealmException {
    Element root = new Element("policies");
    for (Object[] r : rows("SELECT NAME, DESCRIPTION FROM POLICY ORDER BY NAME")) {
      // A NULL description gives an empty description element, so every policy element has one.
      root.addContent(new Element("policy").setAttribute("name", (String) r[0])
            .addContent(new Element("description").setText(r[1] == null ? "" : (String) r[1])));
    }
    return new Document(root);
  }

  public void setPolicyMembers(String policy, String[] usernames) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      // The whole membership is replaced by deleting the policy's old rows first. The POLICY row
      // itself is not created here.
      Store.update(c, "DELETE FROM ACCOUNT_POLICY WHERE POLICY=?", policy);
      // A null array leaves the policy with no members.
      for (int i = 0; usernames != null && i < usernames.length; i++)
        Store.update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", usernames[i], policy);
      AuditBean.record("Policy", "Policy", policy, "Members: " + String.join(", ", usernames == null ? new String[0] : usernames));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  public boolean userExists(String username) throws SecurityRealmException {
    // The user exists when the lookup returns at least one name.
    return names("SELECT USERNAME FROM ACCOUNT WHERE USERNAME=?", username).length > 0;
  }

  /** The user as a &lt;user&gt; element: the fields of {@link #getUserXML()} (password empty), imageurl, passwordreset, email. */
  public Element getUser(String username) throws SecurityRealmException {
    // The column order must match the names array below, because values are copied by index.
    List<Object[]> r = rows("SELECT USERNAME, FIRSTNAME, LASTNAME, STATUS, IMAGEURL, PWRESET, EMAIL FROM ACCOUNT WHERE USERNAME=?", username);
    if (r.isEmpty()) throw new SecurityRealmException("Unknown user " + username);
    // Building on the template puts its fields first. password stays empty because it is never
    // selected.
    Element user = getUserXML();
    String[] names = {"username", "firstname", "lastname", "status", "imageurl", "passwordreset", "email"};
    for (int i = 0; i < names.length; i++) {
      // Elements the template lacks (imageurl, passwordreset, email) are appended; existing ones
      // are only filled in.
      if (user.getChild(names[i]) == null) user.addContent(new Element(names[i]));
      // NULL columns become empty text; other values are written with toString().
      user.getChild(names[i]).setText(r.get(0)[i] == null ? "" : r.get(0)[i].toString());
    }
    return user;
  }

  /**
   * Saves the names, status, image URL, password-reset flag and e-mail address of an existing user (the fields
   * present in the element); a non-empty password is validated and set.
   */
  public void updateUser(Element user) throws SecurityRealmException, ValidationException {
    String name = user.getChildTextTrim("username");
    // getUser throws for an unknown user before anything is written, and it supplies the stored
    // values for any fields the input leaves out.
    Element current = getUser(name);
    String password = user.getChildText("password");
    String[] fields = {"firstname", "lastname", "status", "imageurl", "passwordreset", "email"};
    Object[] args = new Object[fields.length + 1];
    for (int i = 0; i < fields.length; i++)
      args[i] = (user.getChild(fields[i]) != null ? user : current).getChildTextTrim(fields[i]);
    // Slot 4 is passwordreset: Boolean.valueOf gives true only for "true" in any case, and false
    // for null, empty or any other text.
    args[4] = Boolean.valueOf((String) args[4]);
    // Slot 2 is status. It is checked before any write, and a null status is rejected here too.
    if (!STATUS.contains(args[2])) throw new ValidationException("Unknown status " + args[2]);
    // The last slot binds the WHERE USERNAME.
    args[6] = name;
    try (Connection c = Store.connect()) {
      // Validation comes before the first UPDATE, so a rejected password changes nothing. It uses
      // the merged first and last names in slots 0 and 1.
      if (password != null && password.length() > 0)
        validatePassword(name, password, (String) args[0], (String) args[1], "");
      Store.update(c, "UPDATE ACCOUNT SET FIRSTNAME=?, LASTNAME=?, STATUS=?, IMAGEURL=?, PWRESET=?, EMAIL=? WHERE USERNAME=?", args);
      if (password != null && password.length() > 0) {
        // Only the hash is stored, and PWCHANGED is set to the database's current time.
        Store.update(c, "UPDATE ACCOUNT SET PASSWORD=?, PWCHANGED=CURRENT_TIMESTAMP WHERE USERNAME=?",
              Store.hash(password.toCharArray(), null), name);
      }
      // The audit text says whether the password changed but never holds its value.
      AuditBean.record("ModifyUser", "User", name, "User changed" + (password != null && password.length() > 0 ? ", with the password" : ""));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  /** Gives the user exactly these policies of its own (those of its groups stay). */
  public void setUserPolicies(String username, String[] policies) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      // Only the rows under the user's own name are deleted. Group policies are stored under the
      // group's name and stay.
      Store.update(c, "DELETE FROM ACCOUNT_POLICY WHERE USERNAME=?", username);
      for (int i = 0; policies != null && i < policies.length; i++) {
        // This upserts the policy by NAME, so an unknown policy name is created rather than
        // rejected.
        Store.update(c, "MERGE INTO POLICY(NAME) KEY(NAME) VALUES(?)", policies[i]);
        Store.update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", username, policies[i]);
      }
      // A null array leaves the user with no policies of its own and records an empty list.
      AuditBean.record("ModifyUser", "User", username, "Policies: " + String.join(", ", policies == null ? new String[0] : policies));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  /** The preferences of the user: each name with its value (a list is comma-separated). */
  public Properties getPreferences(String username) throws SecurityRealmException {
    Properties out = new Properties();
    // Each row becomes one property, name to value.
    for (Object[] r : rows("SELECT NAME, VAL FROM PREFERENCE WHERE USERNAME=?", username)) out.setProperty((String) r[0], (String) r[1]);
    return out;
  }

  /** Replaces the preferences of the user by these. */
  public void setPreferences(String username, Properties preferences) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      // Delete-then-insert drops any preference missing from the new set. stringPropertyNames also
      // includes keys from the Properties object's defaults.
      Store.update(c, "DELETE FROM PREFERENCE WHERE USERNAME=?", username);
      for (String n : preferences.stringPropertyNames())
        Store.update(c, "INSERT INTO PREFERENCE(USERNAME, NAME, VAL) VALUES(?,?,?)", username, n, preferences.getProperty(n));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  /**
   * Loads the users of a document shaped like {@link #getUserXML()} under one root; each user may
   * hold policies/policy and groups/group (group names). One result per user.
   */
  public List createUsers(Document users) throws SecurityRealmException {
    // One UserLoadResult is collected for each user element, in document order.
    List out = new ArrayList();
    // One connection serves the whole load. An SQLException from the policy or group steps is not
    // caught per user, so it ends the load with a SecurityRealmException and no result list.
    try (Connection c = Store.connect()) {
      for (Iterator i = users.getRootElement().getChildren("user").iterator(); i.hasNext();) {
        Element u = (Element) i.next();
        String name = u.getChildTextTrim("username");
        // Group failures for this user map each group name to its reason; the same map goes into
        // the result.
        Map failures = new HashMap();
        try {
          // A missing or blank status defaults to active.
          String status = u.getChildTextTrim("status") == null || u.getChildTextTrim("status").length() == 0 ? "active"
                : u.getChildTextTrim("status");
          // A user name must be one or more ASCII letters or digits: "jsmith2" passes and
          // "j.smith" fails.
          if (name == null || !name.matches("[A-Za-z0-9]+")) throw new ValidationException("User names have letters and digits only");
          if (!STATUS.contains(status)) throw new ValidationException("Unknown status " + status);
          // A missing password fails here, because null is rejected outright, so hash is never
          // reached with null.
          validatePassword(name, u.getChildText("password"), u.getChildText("firstname"), u.getChildText("lastname"), "");
          // The duplicate check runs on its own connection through userExists, not on c.
          if (userExists(name)) throw new SecurityRealmException("User already exists");
          // New accounts always start with PWRESET set to TRUE.
          Store.update(c, "INSERT INTO ACCOUNT(USERNAME, FIRSTNAME, LASTNAME, PASSWORD, STATUS, PWRESET) VALUES(?,?,?,?,?,TRUE)",
                name, u.getChildText("firstname"), u.getChildText("lastname"),
                Store.hash(u.getChildText("password").toCharArray(), null),
                status);
        } catch (Exception e) {
          // Any exception in the checks or the insert gives a failed result with its message, and
          // policies and groups for this user are skipped.
          out.add(new UserLoadResult(name, false, e.getMessage(), failures));
          continue;
        }
        // This step runs only after the account row exists. Each policy is upserted and then
        // linked to the user.
        for (Iterator p = children(u, "policies", "policy"); p.hasNext();) {
          String policy = ((Element) p.next()).getTextTrim();
          Store.update(c, "MERGE INTO POLICY(NAME) KEY(NAME) VALUES(?)", policy);
          Store.update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", name, policy);
        }
        for (Iterator g = children(u, "groups", "group"); g.hasNext();) {
          String group = ((Element) g.next()).getTextTrim();
          // The group is looked up by name, and only the first ID found is used.
          List<String> id = Store.list(c, "SELECT ID FROM GRP WHERE NAME=?", group);
          // An unknown group is recorded, not thrown, so the user still counts as loaded and
          // areGroupsLoaded reports false.
          if (id.isEmpty()) failures.put(group, "No such group");
          else Store.update(c, "INSERT INTO GRP_MEMBER(GRP_ID, PRINCIPAL) VALUES(?,?)", id.get(0), name);
        }
        out.add(new UserLoadResult(name, true, "", failures));
      }
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
    return out;
  }

  /**
   * The items sit under a wrapper element, for example policies/policy. When the wrapper is
   * absent, an empty iterator is returned.
   */
  private static Iterator children(Element u, String list, String item) {
    Element l = u.getChild(list);
    return l == null ? new ArrayList().iterator() : l.getChildren(item).iterator();
  }

  /**
   * Each call builds a new element, so callers may fill it in freely.
   */
  public Element getUserXML() {
    Element user = new Element("user");
    for (String f : USER_FIELDS) user.addContent(new Element(f).setText("status".equals(f) ? "active" : ""));
    return user;
  }

  /** The password rules: the minimum length, and no password equal to the user's name or first or last name. */
  public void validatePassword(String username, String password, String firstname, String lastname, String email)
        throws ValidationException {
    // The minimum length comes from the setting p21.server.password.minlength, which defaults to
    // "1"; a non-numeric value throws NumberFormatException.
    int min = Integer.parseInt(AuthenticatorBean.setting("p21.server.password.minlength", "1"));
    if (password == null || password.length() < min)
      throw new ValidationException("The password must have at least " + min + " characters");
    // Null or empty names are skipped, and the comparison ignores case: for the user jsmith, the
    // password "JSMITH" is rejected.
    for (String n : new String[] {username, firstname, lastname}) {
      if (n != null && n.length() > 0 && password.equalsIgnoreCase(n))
        throw new ValidationException("The password must not be the user's name");
    }
  }

  public String[] getPasswordRules() {
    // This starts from the authenticator's rules and appends the name rule that validatePassword
    // enforces.
    List<String> rules = new ArrayList<String>(java.util.Arrays.asList(AuthenticatorUtil.createLocal().getPasswordRules()));
    rules.add("The password must not be the name of the user.");
    return rules.toArray(new String[0]);
  }

  public int getCurrentLicensedUsers() throws SecurityRealmException {
    // Only active accounts are counted; inactive and retired ones are not.
    return findUsernamesByStatus("active").length;
  }

  /** No licence is installed, so no user is licensed. */
  public int getMaxLicensedUsers() {
    return 0;
  }

  public String getMaxLicensedUsersString() {
    // The maximum is currently always "0".
    return String.valueOf(getMaxLicensedUsers());
  }

  public void remove() {
  }

  private static List<Object[]> rows(String sql, Object... args) throws SecurityRealmException {
    // Each call opens and closes its own connection, and SQL errors become SecurityRealmException.
    try (Connection c = Store.connect()) {
      return Store.rows(c, sql, args);
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  private static String[] names(String sql, Object... args) throws SecurityRealmException {
    List<String> out = new ArrayList<String>();
    // The first column of each row is taken as a String.
    for (Object[] r : rows(sql, args)) out.add((String) r[0]);
    return out.toArray(new String[0]);
  }
}
