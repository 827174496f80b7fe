/*
 * Implements the repository's object model over SQL tables: ENTITY rows keyed by slash-separated
 * PATH hold properties and content, TYPEDEF rows hold types and their allowed child types,
 * ENTITY_VERSION holds numbered versions, and ACL, SIGNATURE and ESIGN_SIGNER rows follow an
 * entity's path. Every statement goes through rows or update, each opening its own connection and
 * wrapping SQLException in ObjectModelException. entity and typeDef look a row up and throw om101
 * or om110 when it is missing, so many methods call them first only as existence checks. Changes
 * are recorded with AuditBean after their statements have run.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditBean;
import com.ralnoro.ibiomatics.p21.server.common.Acl;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.common.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The in-JVM object model: the repository's entities in the ENTITY table (content as a BLOB),
 * their types in TYPEDEF, on behalf of the caller of the thread ({@link Store#getCaller()}).
 */
public class ObjectModelBean implements ObjectModelLocal {
  /**
   * Defines the index of every entity row: 0 PATH, 1 NAME, 2 TYPEDEF, 3 DISPLAYNAME, 4
   * DESCRIPTION, 5 OWNER, 6 MODIFIED, 7 MODIFIEDBY, 8 VERSIONED, 9 CHECKEDOUTBY, 10 LOCKEDBY, 11
   * content length, 12 whether the type is a container; reordering breaks every r[n] below.
   */
  private static final String COLUMNS = "PATH, NAME, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIED, MODIFIEDBY,"
        + " VERSIONED, CHECKEDOUTBY, LOCKEDBY, OCTET_LENGTH(CONTENT), (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)";

  public Document getEntityPropsByPath(String path) throws ObjectModelException {
    Object[] r = entity(path);
    // The root is named after the type, which saveEntity falls back to when typeDefName is absent.
    Element root = new Element((String) r[2]).setAttribute("path", path).setAttribute("href", href(path));
    // Nulls skip PATH and NAME, already given by the path attribute; the array ends at index 10,
    // so content length and container flag are not emitted.
    String[] names = {null, null, "typeDefName", "displayname", "description", "owner", "modified", "modifiedBy",
          "versioned", "checkedOutBy", "lockedBy"};
    for (int i = 0; i < names.length; i++)
      if (names[i] != null) root.addContent(new Element(names[i]).setText(r[i] == null ? "" : r[i].toString()));
    root.addContent(new Element("id").setText(path));
    // SOURCE is not among COLUMNS, so it takes a second query; its element appears only when set.
    String source = (String) rows("SELECT SOURCE FROM ENTITY WHERE PATH=?", path).get(0)[0];
    if (source != null) root.addContent(new Element("source").setText(source));
    return new Document(root);
  }

  /**
   * The properties of a version of the object (version null or "": of the object itself): its description,
   * date and author, with the elements version, versionComment and contentDigest (SHA-256 of its content, Base64).
   */
  public Document getEntityPropsByPath(String path, String version) throws ObjectModelException {
    Document doc = getEntityPropsByPath(path);
    if (version == null || version.length() == 0) return doc;
    // Only 1 to 9 digits count as a version number, keeping Integer.valueOf within int range; "v2"
    // or "1234567890" finds no rows and ends in om140.
    List<Object[]> r = version.matches("\\d{1,9}") ? rows("SELECT CREATED, CREATEDBY, VCOMMENT, DESCRIPTION, CONTENT FROM ENTITY_VERSION"
          + " WHERE PATH=? AND VNUM=?", path, Integer.valueOf(version)) : new java.util.ArrayList<Object[]>();
    if (r.isEmpty()) throw new ObjectModelException("om140", "No version " + version + " of " + path);
    // setAttribute returns the same root, now pointing at the version, e.g.
    // /p21/webdav/a/b?version=3.
    Element root = doc.getRootElement().setAttribute("href", href(path) + "?version=" + version);
    // Replaces the current object's values copied above with the version's; modified is
    // String.valueOf of CREATED.
    root.getChild("modified").setText(String.valueOf(r.get(0)[0]));
    root.getChild("modifiedBy").setText(text(r.get(0)[1]));
    root.getChild("description").setText(text(r.get(0)[3]));
    root.addContent(new Element("version").setText(version)).addContent(new Element("versionComment").setText(text(r.get(0)[2])));
    try {
      // A null content is hashed as zero bytes, so every version gets a digest.
      byte[] content = r.get(0)[4] == null ? new byte[0] : (byte[]) r.get(0)[4];
      root.addContent(new Element("contentDigest").setText(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content))));
    } catch (Exception e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
    return doc;
  }

  public Document getChildren(String path, boolean usePermissions) throws ObjectModelException {
    return children(path, "", usePermissions);
  }

  public Document getContainerChildren(String path, boolean usePermissions) throws ObjectModelException {
    // Appended to the WHERE clause, keeping only children whose type has ISCONTAINER set;
    // getChildren passes no filter.
    return children(path, " AND (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)", usePermissions);
  }

  /** The children of the path; with usePermissions only those the caller may read. */
  private Document children(String path, String filter, boolean usePermissions) throws ObjectModelException {
    // A missing parent throws om101 instead of yielding an empty list.
    entity(path);
    Element root = new Element("Entities").setAttribute("path", path);
    for (Object[] r : rows("SELECT " + COLUMNS + " FROM ENTITY WHERE PARENT=?" + filter + " ORDER BY NAME", path)) {
      // Each child is checked with its own ACL query and connection.
      if (usePermissions && !allowed((String) r[0], Acl.READ)) continue;
      // checkedOut and locked come from whether CHECKEDOUTBY and LOCKEDBY are set; the time is
      // formatted in GMT and a null content length shows as 0.
      Element e = new Element("Entity").setAttribute("path", (String) r[0]).setAttribute("name", (String) r[1])
            .setAttribute("id", (String) r[0]).setAttribute("href", href((String) r[0])).setAttribute("typeDefName", (String) r[2])
            .setAttribute("type", (String) r[2]).setAttribute("description", r[4] == null ? "" : (String) r[4])
            .setAttribute("owner", String.valueOf(r[5]))
            .setAttribute("getlastmodified", XMLUtils.convertToString((Date) r[6], XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT")))
            .setAttribute("modifiedBy", r[7] == null ? "" : (String) r[7]).setAttribute("versioned", String.valueOf(r[8]))
            .setAttribute("checkedOut", String.valueOf(r[9] != null)).setAttribute("checkedOutBy", r[9] == null ? "" : (String) r[9])
            .setAttribute("locked", String.valueOf(r[10] != null))
            .setAttribute("getcontentlength", r[11] == null ? "0" : r[11].toString())
            .setAttribute("isContainer", String.valueOf(r[12]));
      root.addContent(e);
    }
    return new Document(root);
  }

  public boolean entityExistsByPath(String path) throws ObjectModelException {
    return !rows("SELECT PATH FROM ENTITY WHERE PATH=?", path).isEmpty();
  }

  /** Moves (renames) the entity and everything below it, with their permissions; an existing target is refused (om122). */
  public void moveEntityByPath(String source, String target) throws ObjectModelException {
    move(source, target);
    // The type is read back at the target, which exists only once move has rewritten the rows.
    AuditBean.record("Move", (String) entity(target)[2], target, "Moved from " + source);
  }

  private void move(String source, String target) throws ObjectModelException {
    // Validates before any statement runs, so a refused move changes nothing.
    checkTarget(source, target);
    // cut + 1 is the 1-based SUBSTRING start after the source prefix: moving /a/b to /x/y, cut is
    // 4, so /a/b/c becomes /x/y || SUBSTRING('/a/b/c', 5) = /x/y/c, and /a/b itself becomes /x/y.
    int cut = source.length();
    // Only the moved object takes the target's parent, name and display name; descendants keep
    // their names and get PARENT rewritten like PATH. Every moved row is stamped with the caller
    // and current time.
    update("UPDATE ENTITY SET PATH=? || SUBSTRING(PATH, ?), PARENT=CASE WHEN PATH=? THEN ? ELSE ? || SUBSTRING(PARENT, ?) END,"
          + " NAME=CASE WHEN PATH=? THEN ? ELSE NAME END, DISPLAYNAME=CASE WHEN PATH=? THEN ? ELSE DISPLAYNAME END,"
          + " MODIFIED=CURRENT_TIMESTAMP, MODIFIEDBY=? WHERE PATH=? OR PATH LIKE ?", target, cut + 1, source, parent(target),
          target, cut + 1, source, name(target), source, name(target), Store.getCaller(), source, prefix(source));
    update("UPDATE ACL SET PATH=? || SUBSTRING(PATH, ?) WHERE PATH=? OR PATH LIKE ?", target, cut + 1, source, prefix(source));
    // Versions and signatures are keyed by path, so they are rewritten with the same prefix rule
    // as ENTITY and ACL.
    for (String t : new String[] {"ENTITY_VERSION", "SIGNATURE", "ESIGN_SIGNER"})
      update("UPDATE " + t + " SET PATH=? || SUBSTRING(PATH, ?) WHERE PATH=? OR PATH LIKE ?", target, cut + 1, source, prefix(source));
  }

  private void checkTarget(String source, String target) throws ObjectModelException {
    entity(source);
    if (entityExistsByPath(target)) throw new ObjectModelException("om122", "An object already exists at " + target);
    // Comparing with source + "/" lets /a move to /ab while refusing /a/b.
    if (target.startsWith(source + "/")) throw new ObjectModelException("om123", "An object can not be placed inside itself: " + target);
    // Throws om101 when the target's parent does not exist.
    entity(parent(target));
  }

  /** Copies the entity and everything below it; an existing target is refused (om122). */
  public void copyEntityByPath(String source, String target) throws ObjectModelException {
    checkTarget(source, target);
    int cut = source.length();
    // One INSERT ... SELECT copies the subtree with the same prefix rewriting as move; columns
    // outside the list, such as CHECKEDOUTBY, LOCKEDBY, SOURCE and TRASHCAN, take the table's
    // defaults, and versions, ACL and signature rows are not copied.
    update("INSERT INTO ENTITY(PATH, NAME, PARENT, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIEDBY, VERSIONED, CONTENT)"
          + " SELECT ? || SUBSTRING(PATH, ?), CASE WHEN PATH=? THEN ? ELSE NAME END,"
          + " CASE WHEN PATH=? THEN ? ELSE ? || SUBSTRING(PARENT, ?) END, TYPEDEF, CASE WHEN PATH=? THEN ? ELSE DISPLAYNAME END,"
          + " DESCRIPTION, OWNER, ?, VERSIONED, CONTENT FROM ENTITY WHERE PATH=? OR PATH LIKE ?", target, cut + 1, source,
          name(target), source, parent(target), target, cut + 1, source, name(target), Store.getCaller(), source, prefix(source));
    AuditBean.record("Copy", (String) entity(target)[2], target, "Copied from " + source);
  }

  public void deleteEntityByPath(String path) throws ObjectModelException {
    if ("/".equals(path)) throw new ObjectModelException("om100", "The root folder can not be deleted");
    String type = (String) entity(path)[2];
    String trash = getTrashcanPath(path);
    // The trash can is used only when it exists and is neither the object, nor above it, nor
    // inside it: deleting /trash/x with trash can /trash, or deleting the folder holding the trash
    // can, removes for good.
    if (trash != null && entityExistsByPath(trash) && !trash.equals(path) && !path.startsWith(trash + "/")
          && !trash.startsWith(path + "/")) {
      // into the trash can, under a name not yet taken there
      String target = ("/".equals(trash) ? "" : trash) + "/" + name(path);
      // A taken name gets a counter from 2: if /trash/report exists, the next tries are
      // /trash/report (2), /trash/report (3); a root trash can avoids a double slash.
      for (int n = 2; entityExistsByPath(target); n++) target = ("/".equals(trash) ? "" : trash) + "/" + name(path) + " (" + n + ")";
      move(path, target);
      AuditBean.record("Delete", type, path, "Deleted into the trash can: " + target);
      return;
    }
    // The object and everything under it go from ENTITY and every path-keyed table.
    update("DELETE FROM ENTITY WHERE PATH=? OR PATH LIKE ?", path, prefix(path));
    update("DELETE FROM ACL WHERE PATH=? OR PATH LIKE ?", path, prefix(path));
    for (String t : new String[] {"ENTITY_VERSION", "SIGNATURE", "ESIGN_SIGNER"})
      update("DELETE FROM " + t + " WHERE PATH=? OR PATH LIKE ?", path, prefix(path));
    AuditBean.record("Delete", type, path, "Deleted " + path);
  }

  /** A new, unsaved entity of the type: its properties with an empty path. */
  public Document createEntityByName(String typeDefName) throws ObjectModelException {
    // Only checks the type exists (om110); nothing is stored until saveEntity.
    typeDef(typeDefName);
    Element root = new Element("Properties").setAttribute("path", "").setAttribute("href", "");
    for (String n : new String[] {"displayname", "description"}) root.addContent(new Element(n));
    root.addContent(new Element("typeDefName").setText(typeDefName));
    return new Document(root);
  }

  /**
   * Saves the properties (root attribute path, children displayname/description/typeDefName/source; the type
   * is else the root's name). A new displayname renames the object (om020 if the name is taken).
   */
  public String saveEntity(Document properties, File content) throws ObjectModelException {
    Element root = properties.getRootElement();
    String path = root.getAttributeValue("path");
    // The root's path attribute wins when non-empty; otherwise a path child element is used.
    if (path == null || path.length() == 0) path = root.getChildTextTrim("path");
    String type = root.getChildTextTrim("typeDefName");
    if (type == null || type.length() == 0) type = root.getName();
    String displayname = root.getChildTextTrim("displayname");
    // Rejects a path with an empty last step such as "/a/" and a displayname that is empty or
    // holds '/'; a missing displayname is allowed and keeps the current name.
    if (name(path).length() == 0 || (displayname != null && (displayname.length() == 0 || displayname.indexOf('/') >= 0)))
      throw new ObjectModelException("om021", "The name is not valid",
            new ValidationException("An object needs a name without '/'", new java.util.ArrayList()));
    byte[] bytes = null;
    try {
      // Null content means a properties-only save, and COALESCE below then keeps the stored
      // CONTENT.
      if (content != null) bytes = Files.readAllBytes(content.toPath());
    } catch (java.io.IOException e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
    if (entityExistsByPath(path)) {
      if (!allowed(path, Acl.WRITE)) throw denied(path);
      Object[] e = entity(path);
      // Versioned content may change only while the caller holds the check-out; property-only
      // saves pass.
      if (bytes != null && Boolean.TRUE.equals(e[8]) && (e[9] == null || !e[9].equals(Store.getCaller())))
        throw new ObjectModelException("om133", path + " is versioned: check it out before changing its content");
      // A new displayname renames within the same parent, e.g. /docs/a with displayname b moves to
      // /docs/b, and the rest of the save uses the new path.
      if (displayname != null && !displayname.equals(name(path))) {
        String target = ("/".equals(parent(path)) ? "" : parent(path)) + "/" + displayname;
        // Checked here to report om020; move would otherwise refuse with om122.
        if (entityExistsByPath(target)) throw new ObjectModelException("om020", "An object already exists at " + target);
        move(path, target);
        path = target;
      }
      // COALESCE keeps the stored value when the document has no displayname or description
      // element or no content was given.
      update("UPDATE ENTITY SET DISPLAYNAME=COALESCE(?, DISPLAYNAME), DESCRIPTION=COALESCE(?, DESCRIPTION), MODIFIED=CURRENT_TIMESTAMP, MODIFIEDBY=?,"
            + " CONTENT=COALESCE(?, CONTENT) WHERE PATH=?", root.getChildText("displayname"), root.getChildText("description"),
            Store.getCaller(), bytes, path);
      // SOURCE changes only when a source element is present.
      if (root.getChild("source") != null) update("UPDATE ENTITY SET SOURCE=? WHERE PATH=?", root.getChildText("source"), path);
      AuditBean.record("Modify", (String) entity(path)[2], path, bytes != null ? "Content changed" : "Properties changed");
    } else {
      Object[] parent = entity(parent(path));
      // The parent must be a container whose CHILDTYPES lists the type; wrapping both in commas
      // makes the match exact, so Doc does not match ",MyDoc,Folder,".
      if (!Boolean.TRUE.equals(parent[12]) || !("," + typeDef((String) parent[2])[3] + ",").contains("," + type + ","))
        throw new ObjectModelException("om124", "An object of type " + type + " can not be placed in " + parent(path),
              new ValidationException("An object of type " + type + " can not be placed in " + parent(path), new java.util.ArrayList()));
      // Creating needs write permission on the parent.
      if (!allowed(parent(path), Acl.WRITE)) throw denied(parent(path));
      // The new object's display name is its path name; the caller becomes owner and modifier.
      update("INSERT INTO ENTITY(PATH, NAME, PARENT, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIEDBY, CONTENT)"
            + " VALUES(?,?,?,?,?,?,?,?,?)", path, name(path), parent(path), type,
            name(path), root.getChildText("description"), Store.getCaller(), Store.getCaller(), bytes);
      // Unlike the update branch, SOURCE is always written, null when the document has none.
      update("UPDATE ENTITY SET SOURCE=? WHERE PATH=?", root.getChildText("source"), path);
      AuditBean.record("Create", type, path, "Created " + path);
    }
    return path;
  }

  /** Checks a versioned object out to the caller, who then may change its content. */
  public void checkout(String path) throws ObjectModelException {
    Object[] r = entity(path);
    // Check order decides the error: not versioned (om131), then already checked out (om130), then
    // permission (om030).
    if (!Boolean.TRUE.equals(r[8])) throw new ObjectModelException("om131", path + " is not versioned");
    if (r[9] != null) throw new ObjectModelException("om130", path + " is already checked out");
    if (!allowed(path, Acl.WRITE)) throw denied(path);
    update("UPDATE ENTITY SET CHECKEDOUTBY=? WHERE PATH=?", Store.getCaller(), path);
    AuditBean.record("Checkout", (String) r[2], path, "Checked out");
  }

  /** Makes the content a new version with the comment; only the user who checked the object out may. */
  public void checkin(String path, boolean keepCheckedOut, String comment) throws ObjectModelException {
    Object r = entity(path)[9];
    if (r == null || !r.equals(Store.getCaller())) throw new ObjectModelException("om132", path + " is not checked out by " + Store.getCaller());
    // The version is taken before CHECKEDOUTBY changes; keepCheckedOut leaves the caller holding
    // the object for further edits.
    newVersion(path, comment);
    update("UPDATE ENTITY SET CHECKEDOUTBY=?, MODIFIED=CURRENT_TIMESTAMP, MODIFIEDBY=? WHERE PATH=?",
          keepCheckedOut ? Store.getCaller() : null, Store.getCaller(), path);
    AuditBean.record("Checkin", (String) entity(path)[2], path, comment == null ? "Checked in" : "Checked in: " + comment);
  }

  /** Ends the check-out and puts back the content and description of the latest version. */
  public void undoCheckout(String path) throws ObjectModelException {
    Object r = entity(path)[9];
    // the holder may undo; another user (with the UndoCheckout policy, see CheckoutAction) needs the right to write
    if ((r == null || !r.equals(Store.getCaller())) && !allowed(path, Acl.WRITE)) throw denied(path);
    // Restores CONTENT and DESCRIPTION from the highest VNUM; the EXISTS clause leaves an object
    // without versions untouched.
    update("UPDATE ENTITY E SET CHECKEDOUTBY=NULL, (CONTENT, DESCRIPTION)=(SELECT CONTENT, DESCRIPTION FROM ENTITY_VERSION V"
          + " WHERE V.PATH=E.PATH AND V.VNUM=(SELECT MAX(VNUM) FROM ENTITY_VERSION W WHERE W.PATH=E.PATH))"
          + " WHERE PATH=? AND EXISTS(SELECT 1 FROM ENTITY_VERSION V WHERE V.PATH=E.PATH)", path);
    // Clears the check-out of an object without versions, which the statement above skipped.
    update("UPDATE ENTITY SET CHECKEDOUTBY=NULL WHERE PATH=?", path);
    AuditBean.record("UndoCheckout", (String) entity(path)[2], path, "Check-out undone");
  }

  public boolean isCheckedOut(String path) throws ObjectModelException {
    return getCheckedOutBy(path) != null;
  }

  public String getCheckedOutBy(String path) throws ObjectModelException {
    // A missing path throws om101 instead of returning null.
    return (String) entity(path)[9];
  }

  public boolean getEntityVersioningByPath(String path) throws ObjectModelException {
    return Boolean.TRUE.equals(entity(path)[8]);
  }

  /**
   * Per path: {path, "true" or "false" (changed), reason when not}. Turning versioning on makes the
   * content the next version; a folder, a checked-out object or one the caller may not write is left.
   */
  public String[][] setEntityVersioningByPath(String[] paths, boolean versioned) throws ObjectModelException {
    // One result row per input path, in input order; a refused path is reported in its row without
    // stopping the others, but a database error still throws.
    String[][] out = new String[paths.length][3];
    for (int i = 0; i < paths.length; i++) {
      List<Object[]> r = rows("SELECT VERSIONED, CHECKEDOUTBY, (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)"
            + " FROM ENTITY WHERE PATH=?", paths[i]);
      // Reasons are tested in this order: not found, folder, already in the requested state,
      // checked out, no write permission; an empty reason means the change is made, e.g. a
      // checked-out document yields {path, "false", "Checked out by u"}.
      String reason = r.isEmpty() ? "Not found" : Boolean.TRUE.equals(r.get(0)[2]) ? "A folder can not be versioned"
            : Boolean.valueOf(versioned).equals(r.get(0)[0]) ? (versioned ? "Already versioned" : "Not versioned")
            : r.get(0)[1] != null ? "Checked out by " + r.get(0)[1] : !allowed(paths[i], Acl.WRITE) ? "You may not write to it" : "";
      if (reason.length() == 0) {
        update("UPDATE ENTITY SET VERSIONED=? WHERE PATH=?", versioned, paths[i]);
        // Turning versioning on records the current content as the next version, continuing
        // numbering after any versions already stored.
        if (versioned) newVersion(paths[i], null);
        AuditBean.record("Versioning", (String) entity(paths[i])[2], paths[i], versioned ? "Versioning turned on" : "Versioning turned off");
      }
      out[i] = new String[] {paths[i], String.valueOf(reason.length() == 0), reason};
    }
    return out;
  }

  public Document getVersions(String path) throws ObjectModelException {
    entity(path);
    Element root = new Element("Versions").setAttribute("path", path);
    // Ascending by VNUM; created is formatted in GMT and a null content reports size 0.
    for (Object[] r : rows("SELECT VNUM, CREATED, CREATEDBY, VCOMMENT, OCTET_LENGTH(CONTENT) FROM ENTITY_VERSION WHERE PATH=? ORDER BY VNUM", path))
      root.addContent(new Element("Version").setAttribute("number", r[0].toString())
            .setAttribute("created", XMLUtils.convertToString((Date) r[1], XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT")))
            .setAttribute("createdBy", text(r[2])).setAttribute("comment", text(r[3])).setAttribute("size", r[4] == null ? "0" : r[4].toString()));
    return new Document(root);
  }

  private void newVersion(String path, String comment) throws ObjectModelException {
    // The next number is the object's highest VNUM plus 1, or 1 when it has none: with versions 1
    // and 2 the new row is 3. DESCRIPTION and CONTENT are copied from ENTITY.
    update("INSERT INTO ENTITY_VERSION(PATH, VNUM, CREATEDBY, VCOMMENT, DESCRIPTION, CONTENT) SELECT PATH, (SELECT COALESCE(MAX(VNUM), 0) + 1"
          + " FROM ENTITY_VERSION V WHERE V.PATH=?), ?, ?, DESCRIPTION, CONTENT FROM ENTITY WHERE PATH=?", path, Store.getCaller(), comment, path);
  }

  private static String text(Object o) {
    return o == null ? "" : o.toString();
  }

  public boolean lockEntityByPath(String path, int timeout) throws ObjectModelException {
    // Succeeds when unlocked or already locked by the caller, so the holder may lock again; false
    // when another user holds it or no row has the path.
    return update("UPDATE ENTITY SET LOCKEDBY=? WHERE PATH=? AND (LOCKEDBY IS NULL OR LOCKEDBY=?)", Store.getCaller(), path, Store.getCaller()) == 1;
  }

  public boolean unlockEntityByPath(String path) throws ObjectModelException {
    return update("UPDATE ENTITY SET LOCKEDBY=NULL WHERE PATH=?", path) == 1;
  }

  public boolean isDeleteable(String path) throws ObjectModelException {
    Object[] r = entity(path);
    // Not deletable: the root, an object locked by another user, or one without the DELETE right.
    return !"/".equals(path) && (r[10] == null || r[10].equals(Store.getCaller())) && allowed(path, Acl.DELETE);
  }

  public boolean isContainerTypeDef(String typeDefName) throws ObjectModelException {
    // Index 2 of the TYPEDEF row is ISCONTAINER.
    return Boolean.TRUE.equals(typeDef(typeDefName)[2]);
  }

  /** The trash-can of the path: its own setting, else the nearest ancestor's. */
  public String getTrashcanPath(String path) throws ObjectModelException {
    // Walks up through parent to the root: for /a/b/c it asks /a/b/c, /a/b, /a, then /, returning
    // the first non-null TRASHCAN; missing rows are skipped.
    for (String p = path; p != null; p = "/".equals(p) ? null : parent(p)) {
      List<Object[]> r = rows("SELECT TRASHCAN FROM ENTITY WHERE PATH=?", p);
      if (!r.isEmpty() && r.get(0)[0] != null) return (String) r.get(0)[0];
    }
    return null;
  }

  /** traversal 0: the entity only; otherwise also everything below it. */
  public void changeTrashcan(String path, String trashcanPath, int traversal) throws ObjectModelException {
    entity(path);
    // With traversal 0 only the path matches; any other value adds everything matched by prefix.
    update("UPDATE ENTITY SET TRASHCAN=? WHERE PATH=? OR (? <> 0 AND PATH LIKE ?)", trashcanPath, path, traversal, prefix(path));
  }

  public String getOwner(String path, boolean usePermissions) throws ObjectModelException {
    return (String) entity(path)[5];
  }

  public void setOwner(String path, String owner, int traversal, boolean usePermissions) throws ObjectModelException {
    entity(path);
    // Write permission on the path alone authorizes the change, also for descendants when
    // traversal is non-zero.
    if (usePermissions && !allowed(path, Acl.WRITE)) throw denied(path);
    update("UPDATE ENTITY SET OWNER=? WHERE PATH=? OR (? <> 0 AND PATH LIKE ?)", owner, path, traversal, prefix(path));
    AuditBean.record("Owner", (String) entity(path)[2], path, "Owner set to " + owner);
  }

  public Document getAllTypeDefs() throws ObjectModelException {
    Element root = new Element("TypeDefs");
    for (Object[] r : rows("SELECT NAME, DISPLAYNAME, ISCONTAINER, CHILDTYPES FROM TYPEDEF ORDER BY NAME"))
      root.addContent(typeDefElement(r).setName("TypeDef"));
    return new Document(root);
  }

  public Document getTypeDefPropertiesByName(String typeDefName) throws ObjectModelException {
    return new Document(typeDefElement(typeDef(typeDefName)));
  }

  /** The type's validation schema: an XML Schema with no constraints beyond the properties' names. */
  public Document getTypeDefValidationSchemaByName(String typeDefName) throws ObjectModelException {
    typeDef(typeDefName);
    return new Document(new Element("schema", "xs", "http://www.w3.org/2001/XMLSchema"));
  }

  public void remove() {
  }

  private static Element typeDefElement(Object[] r) {
    // Expects the TYPEDEF columns NAME, DISPLAYNAME, ISCONTAINER, CHILDTYPES in this order, as
    // typeDef and getAllTypeDefs select them.
    return new Element("TypeDefProperties").addContent(new Element("typeName").setText((String) r[0]))
          .addContent(new Element("displayname").setText((String) r[1]))
          .addContent(new Element("isContainer").setText(String.valueOf(r[2])))
          .addContent(new Element("allowableChildTypes").setText(r[3] == null ? "" : (String) r[3]));
  }

  /** Whether the caller has the right on the path. */
  private static boolean allowed(String path, int right) throws ObjectModelException {
    try (Connection c = Store.connect()) {
      return Acl.allows(c, path, Store.getCaller(), right);
    } catch (SQLException e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
  }

  private static ObjectModelException denied(String path) {
    // Used for every denied right, including the parent check on create; the wrapped
    // WebDAVException names the caller.
    return new ObjectModelException("om030", "You may not write to " + path,
          new WebDAVException(Store.getCaller() + " may not write to " + path));
  }

  /** The URL of the content (the store's WebDAV face, WebDAVServlet). */
  static String href(String path) {
    StringBuilder sb = new StringBuilder("/p21/webdav");
    // Each step is URL-encoded separately and '+' turned into %20, so /My Docs/a+b becomes
    // /p21/webdav/My%20Docs/a%2Bb; the root gives /p21/webdav/.
    for (String step : path.split("/"))
      if (step.length() > 0) sb.append('/').append(URLEncoder.encode(step, StandardCharsets.UTF_8).replace("+", "%20"));
    return "/".equals(path) ? sb.append('/').toString() : sb.toString();
  }

  private Object[] typeDef(String name) throws ObjectModelException {
    List<Object[]> r = rows("SELECT NAME, DISPLAYNAME, ISCONTAINER, CHILDTYPES FROM TYPEDEF WHERE NAME=?", name);
    if (r.isEmpty()) throw new ObjectModelException("om110", "Unknown type " + name);
    return r.get(0);
  }

  private Object[] entity(String path) throws ObjectModelException {
    List<Object[]> r = rows("SELECT " + COLUMNS + " FROM ENTITY WHERE PATH=?", path);
    if (r.isEmpty()) throw new ObjectModelException("om101", "No object at " + path);
    return r.get(0);
  }

  static String parent(String path) {
    int i = path.lastIndexOf('/');
    // parent("/a/b") is "/a"; parent("/a") and parent("/") are "/".
    return i <= 0 ? "/" : path.substring(0, i);
  }

  private static String name(String path) {
    // name("/a/b") is "b"; a trailing slash gives an empty name, which saveEntity rejects.
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The LIKE pattern of the objects below the path ('%' and '_' of the path escaped). */
  public static String prefix(String path) {
    // The root gives "/%", matching every other object; "/a" gives "/a/%", which excludes the
    // sibling "/ab".
    return ("/".equals(path) ? "" : path.replace("%", "\\%").replace("_", "\\_")) + "/%";
  }

  private static List<Object[]> rows(String sql, Object... args) throws ObjectModelException {
    // Each call opens and closes its own connection, so the statements of one operation do not
    // share a connection.
    try (Connection c = Store.connect()) {
      return Store.rows(c, sql, args);
    } catch (SQLException e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
  }

  private static int update(String sql, Object... args) throws ObjectModelException {
    try (Connection c = Store.connect()) {
      return Store.update(c, sql, args);
    } catch (SQLException e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
  }
}
