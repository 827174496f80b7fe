/*
 * Drives the portal's check-out, version and e-signature Struts actions directly, with fake
 * requests and one fake session, against an in-memory store set up once for the class. Each test
 * works on its own file: the first on F, the second on G and the third on H. Rows written by one
 * test stay in the store for the tests that follow. The user on each request comes from the user
 * field, and the store caller comes from Store.setCaller; the two are set separately, so a test
 * can act as one user on the request while the store still acts as the other.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.p21.portal.explore.AssignSignersAction;
import com.ralnoro.ibiomatics.p21.portal.explore.AssignSignersForm;
import com.ralnoro.ibiomatics.p21.portal.explore.CheckoutAction;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignAction;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignForm;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignStatusAction;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignStatusForm;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignViewAction;
import com.ralnoro.ibiomatics.p21.portal.explore.EsignViewForm;
import com.ralnoro.ibiomatics.p21.portal.explore.GroupActionConfirmationForm;
import com.ralnoro.ibiomatics.p21.portal.explore.VersionSummaryAction;
import com.ralnoro.ibiomatics.p21.portal.explore.VersionSummaryForm;
import com.ralnoro.ibiomatics.p21.portal.explore.VersionsAction;
import com.ralnoro.ibiomatics.p21.portal.explore.VersionsForm;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelBean;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 to 11: check-out and check-in, versions, e-signatures, called directly as the logged-in user. */
public class VersionsTest {
  /**
   * store() switches versioning on for G and H only; F keeps whatever the store gives a new file.
   */
  private static final String F = "/study/f.txt", G = "/study/g.txt", H = "/study/h.txt";
  /**
   * JUnit makes a new instance for each test, so each test starts with an empty session. Within a
   * test, every request shares it, so a token stored by a confirm step is there for the perform
   * step.
   */
  private final HttpSession session = Fakes.session(new HashMap<String, Object>());
  /**
   * The name on each fake request; tests set it to "bob" to act as another user and then set it
   * back.
   */
  private String user = "admin";

  @BeforeClass
  public static void store() throws Exception {
    // The store is made once, so entities saved here and rows inserted by any test are seen by all
    // tests.
    Fakes.memoryStore("versions");
    Store.setCaller("admin");
    Fakes.save("/study", "Folder", null);
    for (String f : new String[] {F, G, H}) Fakes.save(f, "File", "first");
    // Only versioned entities refuse a save without a check-out, which the second test relies on
    // for G.
    new ObjectModelBean().setEntityVersioningByPath(new String[] {G, H}, true);
  }

  @Before
  public void caller() {
    // The second test leaves the caller as "bob" partway through, so the caller is reset before
    // every test.
    Store.setCaller("admin");
  }

  private HttpServletRequest request(String... params) {
    return Fakes.request(user, session, params);
  }

  private String forward(Action a, ActionForm form, HttpServletRequest req) throws Exception {
    // The names are the forwards these actions may take on success; a "/failure" forward is caught
    // just below.
    String to = Fakes.perform(a, form, req, "successOK", "details", "verify", "checkoutResults", "checkinConfirm",
          "checkinResults", "undoCheckoutConfirm");
    // On a failure forward the test fails, and the message is the request's "exception" attribute,
    // which holds the cause.
    assertTrue(String.valueOf(req.getAttribute("exception")), !"/failure".equals(to));
    return to;
  }

  /** One group action of CheckoutAction on the file (a perform step with the token of its confirm step); the result text. */
  private String checkout(String path, String action, String... params) throws Exception {
    // Builds a one-item group form for the given path, always typed "File".
    GroupActionConfirmationForm f = new GroupActionConfirmationForm();
    f.setChildIds(new String[] {path});
    f.setChildTypes(new String[] {"File"});
    f.setGroupAction(action);
    // A "Perform" action first runs its "Confirm" twin. For example, "PerformCheckin" runs
    // "ConfirmCheckin", which puts a transaction token in the session. The check-in comments are
    // set only after that step, and then the form is switched back to the perform action.
    if (action.startsWith("Perform")) {
      f.setGroupAction(action.replace("Perform", "Confirm"));
      forward(new CheckoutAction(), f, request());
      f.setCheckinComments(params);
      f.setGroupAction(action);
    }
    // A plain "Checkout" runs no confirm step, so the token sent is whatever an earlier step left
    // in the session, or the text "null" if there is none.
    Object token = session.getAttribute(Globals.TRANSACTION_TOKEN_KEY);
    forward(new CheckoutAction(), f, request("org.apache.struts.taglib.html.TOKEN", String.valueOf(token)));
    // The text is column 2 of the first result row; the method returns null when the action set no
    // results.
    return f.getResults() == null ? null : f.getResults()[0][2];
  }

  /**
   * Decodes the stored CONTENT bytes with the platform charset; if no entity has that path, get(0)
   * throws.
   */
  private static String content(String path) throws Exception {
    try (java.sql.Connection c = Store.connect()) {
      return new String((byte[]) Store.rows(c, "SELECT CONTENT FROM ENTITY WHERE PATH=?", path).get(0)[0]);
    }
  }

  @Test
  public void versionCheckOutChangeCheckInAndUndo() throws Exception {
    // Names the objects the summary reports on: the file F and its folder.
    Session.getInstance(session).setAttribute("ibiomatics.doid.version", new String[] {F, "/study"});
    VersionSummaryForm summary = new VersionSummaryForm();
    summary.setParentPath("/study");
    forward(new VersionSummaryAction(), summary, request());
    // F's row must show true in the metadata cell, and the folder's row must carry the refusal
    // text.
    assertTrue(summary.getContentHtml(), summary.getContentHtml().contains(F + "</td><td class='contentsMetadataCellLeft'>true"));
    assertTrue(summary.getContentHtml().contains("A folder can not be versioned"));

    // A full cycle on F: check out, save "second", check in with a comment, then list the versions
    // newest first.
    assertEquals("Checked out", checkout(F, "Checkout"));
    assertTrue("the holder may write", new WebDAVBean().isWriteable(F));
    Fakes.save(F, "File", "second");
    assertEquals("Checked in", checkout(F, "PerformCheckin", "changed the text"));
    VersionsForm versions = new VersionsForm();
    versions.setPath(F);
    versions.setCurrentSortDirection("DESCENDING");
    forward(new VersionsAction(), versions, request());
    String html = versions.getContentHtml();
    // With DESCENDING sort, the row for version 2 comes before the row for version 1, and the
    // check-in comment is listed.
    assertTrue(html, html.indexOf("<td>2</td>") < html.indexOf("<td>1</td>") && html.contains("changed the text"));
    assertEquals("true", versions.getIsVersioned());

    assertEquals("Checked out", checkout(F, "Checkout"));
    Fakes.save(F, "File", "third");
    // The undo throws away "third", so the stored content goes back to the last checked-in text,
    // "second".
    assertEquals("Check-out undone", checkout(F, "PerformUndoCheckout"));
    assertEquals("second", content(F));
    assertTrue(!new ObjectModelBean().isCheckedOut(F));
  }

  @Test
  public void checkedInContentAndOtherUsersCheckOutAreGuarded() throws Exception {
    // G is versioned and not checked out, so the save must fail with code om133.
    try {
      Fakes.save(G, "File", "sneaked in");
      throw new AssertionError("saved without check-out");
    } catch (ObjectModelException e) {
      assertEquals("om133", e.getCode());
    }
    assertEquals("Checked out", checkout(G, "Checkout"));
    // A second check-out by the holder is refused with a result text; no exception is thrown.
    assertEquals("The object is already checked out.", checkout(G, "Checkout"));
    // Only the request user changes here, and "bob" may neither check in nor undo admin's
    // check-out.
    user = "bob";
    assertEquals("The object is checked out by another user.", checkout(G, "PerformCheckin", ""));
    assertEquals("The object is checked out by another user and you may not undo that check-out.", checkout(G, "PerformUndoCheckout"));
    user = "admin";
    assertEquals("Check-out undone", checkout(G, "PerformUndoCheckout"));

    // "bob" becomes both the request user and the store caller, so the check-out on G is held by
    // "bob".
    user = "bob";
    Store.setCaller("bob");
    assertEquals("Checked out", checkout(G, "Checkout"));
    user = "admin";
    Store.setCaller("admin");
    try (java.sql.Connection c = Store.connect()) {
      // Giving admin the UndoCheckout policy is what lets admin undo a check-out held by another
      // user.
      Store.update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", "admin", "UndoCheckout");
    }
    assertEquals("Check-out undone", checkout(G, "PerformUndoCheckout"));
  }

  @Test
  public void assignSignVerifyAndTamper() throws Exception {
    // The select step lists the users not yet assigned as signers of H; admin must be among them.
    Session.getInstance(session).setAttribute("ibiomatics.doid.assignSigners", new String[] {H});
    AssignSignersForm assign = new AssignSignersForm();
    assign.setActionType("select");
    assign.setParentPath("/study");
    forward(new AssignSignersAction(), assign, request("childTypes", "File"));
    assertTrue(assign.getUnassigned().toString(), assign.getUnassigned().toString().contains("(admin)"));
    // The save step assigns admin, taken from request parameter signers_0, as signer of the one
    // item, with the item marked signable and a not-signable count of 0.
    assign = new AssignSignersForm();
    assign.setActionType("save");
    assign.setParentPath("/study");
    assign.setEntities(new String[] {H});
    assign.setNotSignableFlags(new String[] {"false"});
    assign.setNumberOfItems("1");
    assign.setNumberNotSignable("0");
    assertEquals("/successOK", forward(new AssignSignersAction(), assign, request("signers_0", "admin")));

    // A fresh data directory is set as p21.server.data.dir, so the signing code looks for key
    // stores under it.
    File data = Files.createTempDirectory("versions-test").toFile(), ks = new File(data, "ada.p12");
    System.setProperty("p21.server.data.dir", data.getPath());
    // The JDK keytool makes a PKCS12 store holding one 2048-bit RSA key pair, with store password
    // "secret" and a 30-day certificate; an exit code of 0 is required.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
          "-storetype", "PKCS12", "-storepass", "secret", "-alias", "ada", "-keyalg", "RSA", "-keysize", "2048",
          "-dname", "CN=Ada Admin, OU=Biometrics, O=Example", "-validity", "30").inheritIO().start();
    assertEquals(0, p.waitFor());
    Session.getInstance(session).setAttribute("ibiomatics.doid.esign", new String[] {H});
    EsignForm sign = new EsignForm();
    sign.setActionType("sign");
    sign.setParentPath("/study");
    sign.setStorePass("secret");
    sign.setEsignItems(new String[] {H});
    sign.setEsignReason(new String[] {"Approved"});
    sign.setEsignDesc(new String[] {"final"});
    // This first attempt passes a full path outside the data directory's keystores folder, and the
    // item must not be signed.
    forward(new EsignAction(), sign, request("keyStore", ks.getPath()));
    assertEquals("a key store out of the data directory's keystores folder", "false", sign.getWasItemSigned()[0]);
    File keystores = new File(data, "keystores");
    // Moves the store into the keystores folder; the second attempt names it by file name only.
    assertTrue(keystores.mkdir() && ks.renameTo(new File(keystores, "ada.p12")));
    forward(new EsignAction(), sign, request("keyStore", "ada.p12"));
    // File.delete removes only empty directories, so the order is file, then folder, then data
    // directory. The property is cleared before the assertion so a failed assertion still leaves
    // it unset.
    for (File f : new File[] {new File(keystores, "ada.p12"), keystores, data}) f.delete();
    System.clearProperty("p21.server.data.dir");
    // On failure, the message joins the session failure reason and the item's not-signed reason.
    assertEquals(sign.getStartSessionFailureReason() + sign.getReasonNotSigned()[0], "true", sign.getWasItemSigned()[0]);

    EsignStatusForm status = new EsignStatusForm();
    status.setActionType("view");
    status.setPath(H);
    status.setParentPath("/study");
    forward(new EsignStatusAction(), status, request());
    // The status view lists admin as a required signer, with a non-empty sign date.
    assertEquals("admin true", status.getSignerId()[0] + " " + status.getIsRequiredSigner()[0]);
    assertTrue(status.getSignDate()[0].length() > 0);

    EsignViewForm view = new EsignViewForm();
    view.setActionType("view");
    view.setPath(H);
    view.setParentPath("/study");
    forward(new EsignViewAction(), view, request());
    // The view reports one signature, whose signer name is read from the certificate's CN, and the
    // reason "Approved".
    assertEquals("1 Ada Admin Approved", view.getNumberOfItems() + " " + view.getCertificateSignerCN()[0] + " " + view.getEsignReason()[0]);

    EsignViewForm verify = new EsignViewForm();
    verify.setActionType("verify");
    verify.setPath(H);
    verify.setParentPath("/study");
    verify.setItemNumber("0");
    // The verify step reuses the serialized signatures returned by the view step and checks item
    // 0.
    verify.setSerializedSignatures(view.getSerializedSignatures());
    assertEquals("/verify", forward(new EsignViewAction(), verify, request()));
    // All three checks pass on the signature as stored.
    assertEquals("[passed, passed, passed]", Arrays.toString(verify.getTestResult()));

    // Changing the reason text in the parsed signature must fail only the first check, while the
    // other two still pass.
    verify.getSignatures()[0].getRootElement().getChild("reason").setText("Rejected");
    forward(new EsignViewAction(), verify, request());
    assertEquals("[failed, passed, passed]", Arrays.toString(verify.getTestResult()));
  }
}
