/*
 * Manages groups stored in GRP, with their member principals in GRP_MEMBER, and returns them as
 * JDOM Documents. findAll and findById read group rows and pass each, with the still-open
 * connection, to group, which adds the members sorted by principal. Writes go through update, each
 * statement on a connection of its own. create, setMembers and delete also record an audit entry
 * through AuditBean.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditBean;
import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The in-JVM group manager over GRP and GRP_MEMBER. A group is
 * &lt;group id=".."&gt;&lt;name/&gt;&lt;description/&gt;&lt;members&gt;&lt;principal/&gt;...&lt;/members&gt;&lt;/group&gt;.
 */
public class GroupManagerBean implements GroupManagerLocal {

  public Document findAll() throws SecurityRealmException {
    Element root = new Element("groups");
    try (Connection c = Store.connect()) {
      // Groups come sorted by NAME; with no rows the result is an empty groups root, not an error.
      for (Object[] r : Store.rows(c, "SELECT ID, NAME, DESCRIPTION FROM GRP ORDER BY NAME")) root.addContent(group(c, r));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
    return new Document(root);
  }

  public Document findById(String id) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      List<Object[]> r = Store.rows(c, "SELECT ID, NAME, DESCRIPTION FROM GRP WHERE ID=?", id);
      if (r.isEmpty()) throw new SecurityRealmException("Unknown group " + id);
      // group runs its member query on c, so it must be called before the try block closes the
      // connection.
      return new Document(group(c, r.get(0)));
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  /**
   * r holds {ID, NAME, DESCRIPTION}; a null DESCRIPTION becomes an empty description element.
   */
  private static Element group(Connection c, Object[] r) throws SQLException {
    Element members = new Element("members");
    for (String p : Store.list(c, "SELECT PRINCIPAL FROM GRP_MEMBER WHERE GRP_ID=? ORDER BY PRINCIPAL", r[0]))
      members.addContent(new Element("principal").setText(p));
    return new Element("group").setAttribute("id", (String) r[0])
          .addContent(new Element("name").setText((String) r[1]))
          .addContent(new Element("description").setText(r[2] == null ? "" : (String) r[2])).addContent(members);
  }

  public boolean exists(String name) throws SecurityRealmException {
    // Matches on NAME, not on ID.
    return !query("SELECT ID FROM GRP WHERE NAME=?", name).isEmpty();
  }

  public String create(String name, String description) throws SecurityRealmException {
    String id = UUID.randomUUID().toString();
    update("INSERT INTO GRP(ID, NAME, DESCRIPTION) VALUES(?,?,?)", id, name, description);
    // This audit entry names the group by name, while setMembers and delete record the id.
    AuditBean.record("Group", "Group", name, "Group created");
    return id;
  }

  public void setMembers(String id, String[] principals) throws SecurityRealmException {
    // Replaces rather than merges: all current members are deleted, then each principal is
    // inserted. Example: members {a, b} and setMembers(id, {b, c}) end as {b, c}; a null array
    // leaves the group empty and audits "Members: ".
    update("DELETE FROM GRP_MEMBER WHERE GRP_ID=?", id);
    for (int i = 0; principals != null && i < principals.length; i++)
      update("INSERT INTO GRP_MEMBER(GRP_ID, PRINCIPAL) VALUES(?,?)", id, principals[i]);
    AuditBean.record("Group", "Group", id, "Members: " + String.join(", ", principals == null ? new String[0] : principals));
  }

  public void setDescription(String id, String description) throws SecurityRealmException {
    // Changes only the description and records no audit entry.
    update("UPDATE GRP SET DESCRIPTION=? WHERE ID=?", description, id);
  }

  /** Deletes the group with its members and the policies it held (a policy member is a user or a group name). */
  public void delete(String id) throws SecurityRealmException {
    // Runs while the GRP row still exists, because the subquery finds the group's NAME through
    // that row; deleting GRP first would leave its policies behind.
    update("DELETE FROM ACCOUNT_POLICY WHERE USERNAME IN (SELECT NAME FROM GRP WHERE ID=?)", id);
    update("DELETE FROM GRP_MEMBER WHERE GRP_ID=?", id);
    // Recorded before the GRP row is removed, and by id.
    AuditBean.record("Group", "Group", id, "Group deleted");
    update("DELETE FROM GRP WHERE ID=?", id);
  }

  public void remove() {
  }

  /**
   * Returns the first column of each matching row as strings, on a connection of its own;
   * SQLException becomes SecurityRealmException.
   */
  private static List<String> query(String sql, Object... args) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      return Store.list(c, sql, args);
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }

  /**
   * Runs one statement on a connection of its own, wrapping SQLException in SecurityRealmException
   * with the cause kept.
   */
  private static void update(String sql, Object... args) throws SecurityRealmException {
    try (Connection c = Store.connect()) {
      Store.update(c, sql, args);
    } catch (SQLException e) {
      throw new SecurityRealmException(e.getMessage(), e);
    }
  }
}
