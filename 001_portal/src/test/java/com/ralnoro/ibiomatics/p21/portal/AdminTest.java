/*
 * Drives the portal's admin Struts actions directly against an in-memory store, acting as the
 * logged-in user admin. It checks both the forward each action takes and the state the action
 * leaves in the user and group managers. Each test builds a form, fills request parameters as
 * name/value pairs, performs the action through Fakes.perform, then reads the result back from the
 * form, the request or the managers. The store is set up once for the class, so users, groups and
 * policies made by one test stay visible to the others. The LDAP test also runs a local directory
 * server for the batch-load wizard.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.p21.portal.admin.GlobalGroupAction;
import com.ralnoro.ibiomatics.p21.portal.admin.GlobalGroupForm;
import com.ralnoro.ibiomatics.p21.portal.admin.GlobalGroupsAction;
import com.ralnoro.ibiomatics.p21.portal.admin.GlobalGroupsForm;
import com.ralnoro.ibiomatics.p21.portal.admin.PolicyAction;
import com.ralnoro.ibiomatics.p21.portal.admin.PolicyForm;
import com.ralnoro.ibiomatics.p21.portal.admin.SystemSettingsAction;
import com.ralnoro.ibiomatics.p21.portal.admin.SystemSettingsForm;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsAction;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsForm;
import com.ralnoro.ibiomatics.p21.portal.admin.UsersAction;
import com.ralnoro.ibiomatics.p21.portal.admin.UsersForm;
import com.ralnoro.ibiomatics.p21.portal.batchload.BatchLoadAction;
import com.ralnoro.ibiomatics.p21.portal.batchload.BatchLoadForm;
import com.ralnoro.ibiomatics.p21.portal.explore.AdminAction;
import com.ralnoro.ibiomatics.p21.portal.explore.AdminForm;
import com.ralnoro.ibiomatics.p21.portal.explore.MainContentAction;
import com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 16 to 19, 25 and 28: the admin pages, called directly as the logged-in administrator. */
public class AdminTest {
  /**
   * JUnit makes a new instance for each test, so each test gets an empty session of its own.
   */
  private final HttpSession session = Fakes.session(new HashMap<String, Object>());

  /**
   * Runs once for the whole class, so the store, and everything each test writes to it, is shared
   * by all tests.
   */
  @BeforeClass
  public static void store() {
    Fakes.memoryStore("admin");
  }

  /**
   * Every request is made as admin in this test's session, and params alternate names and values.
   */
  private HttpServletRequest request(String... params) {
    return Fakes.request("admin", session, params);
  }

  /**
   * Performs the action with the form and request, passing the extra names on to Fakes.perform as
   * forwards; the result is compared as a path such as /success or /successOK.
   */
  private String forward(Action a, Object form, HttpServletRequest req, String... forwards) throws Exception {
    return Fakes.perform(a, (org.apache.struts.action.ActionForm) form, req, forwards);
  }

  private UserSettingsForm settings(String mode, String actionType) {
    UserSettingsForm f = new UserSettingsForm();
    f.setMode(mode);
    f.setActionType(actionType);
    return f;
  }

  @Test
  public void createChangeAndFindUsers() throws Exception {
    // Name/value pairs for the new user; the _policy_Auditor pair gives the user the Auditor
    // policy, as the policy check below confirms.
    String[] user = {"username", "mjones", "firstname", "Mary", "lastname", "Jones", "status", "active",
      "newpassword", "secret1", "confirmedpassword", "secret1", "_policy_Auditor", "Auditor"};
    assertEquals("/successOK", forward(new UserSettingsAction(), settings("new", "save"), request(user), "successOK"));
    UserManagerLocal users = UserManagerUtil.getLocalHome().create();
    assertEquals("Jones", users.findAccountByUsername("mjones").getLastname());
    assertEquals(Arrays.asList("Auditor"), Arrays.asList(users.findPoliciesByUsername("mjones")));

    // Saving the same user again must stay on /success and show the already-exists message on the
    // form.
    UserSettingsForm again = settings("new", "save");
    assertEquals("/success", forward(new UserSettingsAction(), again, request(user)));
    assertTrue(again.getContentHtml(), again.getContentHtml().contains("The user could not be saved. (User already exists)"));

    // Edit mode finds the user through the saved username, since no username parameter is sent.
    UserSettingsForm edit = settings("edit", "save");
    edit.setSavedUsername("mjones");
    assertEquals("/successOK", forward(new UserSettingsAction(), edit, request("firstname", "Marie", "lastname", "Jones",
          "status", "inactive"), "successOK"));
    assertEquals("inactive", users.getUser("mjones").getChildText("status"));
    assertEquals("Marie", users.findAccountByUsername("mjones").getFirstname());
    // The password abc is refused, so the whole edit must be dropped: the first name stays Marie,
    // not Mia, although the forward itself is not checked.
    UserSettingsForm refused = settings("edit", "save");
    refused.setSavedUsername("mjones");
    forward(new UserSettingsAction(), refused, request("firstname", "Mia", "lastname", "Jones", "status", "inactive",
          "newpassword", "abc", "confirmedpassword", "abc"), "successOK");
    assertEquals("Marie", users.findAccountByUsername("mjones").getFirstname());

    // An empty action type only shows the form, filled from the stored user.
    UserSettingsForm view = settings("edit", "");
    assertEquals("/success", forward(new UserSettingsAction(), view, request("username", "mjones")));
    assertTrue(view.getContentHtml().contains("value=\"Marie\""));

    // The pattern mar on first names, with inactive users included, must find only mjones, who is
    // now the inactive Marie.
    UsersForm find = new UsersForm();
    find.setActionType("find");
    find.setRetrievalType("firstname");
    find.setRetrievalPattern("mar");
    find.setIncludeInactiveUsers("checked");
    assertEquals("/success", forward(new UsersAction(), find, request()));
    assertEquals(1, find.getTotalRecords());
    assertTrue(find.getContentHtml().contains(">mjones</a>"));
    assertTrue(find.getMaxUsersReached());
  }

  @Test
  public void preferencesAreShownAgainAndTheListingFollowsThem() throws Exception {
    // Apply stores the preferences and redraws them: description is checked, and type is still
    // offered as an option while name and owner are assigned.
    UserSettingsForm prefs = settings("prefs", "apply");
    assertEquals("/success", forward(new UserSettingsAction(), prefs, request("description", "true", "assignedCols", "name",
          "assignedCols", "owner")));
    assertTrue(prefs.getContentHtml(), prefs.getContentHtml().contains("name='description' value='true'checked>")
          && prefs.getContentHtml().contains("<OPTION value='type'>Type</OPTION>"));
    // The listing at the root must then use the saved columns, in the order given, and the
    // description flag.
    MainContentForm list = new MainContentForm();
    list.setNavigate("true");
    list.setParentPath("/");
    assertEquals("/success", forward(new MainContentAction(), list, request()));
    assertEquals(Arrays.asList("name", "owner"), list.getColumnsDisplay());
    assertEquals("true", list.getShowDescription());
  }

  @Test
  public void findPagesSortsAndFiltersByStatus() throws Exception {
    UserManagerLocal users = UserManagerUtil.getLocalHome().create();
    Element root = new Element("users");
    // Three users whose first name is P; only pc3 has a status other than active.
    for (String n : new String[] {"pa1", "pb2", "pc3"})
      root.addContent(new Element("user").addContent(new Element("username").setText(n))
            .addContent(new Element("firstname").setText("P")).addContent(new Element("lastname").setText(n))
            .addContent(new Element("password").setText("welcome1")).addContent(new Element("status").setText("pc3".equals(n) ? "retired" : "active")));
    users.createUsers(new org.jdom.Document(root));
    // Sorted descending, the three are pc3, pb2 and pa1; with the paging arguments 2 and 2, the
    // expected first result is pa1, the third, while the total still counts all three.
    com.ralnoro.ibiomatics.p21.server.common.query.PagingResults page =
          users.findAccounts("username", "P", true, false, true, 2, 2, "username", "desc");
    assertEquals(3, page.getTotalRecords());
    assertEquals("pa1", ((com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account) page.getResults().iterator().next()).getUsername());
    // This call differs in pattern, fifth argument, paging and order, and its expected total is 2,
    // one fewer than above; pc3 is the one user who is not active.
    assertEquals(2, users.findAccounts("username", "p*", true, false, false, 0, 0, "username", "ascending").getTotalRecords());
  }

  @Test
  public void passwordRules() throws Exception {
    UserManagerLocal users = UserManagerUtil.getLocalHome().create();
    // Both must fail: abc, and Smith, which is the last name given.
    for (String pw : new String[] {"abc", "Smith"}) {
      try {
        users.validatePassword("jsmith", pw, "John", "Smith", "");
        // Reached only if no ValidationException was thrown; this AssertionError is not caught, so
        // it fails the test and names the password.
        throw new AssertionError(pw);
      } catch (ValidationException expected) {
      }
    }
    users.validatePassword("jsmith", "longer1", "John", "Smith", "");
    UserSettingsForm f = settings("new", "save");
    // The confirmation differs by one letter, so the save must stop with a message and create no
    // user x1.
    forward(new UserSettingsAction(), f, request("username", "x1", "firstname", "X", "lastname", "Y", "newpassword", "abcdef",
          "confirmedpassword", "abcdeg"));
    assertTrue(f.getContentHtml().contains("The new and the confirmed password differ."));
    assertFalse(users.userExists("x1"));
  }

  @Test
  public void groupsAndPolicies() throws Exception {
    GroupManagerLocal groups = GroupManagerUtil.getLocalHome().create();
    GlobalGroupForm g = new GlobalGroupForm();
    g.setActionType("save");
    // The string null marks a new group.
    g.setGroupId("null");
    g.setGroupName("admin");
    g.setRetrievalType("username");
    HttpServletRequest taken = request();
    // admin is already a user name, so the group must be refused on /success, with the usage error
    // left on the request.
    assertEquals("/success", forward(new GlobalGroupAction(), g, taken, "successOK"));
    assertEquals("A user with this name already exists.", taken.getAttribute("usageErrorMsg"));

    g = new GlobalGroupForm();
    g.setActionType("save");
    g.setGroupId("null");
    g.setGroupName("study");
    g.setGroupDescription("Study team");
    // Each assigned entry is a display name, three non-breaking spaces, and the username in
    // brackets; the action is expected to save admin as the member.
    g.setAssigned(new String[] {"System Administrator\u00a0\u00a0\u00a0(admin)"});
    g.setRetrievalType("username");
    assertEquals("/successOK", forward(new GlobalGroupAction(), g, request(), "successOK"));
    // Reads back the first group of the listing as the new group, and keeps its id for the edit
    // and delete below.
    Element study = (Element) groups.findAll().getRootElement().getChildren("group").get(0);
    assertEquals("admin", study.getChild("members").getChildText("principal"));
    String id = study.getAttributeValue("id");

    // Saving by the kept id, with no group name set, must update the description.
    g = new GlobalGroupForm();
    g.setActionType("save");
    g.setGroupId(id);
    g.setGroupDescription("Renamed team");
    g.setAssigned(new String[] {"System Administrator\u00a0\u00a0\u00a0(admin)"});
    g.setRetrievalType("username");
    forward(new GlobalGroupAction(), g, request(), "successOK");
    assertEquals("Renamed team", groups.findById(id).getRootElement().getChildText("description"));

    UserManagerLocal users = UserManagerUtil.getLocalHome().create();
    // admin gets ViewSummary only through membership in study, so this checks that policies reach
    // users through groups.
    users.setPolicyMembers("ViewSummary", new String[] {"study"});
    assertTrue(Arrays.asList(users.findPoliciesByUsername("admin")).contains("ViewSummary"));

    // Deleting the group must empty the list, remove the group, and drop it from the ViewSummary
    // members.
    GlobalGroupsForm list = new GlobalGroupsForm();
    list.setActionType("delete");
    list.setChildIds(new String[] {id});
    HttpServletRequest req = request();
    assertEquals("/success", forward(new GlobalGroupsAction(), list, req, "successOK"));
    assertTrue(String.valueOf(req.getAttribute("contentHtml")).contains("No groups."));
    assertFalse(groups.exists("study"));
    assertEquals(0, users.findUsernamesByPolicy("ViewSummary").length);

    // A policy can also be given to a user directly; Signer must then list exactly admin.
    PolicyForm p = new PolicyForm();
    p.setActionType("save");
    p.setPolicy("Signer");
    p.setAssigned(new String[] {"System Administrator\u00a0\u00a0\u00a0(admin)"});
    assertEquals("/successOK", forward(new PolicyAction(), p, request(), "successOK"));
    assertEquals(Arrays.asList("admin"), Arrays.asList(UserManagerUtil.getLocalHome().create().findUsernamesByPolicy("Signer")));
  }

  @Test
  public void systemSettingsAndPlainPages() throws Exception {
    SystemSettingsForm s = new SystemSettingsForm();
    s.setActionType("reloadConfig");
    assertEquals("/success", forward(new SystemSettingsAction(), s, request()));
    assertEquals("true", s.getCompletedOK());

    HttpServletRequest req = request();
    // The admin page must store a Struts transaction token in the session.
    assertEquals("/success", forward(new AdminAction(), new AdminForm(), req));
    assertNotNull(session.getAttribute(Globals.TRANSACTION_TOKEN_KEY));
  }

  @Test
  public void batchLoadFromTheDirectory() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
    config.addAdditionalBindCredentials("cn=Directory Manager", "secret");
    // Port 0 lets the system pick a free loopback port, which getListenPort reads back later.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
    InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
    // Loads the directory from the test LDIF, clearing any entries first.
    ldap.importFromLDIF(true, AdminTest.class.getResource("/batchload-users.ldif").getPath());
    ldap.startListening();
    try {
      // Each step passes the step number held by the previous form, starting at 1.
      BatchLoadForm f = step(null, "initiate", "1");
      assertEquals("/initiateLDAP", lastForward);
      f = step(f, "LDAPConnect", f.getCurrentStep(), "ldapConnectURL", "ldap://127.0.0.1:" + ldap.getListenPort(),
            "ldapConnectVersion", "3", "ldapConnectAuthMethod", "simple", "ldapConnectUserId", "cn=Directory Manager",
            "ldapConnectPassword", "secret");
      assertEquals("/LDAPSearch", lastForward);
      // Searches people under the base DN and maps uid, givenName and sn to username, first name
      // and last name.
      f = step(f, "LDAPExecuteSearch", f.getCurrentStep(), "ldapSearchBaseDN", "ou=people,dc=example,dc=com",
            "ldapSearchFilter", "(objectClass=person)", "ldapSearchScope", "2", "username", "uid", "firstname", "givenName",
            "lastname", "sn");
      assertEquals("/dataRetrieved", lastForward);
      // The loaded users come back sorted by key.
      assertEquals(Arrays.asList("asmith", "jdoe"), Arrays.asList(f.getLoadedUserSortedKeys()));
      f.setSelectedUserIDs(new String[] {"asmith", "jdoe"});
      f = step(f, "usersSelected", f.getCurrentStep());
      // abc is refused as a password, so the wizard reports passwordInvalid; welcome1 then passes.
      f = step(f, "passwordEntered", f.getCurrentStep(), "assignedPassword", "abc");
      assertEquals("/passwordEnteredFailure", lastForward);
      assertEquals("passwordInvalid", f.getErrorMsgCode());
      f = step(f, "passwordEntered", f.getCurrentStep(), "assignedPassword", "welcome1");
      f = step(f, "groupsSelected", f.getCurrentStep());
      f.setSelectedPolicies(new String[] {"Signer"});
      f = step(f, "policiesSelected", f.getCurrentStep());
      assertEquals("/policiesSelectSuccess", lastForward);
      f = step(f, "load", f.getCurrentStep());
      assertEquals("/displayResults", lastForward);
      // Results are keyed by username, and Loaded marks a user written to the store.
      Hashtable jdoe = (Hashtable) f.getResultsTable().get("jdoe");
      assertEquals("Loaded", jdoe.get("resultUserIsLoaded"));
      assertEquals("Doe", UserManagerUtil.getLocalHome().create().findAccountByUsername("jdoe").getLastname());
    } finally {
      // Shutting down with true also closes open connections, even when a step has failed.
      ldap.shutDown(true);
    }
  }

  /**
   * Holds the forward of the latest step, since step itself returns the form.
   */
  private String lastForward;

  /** One step of the LDAP wizard: the form of the step before carries the selections. */
  private BatchLoadForm step(BatchLoadForm before, String actionType, String currentStep, String... params) throws Exception {
    BatchLoadForm f = new BatchLoadForm();
    f.setActionType(actionType);
    f.setCurrentStep(currentStep);
    f.setUploadType("users");
    f.setUploadSrc("ldap");
    if (before != null) {
      f.setSelectedUserIDs(before.getSelectedUserIDs());
      f.setSelectedPolicies(before.getSelectedPolicies());
    }
    // All wizard forwards are passed to Fakes.perform, so lastForward can name any of them.
    lastForward = forward(new BatchLoadAction(), f, request(params), "initiateLDAP", "LDAPSearch", "LDAPConnectFailure",
          "LDAPSearchFailure", "dataRetrieved", "usersSelectSuccess", "passwordEnteredSuccess", "passwordEnteredFailure",
          "groupsSelectSuccess", "policiesSelectSuccess", "displayResults", "processFailure", "noUsersSelected");
    return f;
  }
}
