package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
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
  private static final String COLUMNS = "PATH, NAME, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIED, MODIFIEDBY,"
        + " VERSIONED, CHECKEDOUTBY, LOCKEDBY, OCTET_LENGTH(CONTENT), (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)";

  public Document getEntityPropsByPath(String path) throws ObjectModelException {
    Object[] r = entity(path);
    Element root = new Element("Properties").setAttribute("path", path).setAttribute("href", path);
    String[] names = {"path", "name", "typeDefName", "displayname", "description", "owner", null, "modifiedBy",
          "versioned", "checkedOutBy", "lockedBy"};
    for (int i = 0; i < names.length; i++)
      if (names[i] != null) root.addContent(new Element(names[i]).setText(r[i] == null ? "" : r[i].toString()));
    root.addContent(new Element("id").setText(path));
    return new Document(root);
  }

  public Document getEntityPropsByPath(String path, String version) throws ObjectModelException {
    return getEntityPropsByPath(path);
  }

  public Document getChildren(String path, boolean usePermissions) throws ObjectModelException {
    return children(path, "");
  }

  public Document getContainerChildren(String path, boolean usePermissions) throws ObjectModelException {
    return children(path, " AND (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)");
  }

  private Document children(String path, String filter) throws ObjectModelException {
    entity(path);
    Element root = new Element("Entities").setAttribute("path", path);
    for (Object[] r : rows("SELECT " + COLUMNS + " FROM ENTITY WHERE PARENT=?" + filter + " ORDER BY NAME", path)) {
      Element e = new Element("Entity").setAttribute("path", (String) r[0]).setAttribute("name", (String) r[1])
            .setAttribute("id", (String) r[0]).setAttribute("href", (String) r[0]).setAttribute("typeDefName", (String) r[2])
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

  public void moveEntityByPath(String source, String target) throws ObjectModelException {
    copyEntityByPath(source, target);
    deleteEntityByPath(source);
  }

  /** Copies the entity and everything below it; an existing target is refused (om122). */
  public void copyEntityByPath(String source, String target) throws ObjectModelException {
    entity(source);
    if (entityExistsByPath(target)) throw new ObjectModelException("om122", "An object already exists at " + target);
    int cut = source.length();
    update("INSERT INTO ENTITY(PATH, NAME, PARENT, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIEDBY, VERSIONED, CONTENT)"
          + " SELECT ? || SUBSTRING(PATH, ?), CASE WHEN PATH=? THEN ? ELSE NAME END,"
          + " CASE WHEN PATH=? THEN ? ELSE ? || SUBSTRING(PARENT, ?) END, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, ?,"
          + " VERSIONED, CONTENT FROM ENTITY WHERE PATH=? OR PATH LIKE ?",
          target, cut + 1, source, name(target), source, parent(target), target, cut + 1, Store.getCaller(), source, prefix(source));
  }

  public void deleteEntityByPath(String path) throws ObjectModelException {
    if ("/".equals(path)) throw new ObjectModelException("om100", "The root folder can not be deleted");
    entity(path);
    update("DELETE FROM ENTITY WHERE PATH=? OR PATH LIKE ?", path, prefix(path));
  }

  /** A new, unsaved entity of the type: its properties with an empty path. */
  public Document createEntityByName(String typeDefName) throws ObjectModelException {
    typeDef(typeDefName);
    Element root = new Element("Properties").setAttribute("path", "").setAttribute("href", "");
    for (String n : new String[] {"path", "name", "displayname", "description"}) root.addContent(new Element(n));
    root.addContent(new Element("typeDefName").setText(typeDefName));
    return new Document(root);
  }

  /** Saves the properties (root attribute path, children name/displayname/description/typeDefName). */
  public String saveEntity(Document properties, File content) throws ObjectModelException {
    Element root = properties.getRootElement();
    String path = root.getAttributeValue("path");
    if (path == null || path.length() == 0) path = root.getChildTextTrim("path");
    byte[] bytes = null;
    try {
      if (content != null) bytes = Files.readAllBytes(content.toPath());
    } catch (java.io.IOException e) {
      throw new ObjectModelException(e.getMessage(), e);
    }
    if (entityExistsByPath(path)) {
      update("UPDATE ENTITY SET DISPLAYNAME=?, DESCRIPTION=?, MODIFIED=CURRENT_TIMESTAMP, MODIFIEDBY=?,"
            + " CONTENT=COALESCE(?, CONTENT) WHERE PATH=?", root.getChildText("displayname"), root.getChildText("description"),
            Store.getCaller(), bytes, path);
    } else {
      entity(parent(path));
      update("INSERT INTO ENTITY(PATH, NAME, PARENT, TYPEDEF, DISPLAYNAME, DESCRIPTION, OWNER, MODIFIEDBY, CONTENT)"
            + " VALUES(?,?,?,?,?,?,?,?,?)", path, name(path), parent(path), root.getChildTextTrim("typeDefName"),
            root.getChildText("displayname"), root.getChildText("description"), Store.getCaller(), Store.getCaller(), bytes);
    }
    return path;
  }

  public void checkout(String path) throws ObjectModelException {
    if (getCheckedOutBy(path) != null) throw new ObjectModelException("om130", path + " is already checked out");
    update("UPDATE ENTITY SET CHECKEDOUTBY=? WHERE PATH=?", Store.getCaller(), path);
  }

  public void checkin(String path, boolean keepCheckedOut, String comment) throws ObjectModelException {
    update("UPDATE ENTITY SET CHECKEDOUTBY=?, MODIFIED=CURRENT_TIMESTAMP, MODIFIEDBY=? WHERE PATH=?",
          keepCheckedOut ? Store.getCaller() : null, Store.getCaller(), path);
  }

  public void undoCheckout(String path) throws ObjectModelException {
    update("UPDATE ENTITY SET CHECKEDOUTBY=NULL WHERE PATH=?", path);
  }

  public boolean isCheckedOut(String path) throws ObjectModelException {
    return getCheckedOutBy(path) != null;
  }

  public String getCheckedOutBy(String path) throws ObjectModelException {
    return (String) entity(path)[9];
  }

  public boolean getEntityVersioningByPath(String path) throws ObjectModelException {
    return Boolean.TRUE.equals(entity(path)[8]);
  }

  /** Per path: {path, "true" or "false", message}. */
  public String[][] setEntityVersioningByPath(String[] paths, boolean versioned) throws ObjectModelException {
    String[][] out = new String[paths.length][3];
    for (int i = 0; i < paths.length; i++) {
      int n = update("UPDATE ENTITY SET VERSIONED=? WHERE PATH=?", versioned, paths[i]);
      out[i] = new String[] {paths[i], String.valueOf(n == 1), n == 1 ? "" : "Not found"};
    }
    return out;
  }

  public boolean lockEntityByPath(String path, int timeout) throws ObjectModelException {
    return update("UPDATE ENTITY SET LOCKEDBY=? WHERE PATH=? AND (LOCKEDBY IS NULL OR LOCKEDBY=?)", Store.getCaller(), path, Store.getCaller()) == 1;
  }

  public boolean unlockEntityByPath(String path) throws ObjectModelException {
    return update("UPDATE ENTITY SET LOCKEDBY=NULL WHERE PATH=?", path) == 1;
  }

  public boolean isDeleteable(String path) throws ObjectModelException {
    Object[] r = entity(path);
    return !"/".equals(path) && (r[10] == null || r[10].equals(Store.getCaller()));
  }

  public boolean isContainerTypeDef(String typeDefName) throws ObjectModelException {
    return Boolean.TRUE.equals(typeDef(typeDefName)[2]);
  }

  /** The trash-can of the path: its own setting, else the nearest ancestor's. */
  public String getTrashcanPath(String path) throws ObjectModelException {
    for (String p = path; p != null; p = "/".equals(p) ? null : parent(p)) {
      List<Object[]> r = rows("SELECT TRASHCAN FROM ENTITY WHERE PATH=?", p);
      if (!r.isEmpty() && r.get(0)[0] != null) return (String) r.get(0)[0];
    }
    return null;
  }

  /** traversal 0: the entity only; otherwise also everything below it. */
  public void changeTrashcan(String path, String trashcanPath, int traversal) throws ObjectModelException {
    entity(path);
    update("UPDATE ENTITY SET TRASHCAN=? WHERE PATH=? OR (? <> 0 AND PATH LIKE ?)", trashcanPath, path, traversal, prefix(path));
  }

  public String getOwner(String path, boolean usePermissions) throws ObjectModelException {
    return (String) entity(path)[5];
  }

  public void setOwner(String path, String owner, int traversal, boolean usePermissions) throws ObjectModelException {
    entity(path);
    update("UPDATE ENTITY SET OWNER=? WHERE PATH=? OR (? <> 0 AND PATH LIKE ?)", owner, path, traversal, prefix(path));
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
    return new Element("TypeDefProperties").addContent(new Element("typeName").setText((String) r[0]))
          .addContent(new Element("displayname").setText((String) r[1]))
          .addContent(new Element("isContainer").setText(String.valueOf(r[2])))
          .addContent(new Element("allowableChildTypes").setText(r[3] == null ? "" : (String) r[3]));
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
    return i <= 0 ? "/" : path.substring(0, i);
  }

  private static String name(String path) {
    return path.substring(path.lastIndexOf('/') + 1);
  }

  private static String prefix(String path) {
    return ("/".equals(path) ? "" : path.replace("%", "\\%").replace("_", "\\_")) + "/%";
  }

  private static List<Object[]> rows(String sql, Object... args) throws ObjectModelException {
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
