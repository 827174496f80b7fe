/*
 * Implements the audit service directly on the AUDIT table through Store connections, and keeps no
 * state of its own. getEventTypes turns the configured event list into an EventTypes document.
 * search builds a parameterised WHERE clause from whichever filters are given, counts the matches,
 * then fetches one sorted page as AuditRecord elements. The static record inserts one row for the
 * thread's caller, takes its level from the same configured list, and passes the event to
 * RegistrationBean.notify on the same connection.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.messaging.RegistrationBean;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The in-JVM audit service over the AUDIT table. The event types are listed in sdd-server.properties
 * (p21.server.audit.events: type:displayName:level,...; level INFO or DETAIL). The other services
 * record what they do through {@link #record}.
 */
public class AuditBean implements AuditLocal {
  /**
   * Only these names can choose the sort column; they are upper-cased into the column name, so
   * "Verbatim" sorts by VERBATIM. Any other value, null included, sorts by RECORDDATE, so only
   * listed names ever reach the ORDER BY text.
   */
  private static final List<String> SORTABLE = Arrays.asList("userId", "eventType", "entityType", "recordDate", "path", "Verbatim");

  public Document getEventTypes() throws AuditingException {
    Element root = new Element("EventTypes");
    String list = PropertyUtils.getProperty(Store.RESOURCE, "p21.server.audit.events");
    // A missing property counts as an empty list. Empty entries, such as the one a trailing comma
    // leaves, are skipped below.
    for (String ev : (list == null ? "" : list).split(",")) {
      String[] p = ev.trim().split(":");
      if (p[0].length() == 0) continue;
      // Example: "Upload:Upload file:DETAIL" gives type Upload, displayName "Upload file" and
      // level DETAIL; "Delete" alone gives displayName Delete and level INFO.
      root.addContent(new Element(AuditConstants.XML_ELEMENT_EVENTTYPE).setAttribute(AuditConstants.XML_ATTR_TYPE, p[0])
            .setAttribute(AuditConstants.XML_ATTR_DISPLAYNAME, p.length > 1 ? p[1] : p[0])
            .setAttribute(AuditConstants.XML_ATTR_LEVEL, p.length > 2 ? p[2] : "INFO"));
    }
    return new Document(root);
  }

  public Document search(String path, String entityId, Date start, Date end, int level, String[] events,
        String[] entityTypes, String[] users, int pageSize, int page, String sortBy, int order) throws AuditingException {
    // The level binds to the first placeholder, and each filter appends its SQL and its argument
    // together, so the placeholders and args stay in step.
    StringBuilder where = new StringBuilder(" WHERE LEVEL<=?");
    List<Object> args = new ArrayList<Object>();
    args.add(level);
    if (path != null) { where.append(" AND PATH=?"); args.add(path); }
    if (entityId != null) { where.append(" AND ENTITYID=?"); args.add(entityId); }
    if (start != null) { where.append(" AND RECORDDATE>=?"); args.add(new Timestamp(start.getTime())); }
    if (end != null) { where.append(" AND RECORDDATE<=?"); args.add(new Timestamp(end.getTime())); }
    in(where, args, "EVENTTYPE", events);
    in(where, args, "ENTITYTYPE", entityTypes);
    in(where, args, "USERID", users);
    String column = SORTABLE.contains(sortBy) ? sortBy.toUpperCase() : "RECORDDATE";
    try (Connection c = Store.connect()) {
      // The count runs before the paging arguments are added, so totalRecords is the full number
      // of matches.
      String total = Store.list(c, "SELECT COUNT(*) FROM AUDIT" + where, args.toArray()).get(0);
      if (pageSize > 0) {
        args.add(pageSize);
        // Pages start at 1: page 3 with pageSize 20 gives OFFSET 40, and page 0 or below acts as
        // page 1. A pageSize of 0 or less returns every row.
        args.add((long) Math.max(page - 1, 0) * pageSize);
      }
      // ID breaks ties between equal sort values, so consecutive pages neither repeat nor skip
      // rows.
      List<Object[]> rows = Store.rows(c, "SELECT USERID, EVENTTYPE, ENTITYTYPE, RECORDDATE, PATH, LEVEL, VERBATIM FROM AUDIT"
            + where + " ORDER BY " + column + (order == 0 ? " ASC" : " DESC") + ", ID"
            + (pageSize > 0 ? " LIMIT ? OFFSET ?" : ""), args.toArray());
      Element root = new Element("AuditRecords").setAttribute(AuditConstants.XML_ATTR_TOTALRECORDS, total);
      for (Object[] r : rows) {
        Element e = new Element(AuditConstants.XML_ELEMENT_AUDITRECORD);
        String[] attrs = {AuditConstants.XML_ATTR_USERID, AuditConstants.XML_ATTR_EVENTTYPE,
              AuditConstants.XML_ATTR_ENTITYTYPE, AuditConstants.XML_ATTR_RECORDDATE, AuditConstants.XML_ATTR_PATH,
              AuditConstants.XML_ATTR_LEVEL};
        // attrs[i] names column i of the SELECT, so the two orders must match. Null columns leave
        // the attribute out, and RECORDDATE (index 3) is written in GMT in the format
        // AuditRecordMarshaller parses.
        for (int i = 0; i < attrs.length; i++)
          if (r[i] != null) e.setAttribute(attrs[i], i == 3 ? XMLUtils.convertToString((Date) r[i], XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT")) : r[i].toString());
        e.addContent(new Element(AuditConstants.XML_ELEMENT_VERBATIM).setText(r[6] == null ? "" : r[6].toString()));
        root.addContent(e);
      }
      return new Document(root);
    } catch (SQLException e) {
      throw new AuditingException(e.getMessage(), e);
    }
  }

  /**
   * Records an event of the caller on an object (its path is its id), at the level the event type
   * has, and tells the users registered for the event ({@link RegistrationBean#notify}). The
   * entity type null is the type of the object at the path.
   */
  public static void record(String eventType, String entityType, String path, String verbatim) {
    // Commas are added on both ends so the pattern can demand a comma around every entry, the
    // first and last included.
    String list = "," + PropertyUtils.getProperty(Store.RESOURCE, "p21.server.audit.events") + ",";
    // Example: with "Upload:Upload file:DETAIL,Delete:Delete", Upload records at DETAIL and Delete
    // at INFO. Only an entry with three fields that ends in exactly DETAIL gives DETAIL; without
    // the property every event is INFO.
    int level = list.matches("(?s).*," + java.util.regex.Pattern.quote(eventType) + ":[^,]*:DETAIL,.*") ? AuditLevel.DETAIL : AuditLevel.INFO;
    try (Connection c = Store.connect()) {
      // MAX always yields one row, which is null when no object is at the path, so get(0) works
      // even then.
      if (entityType == null) entityType = Store.list(c, "SELECT MAX(TYPEDEF) FROM ENTITY WHERE PATH=?", path).get(0);
      Store.update(c, "INSERT INTO AUDIT(USERID, EVENTTYPE, ENTITYTYPE, ENTITYID, PATH, LEVEL, VERBATIM) VALUES(?,?,?,?,?,?,?)",
            Store.getCaller(), eventType, entityType, path, path, level, verbatim);
      RegistrationBean.notify(c, eventType, path, verbatim);
    } catch (SQLException e) {
      // An unchecked exception, so callers of record need not declare it, and it stops their
      // operation unless they catch it.
      throw new IllegalStateException("The audit trail could not be written: " + e.getMessage(), e);
    }
  }

  /**
   * Example: EVENTTYPE with {"Upload","Delete"} appends " AND EVENTTYPE IN (?,?)" and both values.
   * A null or empty array adds no condition.
   */
  private static void in(StringBuilder where, List<Object> args, String column, String[] values) {
    if (values == null || values.length == 0) return;
    where.append(" AND ").append(column).append(" IN (");
    for (int i = 0; i < values.length; i++) {
      where.append(i == 0 ? "?" : ",?");
      args.add(values[i]);
    }
    where.append(")");
  }

  /**
   * Nothing is held between calls, so there is nothing to release.
   */
  public void remove() {
  }
}
