/*
 * Runs three kinds of background job, queued by submit, on one daemon worker thread. Each run sets
 * the sending user as the thread's caller and builds a temporary file: a zip of a folder, an HTML
 * description of an object tree, or a .tdfxml table of access rights. It stores that file as a
 * File object through save, records an audit event and returns a subject, path and body. run turns
 * that triple, or the job's failure, into one MESSAGE row from "system" to the user. Objects the
 * user cannot read are left out of every job's output.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditBean;
import com.ralnoro.ibiomatics.p21.server.common.Acl;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.common.TableDef;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelBean;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The background jobs that {@link MessagingLocal#sendMessage} hands over (event codes RunArchive,
 * RunDocumenter, RunReport). They run one after another in the server's JVM on behalf of the user
 * who sent them, store their file in the repository and end with a message in that user's inbox
 * (on failure too, with the reason).
 */
final class JobRunner {
  /**
   * A single worker runs jobs strictly one at a time in submission order. As a daemon thread it
   * does not keep the JVM alive, so jobs still queued at exit are never run.
   */
  private static final ExecutorService JOBS = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "p21-jobs");
    t.setDaemon(true);
    return t;
  });

  private JobRunner() {}

  static void submit(Hashtable message) throws MessagingException {
    String code = (String) message.get(MessagingConstants.JMS_EVENTCODE);
    // Unknown codes fail here, before queuing, so the sender gets the exception directly instead
    // of an inbox message.
    if (!"RunArchive".equals(code) && !"RunDocumenter".equals(code) && !"RunReport".equals(code))
      throw new MessagingException("No job runner for event " + code);
    // The job runs as the user named in the message, not as the caller of the submitting thread.
    String user = (String) message.get("username");
    JOBS.execute(() -> run(code, user, message));
  }

  private static void run(String code, String user, Hashtable m) {
    // The thread-local caller makes save and AuditBean.record act as this user. The finally below
    // clears it because the worker thread is reused for the next job.
    Store.setCaller(user);
    String[] done;
    try {
      // Each job returns {subject, path, body}; the path is the stored file.
      done = "RunArchive".equals(code) ? archive(user, m) : "RunDocumenter".equals(code) ? document(user, m) : report(user, m);
    } catch (Exception e) {
      // On failure the message points to the job's starting folder, target folder or starting
      // path, or to "/" when that key is missing.
      String where = (String) ("RunArchive".equals(code) ? m.get("startingFolder") : "RunDocumenter".equals(code) ? m.get("saveAsLoc") : m.get("startingPath"));
      // Example: a failed "RunReport" gives the subject "Report failed". An exception without a
      // message, such as a bare NullPointerException, is described by its toString.
      done = new String[] {code.substring(3) + " failed", where == null ? "/" : where, e.getMessage() == null ? e.toString() : e.getMessage()};
    }
    // A failure to write the inbox message is only printed, so the worker thread survives for the
    // next job.
    try (Connection c = Store.connect()) {
      // done[1] is stored as both ENTITYID and PATH.
      Store.update(c, "INSERT INTO MESSAGE(SENDER, RECIPIENT, SUBJECT, BODY, PRIORITY, ENTITYID, PATH) VALUES(?,?,?,?,?,?,?)",
            "system", user, done[0], done[2], "normal", done[1], done[1]);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Store.setCaller(null);
    }
  }

  /** Zips the folder (its folders as entries "name/", its files with their content) into the archive file beside them. */
  private static String[] archive(String user, Hashtable m) throws Exception {
    String folder = (String) m.get("startingFolder");
    // Example: folder "/study" and name "a.zip" give "/study/a.zip", and folder "/" gives
    // "/a.zip".
    String target = child(folder, (String) m.get("archiveFileName"));
    String note = "Comments: " + m.get("archiveComments") + "; Keywords: " + m.get("archiveKeywords");
    File zip = File.createTempFile("archive", ".zip");
    int n = 0;
    try (Connection c = Store.connect(); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.setComment(note);
      // The third column is the ISCONTAINER flag of the object's type definition, which tells
      // folders from files.
      for (Object[] r : below(c, folder, "true".equals(m.get("recursive")), "PATH, CONTENT, (SELECT ISCONTAINER FROM TYPEDEF T WHERE T.NAME=TYPEDEF)")) {
        String path = (String) r[0];
        // Skips an object already at the target path, such as an earlier archive of the same name,
        // and anything the user cannot read.
        if (path.equals(target) || !Acl.allows(c, path, user, Acl.READ)) continue;
        // Entry names are relative to the folder: "/study/data/x.csv" becomes "data/x.csv". At the
        // root only the leading "/" is cut.
        String name = path.substring("/".equals(folder) ? 1 : folder.length() + 1);
        // Containers get entries ending in "/" so zip tools see folders. A file without content
        // still gets an empty entry.
        out.putNextEntry(new ZipEntry(Boolean.TRUE.equals(r[2]) ? name + "/" : name));
        if (!Boolean.TRUE.equals(r[2]) && r[1] != null) out.write((byte[]) r[1]);
        out.closeEntry();
        n++;
      }
    } catch (Exception e) {
      // The partial zip is deleted before rethrowing, and run then reports the failure.
      zip.delete();
      throw e;
    }
    // Runs after the try block has closed the zip stream, so the archive is complete. save then
    // deletes the temporary file.
    save(target, zip, "Archive of " + folder + ". " + note);
    AuditBean.record("Archive", "File", target, "Archive of " + folder + " with " + n + " entries");
    return new String[] {"Archive ready", target, "The archive " + target + " of " + folder + " holds " + n + " entries."};
  }

  /** Documents the selected object and everything below it in an HTML page: properties; versions (dataMetadata); audit trail (jobLogMetadata). */
  private static String[] document(String user, Hashtable m) throws Exception {
    String item = (String) m.get("selectedItem");
    String name = (String) m.get("sddDocName");
    // A name without a dot gets ".html": "summary" becomes "summary.html", while "summary.htm"
    // stays as it is.
    String target = child((String) m.get("saveAsLoc"), name.indexOf('.') < 0 ? name + ".html" : name);
    StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Documentation of ").append(esc(item))
          .append("</title></head><body><h1>Documentation of ").append(esc(item)).append("</h1>\n");
    int n = 0;
    try (Connection c = Store.connect()) {
      // The existing-object check happens before any work, so a refused overwrite costs nothing.
      if (!"true".equals(m.get("overwriteExisting")) && new ObjectModelBean().entityExistsByPath(target))
        throw new MessagingException("An object already exists at " + target);
      // The item itself is queried first so that it heads the page; its descendants follow in path
      // order.
      List<Object[]> objects = Store.rows(c, "SELECT PATH, TYPEDEF, DESCRIPTION, OWNER, MODIFIED, MODIFIEDBY, OCTET_LENGTH(CONTENT), VERSIONED,"
            + " CHECKEDOUTBY FROM ENTITY WHERE PATH=?", item);
      if (objects.isEmpty()) throw new MessagingException("No object at " + item);
      objects.addAll(below(c, item, true, "PATH, TYPEDEF, DESCRIPTION, OWNER, MODIFIED, MODIFIEDBY, OCTET_LENGTH(CONTENT), VERSIONED, CHECKEDOUTBY"));
      String[] labels = {"Path", "Type", "Description", "Owner", "Modified", "Modified by", "Size", "Versioned", "Checked out by"};
      for (Object[] r : objects) {
        // Unreadable objects are skipped and not counted in n.
        if (!Acl.allows(c, (String) r[0], user, Acl.READ)) continue;
        html.append("<h2>").append(esc(r[0])).append("</h2>\n<table border=\"1\">");
        // Starts at 1 because the path is already the heading; labels[i] names column i of the
        // query.
        for (int i = 1; i < labels.length; i++) html.append("<tr><th>").append(labels[i]).append("</th><td>").append(esc(r[i])).append("</td></tr>");
        html.append("</table>\n");
        if ("true".equals(m.get("dataMetadata")))
          table(html, "Versions", new String[] {"Version", "Created", "By", "Comment", "Size"}, Store.rows(c,
                "SELECT VNUM, CREATED, CREATEDBY, VCOMMENT, OCTET_LENGTH(CONTENT) FROM ENTITY_VERSION WHERE PATH=? ORDER BY VNUM", r[0]));
        // The audit trail is matched on ENTITYID, which AuditBean.record fills with the object's
        // path.
        if ("true".equals(m.get("jobLogMetadata")))
          table(html, "Audit trail", new String[] {"Date", "User", "Action", "Description"}, Store.rows(c,
                "SELECT RECORDDATE, USERID, EVENTTYPE, VERBATIM FROM AUDIT WHERE ENTITYID=? ORDER BY RECORDDATE, ID", r[0]));
        n++;
      }
    }
    File f = File.createTempFile("documenter", ".html");
    // Written as UTF-8 to match the meta charset above. save deletes the file afterwards.
    Files.writeString(f.toPath(), html.append("</body></html>\n"), StandardCharsets.UTF_8);
    save(target, f, "Documentation of " + item);
    AuditBean.record("Document", "File", target, "Documentation of " + item + " (" + n + " objects)");
    return new String[] {"Documentation ready", target, "The documentation " + target + " of " + item + " describes " + n + " objects."};
  }

  /** The rights (read, write, delete, manage) of each user on the starting object and everything below it, as a .tdfxml table. */
  private static String[] report(String user, Hashtable m) throws Exception {
    String start = (String) m.get("startingPath");
    String target = (String) m.get("entityPath");
    String[] users = (String[]) m.get("users");
    // Example: "/reports/perm.tdfxml" gives the table name "perm".
    String name = target.substring(target.lastIndexOf('/') + 1).replaceFirst("\\.tdfxml$", "");
    List<String[]> rows = new ArrayList<String[]>();
    try (Connection c = Store.connect()) {
      List<Object[]> objects = Store.rows(c, "SELECT PATH, TYPEDEF FROM ENTITY WHERE PATH=?", start);
      if (objects.isEmpty()) throw new MessagingException("No object at " + start);
      objects.addAll(below(c, start, true, "PATH, TYPEDEF"));
      for (Object[] o : objects) {
        // Only objects the requesting user can read are reported, and the target file itself is
        // left out.
        if (o[0].equals(target) || !Acl.allows(c, (String) o[0], user, Acl.READ)) continue;
        for (String u : users) {
          // One row per object and listed user: 2 objects and 3 users give 6 rows.
          String[] row = {(String) o[0], (String) o[1], u, null, null, null, null};
          // Rights 0 to 3 (READ to MANAGE) fill row[3] to row[6], in the same order as the read to
          // manage columns below.
          for (int right = Acl.READ; right <= Acl.MANAGE; right++) row[3 + right] = Acl.allows(c, (String) o[0], u, right) ? "Yes" : "No";
          rows.add(row);
        }
      }
    }
    File f = File.createTempFile("report", ".tdfxml");
    // UTF-8 matches the encoding that TableDef declares in its header.
    try (Writer out = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
      new TableDef(name, "Permissions of " + start).addColumn("path", "Path").addColumn("type", "Type").addColumn("user", "User")
            .addColumn("read", "Read").addColumn("write", "Write").addColumn("delete", "Delete").addColumn("manage", "Manage")
            .write(out, rows.iterator());
    }
    save(target, f, "Permissions report of " + start);
    AuditBean.record("Report", "File", target, "Permissions of " + start + " for " + users.length + " users");
    return new String[] {"Permissions report ready", target, "The permissions report " + target + " of " + start + " has " + rows.size() + " rows."};
  }

  /** The objects below the path (all levels, or its children only), by path. */
  private static List<Object[]> below(Connection c, String path, boolean deep, String columns) throws Exception {
    // deep matches every level through the LIKE pattern that ObjectModelBean.prefix builds,
    // otherwise only direct children by PARENT. Ordering by path puts each folder before its
    // contents, because a parent's path is a prefix of its children's paths.
    return Store.rows(c, "SELECT " + columns + " FROM ENTITY WHERE " + (deep ? "PATH LIKE ?" : "PARENT=?") + " ORDER BY PATH",
          deep ? ObjectModelBean.prefix(path) : path);
  }

  /** Stores the file as a File object at the path (new, or the new content of the one there), as the caller. */
  private static void save(String path, File content, String description) throws Exception {
    // The display name is the last path segment: "/study/a.zip" gives "a.zip".
    Element root = new Element("File").setAttribute("path", path)
          .addContent(new Element("displayname").setText(path.substring(path.lastIndexOf('/') + 1)))
          .addContent(new Element("description").setText(description));
    ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
    try {
      bean.saveEntity(new Document(root), content);
    } finally {
      bean.remove();
      content.delete();
    }
  }

  /**
   * Cell values are escaped; the title and labels are passed in by this class's own code.
   */
  private static void table(StringBuilder html, String title, String[] labels, List<Object[]> rows) {
    html.append("<h3>").append(title).append("</h3>\n<table border=\"1\"><tr>");
    for (String l : labels) html.append("<th>").append(l).append("</th>");
    html.append("</tr>");
    for (Object[] r : rows) {
      html.append("<tr>");
      for (Object v : r) html.append("<td>").append(esc(v)).append("</td>");
      html.append("</tr>");
    }
    html.append("</table>\n");
  }

  /**
   * Avoids a double slash when the folder is the root: "/" with "x" gives "/x".
   */
  private static String child(String folder, String name) {
    return ("/".equals(folder) ? "" : folder) + "/" + name;
  }

  private static String esc(Object o) {
    // Null becomes an empty cell; other values, such as dates and numbers, are escaped after
    // toString.
    return o == null ? "" : HtmlUtils.htmlEncodeWithoutSpace(o.toString());
  }
}
