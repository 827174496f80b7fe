/*
 * Runs the web application from src/main/webapp in an embedded Jetty on a free loopback port, with
 * Basic authentication through TryJetty's test login, and sends SMTP mail to a GreenMail server,
 * also on a free port. The class setup makes one in-memory store for all tests, with a second
 * account holding the Auditor policy and a process file at /report.prcxml. Tests send HTTP
 * requests through call(), text() and manager(), each authenticating with the user's name as both
 * name and password, and check status, headers, bodies, mails and store rows. Because the store
 * and the mail server last for the whole class, the event-mail test purges the mailboxes it
 * filled.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsAction;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsForm;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManagerHelper;
import com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationAction;
import com.ralnoro.ibiomatics.p21.portal.messaging.RegistrationForm;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.jdom.Document;
import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 29 (desktop-client servlets), by HTTP requests to the web application in an embedded Jetty,
 * logged in behind the licence through the test realm of {@link TryJetty}; mail goes to GreenMail.
 */
public class ClientServletsTest {
  /**
   * Started once for the class and shared by every test; base is the server's root URL, known only
   * after the server has bound its port.
   */
  private static Server server;
  private static GreenMail mail;
  private static String base;

  @BeforeClass
  public static void start() throws Exception {
    Fakes.memoryStore("client");
    try (Connection c = Store.connect()) {
      // The stored hash is of the name itself, matching call(), which sends each user's name as
      // the password; Auditor is the only policy this account gets, and the role checks below
      // refuse it.
      Store.update(c, "INSERT INTO ACCOUNT(USERNAME, PASSWORD) VALUES(?,?)", "jdoe", Store.hash("jdoe".toCharArray(), null));
      Store.update(c, "INSERT INTO ACCOUNT_POLICY(USERNAME, POLICY) VALUES(?,?)", "jdoe", "Auditor");
      // The process file comes from the test resources; the job test runs it as
      // //SDD/report.prcxml.
      Store.update(c, "INSERT INTO ENTITY(PATH, NAME, PARENT, TYPEDEF, DISPLAYNAME, OWNER, CONTENT) VALUES(?,?,?,?,?,?,?)",
            "/report.prcxml", "report.prcxml", "/", "File", "report.prcxml", "admin",
            ClientServletsTest.class.getResourceAsStream("/report.prcxml").readAllBytes());
    }
    // Port 0 with dynamicPort lets the system choose a free loopback port, which is read back
    // below for the system property.
    mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
    mail.start();
    // the job and event mails take the SMTP port from the system properties, not from the JVM's default
    // mail session that other code made first
    System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
    Properties other = new Properties();
    other.put("mail.smtp.port", "1");
    // JavaMail keeps the first default session it creates, so if none exists yet this makes one
    // with port 1, where no GreenMail listens; mail sent through that session would not arrive, so
    // the mail tests rely on the system property above.
    Session.getDefaultInstance(other, null);

    // Port 0 again; the real port is read from the connector after start.
    server = new Server(new InetSocketAddress("127.0.0.1", 0));
    WebAppContext ctx = new WebAppContext(new File("src/main/webapp").getAbsolutePath(), "/");
    // Parent-first class loading, so the web application uses the classes the test already loaded,
    // and with them the same store and other static state set up here.
    ctx.setParentLoaderPriority(true);
    // Only the WEB-INF and web.xml configurations are applied.
    ctx.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration()});
    // Requests authenticate with Basic credentials checked by the test login service.
    ctx.getSecurityHandler().setLoginService(new TryJetty.TryLogin());
    ctx.getSecurityHandler().setAuthenticator(new BasicAuthenticator());
    server.setHandler(ctx);
    server.start();
    base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
    mail.stop();
  }

  private static HttpURLConnection call(String user, String path, String form) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
    // Redirects are not followed, so tests can read the Location header of an error redirect.
    c.setInstanceFollowRedirects(false);
    // Name and password are both the user name, sent with every request.
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes()));
    // A non-null form makes the request a POST with a URL-encoded body; null leaves it a GET.
    if (form != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    return c;
  }

  private static String text(String user, String path, String form) throws Exception {
    // getInputStream throws for an error status, so a failing call ends the test with an
    // exception.
    try (InputStream in = call(user, path, form).getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The answer of the application manager (a serialized String). */
  private static Object manager(String command) throws Exception {
    // The command is posted as admin, and the response body is read as one serialized Java object.
    try (InputStream in = call("admin", "/p21/applicationManager", "command=" + command).getInputStream()) {
      return new ObjectInputStream(in).readObject();
    }
  }

  @Test
  public void launcherAnswersTheJnlpOfARegisteredApplication() throws Exception {
    HttpURLConnection c = call("admin", "/p21/apps/CodeEditor.jnlp?childIds=/study/a.sas", null);
    // Spaces are dropped and case lowered so any spelling of the charset parameter matches.
    assertEquals("application/x-java-jnlp-file;charset=utf-8", c.getContentType().replace(" ", "").toLowerCase());
    String jnlp = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(jnlp, jnlp.contains("<application-desc main-class=\"com.ralnoro.testcontainer.CodeEditorTestContainer\">"));
    assertTrue(jnlp, jnlp.contains("<jar href=\"003_ralnoro.jar\" main=\"true\"/>") && jnlp.contains("<jar href=\"010_utils.jar\"/>"));
    assertTrue(jnlp, jnlp.contains("<argument>ApplicationId=CodeEditor</argument>"));
    // The selected object becomes the first domainURI argument, with the version wildcard.
    assertTrue(jnlp, jnlp.contains("<argument>domainURI0=//SDD/study/a.sas?version=*</argument>"));
    // a file the client wrote to the server's temp area follows the selected one
    jnlp = text("admin", "/p21/apps/CodeEditor.jnlp?childIds=/study/a.sas&serverTempFiles=/tmp/b.sas", null);
    assertTrue(jnlp, jnlp.contains("<argument>domainURI0=//SDD/study/a.sas?version=*</argument>") && jnlp.contains("<argument>domainURI1=//SERVERTEMP/tmp/b.sas"));
    // a file type the application does not open, and an application the registry does not hold
    String location = call("admin", "/p21/apps/CodeEditor.jnlp?childIds=/study/a.txt", null).getHeaderField("Location");
    assertTrue(location, location.contains("/p21/sas-sdd-apps/error.jsp?messageString=The objects selected cannot be used"));
    location = call("admin", "/p21/apps/Nothing.jnlp", null).getHeaderField("Location");
    assertTrue(location, location.contains("not properly configured in the Registry for Nothing"));
  }

  @Test
  public void roleCheckAnswersForARoleTheUserHasAndOneItLacks() throws Exception {
    // trim drops trailing line breaks; admin gets TRUE with its name, while the second account is
    // refused with the policy message.
    assertEquals("TRUE\036admin", text("admin", "/p21/appRoleSecurityCheck?ApplicationId=CodeEditor", null).trim());
    assertEquals("You do not have the required policy to run this application.",
          text("jdoe", "/p21/appRoleSecurityCheck?ApplicationId=CodeEditor", null).trim());
  }

  @Test
  public void extenderAnswersFromItsProperties() throws Exception {
    // The extender path gives the same role-check answer; for report, which has no code property,
    // it answers the locate error in the body.
    assertEquals("TRUE\036admin", text("admin", "/p21/extender/roleCheck?ApplicationId=CodeEditor", null).trim());
    assertTrue(text("admin", "/p21/extender/report", null).contains("Could not locate code property for: report"));
  }

  @Test
  public void applicationManagerListsAndEndsTheApplicationsOfUsers() throws Exception {
    // a desktop client makes an application at the supervisor the framework settings name
    String url = PropertyUtils.getProperty("sdd-framework", "resourcesupervisor.server.url");
    ResourceSupervisorInterface rs = (ResourceSupervisorInterface) java.rmi.Naming.lookup("rmi:" + url);
    // Creates one application for the second account with a resource class and id 7, which the
    // list then shows as RegistryServiceResource/7.
    rs.createApplication("jdoe", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "7");
    String list = (String) manager("appList");
    assertTrue(list, list.contains("1 application resource for user jdoe.") && list.contains("RegistryServiceResource/7"));
    // removeAllApp removes that application, reports it for the second account and asks for client
    // windows to be closed; the next list no longer names the account.
    String removed = (String) manager("removeAllApp");
    assertTrue(removed, removed.contains("Removed all application resources for jdoe.") && removed.contains("Please close any client windows"));
    assertFalse(String.valueOf(manager("appList")).contains("jdoe"));
    // An unknown command is answered with a message string, not an error.
    assertEquals("stop is not a valid command.", manager("stop"));
  }

  @Test
  public void jobRunsFromAProcessFileAndMailsItsResult() throws Exception {
    // getResponseCode completes each exchange; the first job runs the stored process file with a
    // log location, the second names a file that does not exist.
    call("admin", "/p21/jobExecution", "domainURI0=//SDD/report.prcxml&emailAddress=admin@127.0.0.1"
          + "&jobLogLocation=//SDD/report.log").getResponseCode();
    call("admin", "/p21/jobExecution", "domainURI0=//SDD/none.prcxml&emailAddress=jdoe@127.0.0.1").getResponseCode();
    // Both jobs answer by mail, so the test waits up to 20 s for two messages.
    assertTrue(mail.waitForIncomingEmail(20000, 2));
    MimeMessage done = mail.getReceivedMessagesForDomain("admin@127.0.0.1")[0];
    assertEquals("Scheduled job completed with ERRORS : report.prcxml", done.getSubject());
    String body = GreenMailUtil.getBody(done);
    // The body names the unresolved symbolic reference that makes the job end with errors, yet the
    // log below is still written with its parameter line.
    assertTrue(body, body.contains("Source code - Symbolic reference missing is not resolved.") && !body.contains("reference out"));
    assertEquals("sdd-admin@127.0.0.1", done.getFrom()[0].toString());
    try (Connection c = Store.connect()) {
      byte[] log = (byte[]) Store.rows(c, "SELECT CONTENT FROM ENTITY WHERE PATH=?", "/report.log").get(0)[0];
      assertTrue(new String(log, StandardCharsets.UTF_8).contains("Parameter study = S1"));
    }
    // The missing file gives an error mail with its name in the subject.
    MimeMessage failed = mail.getReceivedMessagesForDomain("jdoe@127.0.0.1")[0];
    assertEquals("Error running scheduled job: none.prcxml", failed.getSubject());
  }

  @Test
  public void anEventRegisteredForMailIsMailedToTheUsersAddress() throws Exception {
    UserSettingsForm user = new UserSettingsForm();
    user.setMode("edit");
    user.setActionType("apply");
    user.setSavedUsername("jdoe");
    // Admin edits the second account, adding an email address and keeping its Auditor policy, so
    // event mail has an address to go to.
    Fakes.perform(new UserSettingsAction(), user, Fakes.request("admin", Map.of("firstname", "J", "lastname", "Doe",
          "_policy_Auditor", "Auditor", "email", "jdoe@example.test")));
    Store.setCaller("admin");
    Fakes.save("/box", "Folder", null);
    RegistrationForm rf = new RegistrationForm();
    rf.setPath("/box");
    rf.setParentPath("/");
    rf.setObjectType("Folder");
    // Registers for mail on creations under /box.
    rf.setRegisteredParentEventsForEmail(new String[] {"Create+"});
    // Saved as the second account, so the registration and its mail belong to that user.
    Fakes.perform(new RegistrationAction(), rf, Fakes.request("jdoe", Map.of("actionType", "save")), "successOK");
    // Creating the subfolder under /box triggers the registered event; the mail is read at once,
    // without a wait.
    Fakes.save("/box/sub", "Folder", null);
    // Cleared here since this class has no per-test reset of the caller.
    Store.setCaller(null);
    MimeMessage m = mail.getReceivedMessagesForDomain("jdoe@example.test")[0];
    assertEquals("Create: /box/sub", m.getSubject());
    assertEquals("sdd-admin@127.0.0.1", m.getFrom()[0].toString());
    // The mail server lives for the whole class, so this mail is removed before other tests read
    // mailboxes.
    mail.purgeEmailFromAllMailboxes();
  }

  @Test
  public void toolsMenuIsFilledFromTheRegistry() throws Exception {
    // A local supervisor is made and installed in the factory; the finally block clears it so it
    // does not remain for later tests.
    ResourceSupervisorInterface rs = ResourceSupervisorFactory.createResourceSupervisor();
    ResourceSupervisorFactory.setResourceSupervisor(rs);
    try {
      // actionSpecUpdate fills the menus of header.xml from the registry; the loop keeps the Menu
      // named Tools.
      Document doc = new PageActionManagerHelper().actionSpecUpdate(
            XMLUtils.convertXmlStream(getClass().getResourceAsStream("/header.xml")), "header.xml");
      Element tools = null;
      for (Object m : doc.getRootElement().getChild("MenuBars").getChild("MenuBar").getChildren("Menu"))
        if ("Tools".equals(((Element) m).getAttributeValue("nameString"))) tools = (Element) m;
      // The first link in Tools is the Code Editor application, with the launcher URL tested
      // above.
      Element entry = (Element) tools.getChildren("LinkAction").get(0);
      assertEquals("Code Editor", entry.getAttributeValue("nameString"));
      assertEquals("/p21/apps/CodeEditor.jnlp", entry.getAttributeValue("url"));
      // Filling the menu left no resources registered in this supervisor for the portal's own
      // user.
      assertEquals(null, rs.getResourcesForUser("_SDD_PORTAL_"));
    } finally {
      ResourceSupervisorFactory.clearResourceSupervisor();
    }
  }
}
