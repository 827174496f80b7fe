/*
 * Drives portal actions and server beans against an in-memory store that each test gets fresh,
 * holding an extra account, a folder /t with one file, and admin as the caller, so every test
 * starts from the same two created objects. Actions run synchronously through Fakes.perform with
 * forms filled by hand, and their results are read back from the form, request attributes or the
 * session. Archive, documenter and report jobs finish in the background, so their tests wait
 * through inbox(), which polls the recipient's messages until an expected subject and path appear,
 * before reading the files the jobs wrote.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.p21.portal.admin.GlobalAuditTrailAction;
import com.ralnoro.ibiomatics.p21.portal.admin.GlobalAuditTrailForm;
import com.ralnoro.ibiomatics.p21.portal.admin.ObjectAuditTrailAction;
import com.ralnoro.ibiomatics.p21.portal.admin.ObjectAuditTrailForm;
import com.ralnoro.ibiomatics.p21.portal.admin.ReportsAction;
import com.ralnoro.ibiomatics.p21.portal.admin.ReportsForm;
import com.ralnoro.ibiomatics.p21.portal.archive.ArchiveAction;
import com.ralnoro.ibiomatics.p21.portal.archive.ArchiveForm;
import com.ralnoro.ibiomatics.p21.portal.common.AlertAction;
import com.ralnoro.ibiomatics.p21.portal.common.AlertForm;
import com.ralnoro.ibiomatics.p21.portal.documenter.DocumenterAction;
import com.ralnoro.ibiomatics.p21.portal.documenter.DocumenterForm;
import com.ralnoro.ibiomatics.p21.portal.export.ExportAction;
import com.ralnoro.ibiomatics.p21.portal.export.ExportForm;
import com.ralnoro.ibiomatics.p21.portal.messaging.MessageAction;
import com.ralnoro.ibiomatics.p21.portal.messaging.MessageForm;
import com.ralnoro.ibiomatics.p21.portal.messaging.MessageObject;
import com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationAction;
import com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationForm;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLevel;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditUtil;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 15 and 20 to 26: audit trails, inbox and registration, the background jobs and export, on objects the tests make. */
public class AuditTest {
  /**
   * Static so it survives the new instance JUnit makes for each test; the counter gives every test
   * a store name not used earlier in the run, for example audit0 and then audit1.
   */
  private static int stores;
  /**
   * A fresh session per test instance; all requests of one test share it, which lets the export
   * test read what the select step stored there.
   */
  private final HttpSession session = Fakes.session(new HashMap<String, Object>());

  @Before
  public void store() throws Exception {
    // The store comes first because the account insert and the saves below write into it.
    Fakes.memoryStore("audit" + stores++);
    try (Connection c = Store.connect()) {
      Store.update(c, "INSERT INTO ACCOUNT(USERNAME) VALUES(?)", "bob");
    }
    // Set before the saves, so admin is recorded as the maker of /t and /t/a.txt and is the sender
    // of later create messages for objects saved under this caller.
    Store.setCaller("admin");
    Fakes.save("/t", "Folder", null);
    Fakes.save("/t/a.txt", "File", "alpha");
  }

  @After
  public void caller() {
    // Clears the caller that setup set and that some tests change, so no test ends with a caller
    // still set.
    Store.setCaller(null);
  }

  /**
   * Each request carries the user and the name/value pairs in params, and shares this test's
   * session.
   */
  private HttpServletRequest request(String user, String... params) {
    return Fakes.request(user, session, params);
  }

  /** The subjects of the user's inbox, once it holds the subject (background jobs: up to 20 s). */
  private static String inbox(String user, String subject) throws Exception {
    // 200 passes with 100 ms sleeps bound the wait near 20 s; each pass lists the inbox anew as
    // subject|path|text, one message per line.
    for (int i = 0; i < 200; i++) {
      String all = "";
      for (Object m : MessagingUtil.getLocalHome().create().findByRecipient(user).getRootElement().getChildren())
        all += ((Element) m).getAttributeValue("subject") + "|" + ((Element) m).getAttributeValue("path") + "|" + ((Element) m).getText() + "\n";
      // Matching on the joined text lets a caller check subject and path together, and the whole
      // list is returned so callers can test other messages too, as the documenter check counts
      // two ready messages.
      if (all.contains(subject)) return all;
      Thread.sleep(100);
    }
    // fail throws, so the return below is never reached.
    fail("No message " + subject + " for " + user);
    return null;
  }

  private static byte[] content(String path) throws Exception {
    try (Connection c = Store.connect()) {
      // Reads the stored bytes of the single entity at path; get(0) throws if no entity has that
      // path.
      return (byte[]) Store.rows(c, "SELECT CONTENT FROM ENTITY WHERE PATH=?", path).get(0)[0];
    }
  }

  @Test
  public void auditTrailsListFilterAndExport() throws Exception {
    // The second account modifies the file, adding one Modify event today by that user beside
    // admin's creation.
    Store.setCaller("bob");
    Fakes.save("/t/a.txt", "File", "beta");
    ObjectAuditTrailForm of = new ObjectAuditTrailForm();
    of.setActionType("find");
    of.setPath("/t/a.txt");
    of.setEntityId("/t/a.txt");
    of.setParentPath("/t");
    of.setDateRange("TODAY");
    of.setEventGroup("ALLSUMMARY");
    of.setUserGroup("cust");
    of.setUserVals(new String[] {"bob"});
    HttpServletRequest req = request("admin");
    assertEquals("/successResultsPage", Fakes.perform(new ObjectAuditTrailAction(), of, req, "successResultsPage"));
    String html = (String) req.getAttribute("contentHtml");
    // Today's range, the custom user list and the summary group keep the Modify row and drop
    // admin's Created row, so exactly one record remains.
    assertTrue(html, html.contains("Content changed") && html.contains(">Modify<") && !html.contains("Created"));
    assertEquals(1, of.getTotalRecords());

    GlobalAuditTrailForm gf = new GlobalAuditTrailForm();
    gf.setActionType("go");
    // Export mode with a custom range that holds none of the events made today, so no record is
    // found.
    gf.setDisplayMode("export");
    gf.setDateRange("cust");
    gf.setStDay("1");
    gf.setStMonth("1");
    gf.setStYear("2001");
    gf.setEndDay("31");
    gf.setEndMonth("12");
    gf.setEndYear("2001");
    gf.setEventGroup("ALLDETAIL");
    gf.setObjectGroup("all");
    gf.setUserGroup("all");
    req = request("admin");
    assertEquals("/successResultsPage", Fakes.perform(new GlobalAuditTrailAction(), gf, req, "successResultsPage"));
    assertEquals(0, gf.getTotalRecords());
    gf.setActionType("go");
    // All dates with only the Create event selected: the two creations from setup match, the
    // Modify is left out, and the export is written to the file named by the exportPath request
    // attribute.
    gf.setDateRange("ALL");
    gf.setEventGroup("SELSUMMARY");
    gf.setEventVals(new String[] {"Create"});
    req = request("admin");
    Fakes.perform(new GlobalAuditTrailAction(), gf, req, "successResultsPage");
    assertEquals(2, gf.getTotalRecords());
    String export = Files.readString(new File((String) req.getAttribute("exportPath")).toPath());
    assertTrue(export, export.startsWith("<?xml") && export.contains("<table name=\"global_audit\"") && export.contains("<description>Created /t/a.txt</description>")
          && !export.contains("<action>Modify</action>"));
  }

  @Test
  public void auditSearchLevelsPagesAndSorts() throws Exception {
    ObjectModelLocal om = ObjectModelUtil.getLocalHome().create();
    // Checkout is preceded by switching versioning on for the file.
    om.setEntityVersioningByPath(new String[] {"/t/a.txt"}, true);
    om.checkout("/t/a.txt");
    String[] checkout = {"Checkout"};
    // The same checkout search finds nothing at INFO level and one record at DETAIL level, so this
    // event is recorded at a level only DETAIL searches include.
    assertEquals("0", AuditUtil.getLocalHome().create().search(null, "/t/a.txt", null, null, AuditLevel.INFO, checkout, null, null, 0, 1, "recordDate", 0)
          .getRootElement().getAttributeValue("totalRecords"));
    assertEquals("1", AuditUtil.getLocalHome().create().search(null, "/t/a.txt", null, null, AuditLevel.DETAIL, checkout, null, null, 0, 1, "recordDate", 0)
          .getRootElement().getAttributeValue("totalRecords"));
    // An unfiltered DETAIL search with paging and sort arguments: totalRecords counts all four
    // matching events while the element holds only the two rows of the requested page, the second
    // of them for /t.
    Element page = AuditUtil.getLocalHome().create().search(null, null, null, null, AuditLevel.DETAIL, null, null, null, 2, 2, "path", 1).getRootElement();
    assertEquals("4", page.getAttributeValue("totalRecords"));
    assertEquals(2, page.getChildren().size());
    assertEquals("/t", ((Element) page.getChildren().get(1)).getAttributeValue("path"));
  }

  @Test
  public void registeredEventReachesInboxAndAlert() throws Exception {
    RegistrationForm rf = new RegistrationForm();
    rf.setPath("/t");
    rf.setParentPath("/");
    rf.setObjectType("Folder");
    // Registers the second account for the Create+ parent event on /t; the display below reads the
    // registration back.
    rf.setRegisteredParentEvents(new String[] {"Create+"});
    assertEquals("/successOK", Fakes.perform(new RegistrationAction(), rf, request("bob", "actionType", "save"), "successOK"));
    rf = new RegistrationForm();
    rf.setPath("/t");
    rf.setParentPath("/");
    rf.setObjectType("Folder");
    // A new form in display mode for a container shows the saved registration: row 0 is the Create
    // event, marked checked.
    Fakes.perform(new RegistrationAction(), rf, request("bob", "actionType", "display", "isContainer", "true"));
    assertEquals("Create checked", rf.getEventsForParent()[0][0] + " " + rf.getEventsForParent()[0][1]);

    // A file created outside /t must raise no alert, showing the registration applies only under
    // /t.
    Fakes.save("/b.txt", "File", "not in /t");
    AlertForm alert = new AlertForm();
    Fakes.perform(new AlertAction(), alert, request("bob"));
    assertFalse(alert.getHasMessage());
    // Saved under admin, the caller from setup, so admin is the sender checked below; the same
    // AlertForm is reused and refreshed by each perform.
    Fakes.save("/t/b.txt", "File", "new");
    Fakes.perform(new AlertAction(), alert, request("bob"));
    assertTrue(alert.getHasMessage());
    MessageForm mf = new MessageForm();
    mf.setGroupAction("display");
    assertEquals("/success", Fakes.perform(new MessageAction(), mf, request("bob")));
    assertEquals(1, mf.getMessages().size());
    MessageObject m = (MessageObject) mf.getMessages().iterator().next();
    assertEquals("Create: /t/b.txt admin true File", m.getSubject() + " " + m.getSender() + " " + m.getExist() + " " + m.getType());
    // Deleting by the message id empties the displayed list and clears the alert.
    mf.setGroupAction("Delete");
    mf.setChildIds(new String[] {m.getId()});
    Fakes.perform(new MessageAction(), mf, request("bob"));
    assertTrue(mf.getMessages().isEmpty());
    Fakes.perform(new AlertAction(), alert, request("bob"));
    assertFalse(alert.getHasMessage());
  }

  @Test
  public void backgroundJobsWriteTheirFilesAndTellTheInbox() throws Exception {
    // A subfolder with a file makes the archive hold a nested folder entry.
    Fakes.save("/t/sub", "Folder", null);
    Fakes.save("/t/sub/c.txt", "File", "gamma");
    ArchiveForm af = new ArchiveForm();
    af.setActionType("ok");
    af.setStartingFolder("/t");
    af.setArchiveFileName("t.zip");
    // The action only starts the job; the zip appears later, announced in admin's inbox with its
    // path.
    assertEquals("/successOk", Fakes.perform(new ArchiveAction(), af, request("admin"), "successOk"));
    inbox("admin", "Archive ready|/t/t.zip");
    String entries = "";
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(content("/t/t.zip")))) {
      // Entries are read in stored order, each adding name=content and a space, so the expected
      // string ends in a space; the folder entry sub/ has empty content, and t.zip itself, though
      // saved in /t, is not among them.
      for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null;) entries += e.getName() + "=" + new String(zip.readAllBytes()) + " ";
    }
    assertEquals("a.txt=alpha sub/= sub/c.txt=gamma ", entries);

    DocumenterForm df = new DocumenterForm();
    df.setPath("/t");
    df.setParentPath("/t");
    // Only the selected subfolder is documented, so its file appears with its creation event and
    // a.txt does not.
    df.setSelectedItem("/t/sub");
    df.setSaveAsLoc("/t");
    df.setSaveAsName("doc");
    df.setJobLogMetadata("jobLogMetadata-true");
    assertEquals("/done", Fakes.perform(new DocumenterAction(), df, request("admin", "actionType", "runDocumenter"), "done"));
    inbox("admin", "Documentation ready|/t/doc.html");
    String doc = new String(content("/t/doc.html"), "UTF-8");
    assertTrue(doc, doc.contains("<h2>/t/sub/c.txt</h2>") && doc.contains("Created /t/sub/c.txt") && !doc.contains("<h2>/t/a.txt"));
    // A second run over the existing doc.html with overwrite set succeeds, giving a second ready
    // message; the third run without it fails with an already-exists message.
    df.setOverwriteExisting("overwrite-true");
    Fakes.perform(new DocumenterAction(), df, request("admin", "actionType", "runDocumenter"), "done");
    df.setOverwriteExisting(null);
    Fakes.perform(new DocumenterAction(), df, request("admin", "actionType", "runDocumenter"), "done");
    String all = inbox("admin", "Documenter failed");
    // split yields three pieces when the text holds exactly two Documentation ready occurrences,
    // each followed by more text.
    assertTrue(all, all.contains("already exists at /t/doc.html") && all.split("Documentation ready").length == 3);

    try (Connection c = Store.connect()) {
      // A direct ACL row gives the second account read as the only granted flag of the four on the
      // file, which the report must show as read Yes and write No.
      Store.update(c, "INSERT INTO ACL(PATH, HANDLE, NAME, PTYPE, R, W, D, M) VALUES(?,?,?,?,?,?,?,?)", "/t/a.txt", "bob", "bob", "user",
            "true", "false", "false", "false");
    }
    ReportsForm rf = new ReportsForm();
    rf.setActionType("perm");
    rf.setReportContext("/t/a.txt");
    rf.setSaveContext("/t");
    rf.setNameOfFile("perm");
    rf.setUserList(new String[] {"bob"});
    // The report job saves perm.tdfxml in /t and announces it to admin.
    assertEquals("/successOK", Fakes.perform(new ReportsAction(), rf, request("admin"), "successOK"));
    inbox("admin", "Permissions report ready|/t/perm.tdfxml");
    String report = new String(content("/t/perm.tdfxml"), "UTF-8");
    assertTrue(report, report.contains("<row><path>/t/a.txt</path><type>File</type><user>bob</user><read>Yes</read><write>No</write>"));
  }

  @Test
  public void archiveRefusesAFileOrATakenName() throws Exception {
    ArchiveForm af = new ArchiveForm();
    af.setActionType("ok");
    // A file as starting folder is refused: the action returns to the form page with
    // containerError set.
    af.setStartingFolder("/t/a.txt");
    af.setArchiveFileName("x.zip");
    assertEquals("/success", Fakes.perform(new ArchiveAction(), af, request("admin"), "successOk"));
    assertEquals("true", af.getContainerError());
    af.setStartingFolder("/t");
    // A name already taken in /t is refused too, this time with fileNameExists set and
    // containerError back to false.
    af.setArchiveFileName("a.txt");
    assertEquals("/success", Fakes.perform(new ArchiveAction(), af, request("admin"), "successOk"));
    assertEquals("false true", af.getContainerError() + " " + af.getFileNameExists());
  }

  @Test
  public void aFailedJobTellsWhyAndAnUnknownJobIsRefused() throws Exception {
    // A job built by hand and sent straight to the messaging bean; eventCode names the job and the
    // other keys its inputs.
    Hashtable job = new Hashtable();
    job.put("eventCode", "RunDocumenter");
    job.put("username", "bob");
    job.put("selectedItem", "/none");
    job.put("saveAsLoc", "/t");
    job.put("sddDocName", "d");
    MessagingUtil.getLocalHome().create().sendMessage(job);
    // The documenter fails for a missing object, and the failure message in the user's inbox names
    // the path.
    assertTrue(inbox("bob", "Documenter failed").contains("No object at /none"));
    // An unknown event code is rejected at once by sendMessage with an exception naming the code,
    // not by a later inbox message.
    job.put("eventCode", "RunSomething");
    try {
      MessagingUtil.getLocalHome().create().sendMessage(job);
      fail();
    } catch (MessagingException e) {
      assertTrue(e.getMessage().contains("RunSomething"));
    }
  }

  @Test
  public void exportShowsItsPageAndReturns() throws Exception {
    ExportForm f = new ExportForm();
    f.setParentPath("/t");
    // select answers /success and puts four export file types into the session through the portal
    // Session wrapper.
    assertEquals("/success", Fakes.perform(new ExportAction(), f, request("admin", "actionType", "select"), "done"));
    assertEquals(4, ((String[][]) com.ralnoro.ibiomatics.p21.portal.service.Session.getInstance(session).getAttribute("exportFileTypes")).length);
    // One item, marked included, with its path and CSV format: the export ends at /done and the
    // redirect URL leads back to the parent folder, with / encoded as %2F.
    assertEquals("/done", Fakes.perform(new ExportAction(), f, request("admin", "actionType", "doExport", "numberOfItems", "1", "include0", "on",
          "exportItem0", "/t/a.txt", "exportFormat0", "CSV"), "done"));
    assertEquals("mainContent.do?parentPath=%2Ft", f.getRedirURL());
    // doExport without any item parameters fails.
    assertEquals("/failure", Fakes.perform(new ExportAction(), f, request("admin", "actionType", "doExport"), "done"));
  }
}
