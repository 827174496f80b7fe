/*
 * Runs the repository jobs against a new in-memory store for each test, with admin as caller,
 * accounts bob and carol, a folder /t and a file /t/a.txt holding "alpha". Tests call service
 * handlers and actions directly and check the results through names, which lists a folder's
 * children as the current caller sees them. Switching Store.setCaller to bob or carol shows what
 * other users may see, delete and manage, and caller() clears it after each test. Copy and Paste
 * through MainContentAction need one session, because Paste must send back the Struts token that
 * Copy left in it.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.explore.MainContentAction;
import com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm;
import com.ralnoro.ibiomatics.p21.portal.explore.ObjPermissionServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.explore.ObjectModelServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.explore.PlatformObject;
import com.ralnoro.ibiomatics.p21.portal.explore.PropertyAction;
import com.ralnoro.ibiomatics.p21.portal.explore.PropertyForm;
import com.ralnoro.ibiomatics.p21.portal.explore.SearchServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.explore.ViewDocumentAction;
import com.ralnoro.ibiomatics.p21.portal.explore.ViewDocumentForm;
import com.ralnoro.ibiomatics.p21.portal.upload.RefreshServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.upload.UploadServiceHandler;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.upload.FormFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The repository jobs (browse, properties, search, upload, trash can, owner, permissions) on objects the tests make. */
public class RepositoryTest {
  /**
   * Each test takes the next number for its store name; a reused name would carry objects over,
   * because named in-memory databases outlive their connections.
   */
  private static int stores;
  /**
   * JUnit makes a new test instance per test, so each test has its own handler.
   */
  private final ObjectModelServiceHandler explore = new ObjectModelServiceHandler();

  @Before
  public void store() throws Exception {
    Fakes.memoryStore("repository" + stores++);
    // The caller is the user the store works as; tests switch it later to check another user's
    // view.
    Store.setCaller("admin");
    try (Connection c = Store.connect()) {
      // The accounts hold only a user name.
      for (String u : new String[] {"bob", "carol"}) Store.update(c, "INSERT INTO ACCOUNT(USERNAME) VALUES(?)", u);
    }
    Fakes.save("/t", "Folder", null);
    Fakes.save("/t/a.txt", "File", "alpha");
  }

  @After
  public void caller() {
    Store.setCaller(null);
  }

  /**
   * Child names joined by spaces in the order getChildren returns them; an empty folder gives "".
   */
  private String names(String path) throws Exception {
    StringBuilder sb = new StringBuilder();
    for (Object o : explore.getChildren(path)) sb.append(((PlatformObject) o).getName()).append(' ');
    return sb.toString().trim();
  }

  /**
   * values are name, value pairs that become request parameters; the path of the forward taken is
   * returned.
   */
  private static String property(String actionType, String path, String parent, String type, String... values) throws Exception {
    Map<String, String> params = new HashMap<String, String>();
    for (int i = 0; i < values.length; i += 2) params.put(values[i], values[i + 1]);
    PropertyForm f = new PropertyForm();
    f.setActionType(actionType);
    f.setPath(path);
    f.setParentPath(parent);
    f.setObjectType(type);
    return new PropertyAction().perform(Fakes.mapping("success", "successOK", "usageError", "failure"), f,
          Fakes.request("admin", params), null).getPath();
  }

  @Test
  public void propertiesCreateRenameAndRefuseAnEmptyName() throws Exception {
    // A save with no path creates the object under the parent and takes successOK.
    assertEquals("/successOK", property("save", null, "/t", "Folder", "displayname", "sub", "description", "d"));
    assertEquals("a.txt sub", names("/t"));
    // An empty display name is refused with usageError.
    assertEquals("/usageError", property("save", null, "/t", "Folder", "displayname", ""));
    // An unknown object type takes failure and leaves the file unlocked, as the next line checks.
    assertEquals("/failure", property("edit", "/t/a.txt", "/t", "Nope"));
    assertEquals("", explore.getEntityPropsByPath("/t/a.txt").get("lockedBy"));
    assertEquals("/success", property("edit", "/t/a.txt", "/t", null));
    // A successful edit locks the file for the caller.
    assertEquals("admin", explore.getEntityPropsByPath("/t/a.txt").get("lockedBy"));
    assertEquals("/successOK", property("save", "/t/a.txt", "/t", null, "displayname", "b.txt"));
    assertEquals("b.txt sub", names("/t"));
    // Saving renames the file and releases the lock.
    assertEquals("", explore.getEntityPropsByPath("/t/b.txt").get("lockedBy"));
    // A folder cannot be created under a file.
    assertEquals("/usageError", property("create", null, "/t/b.txt", "Folder"));
  }

  /** A request of the store's caller in the session, with the parameters. */
  private static HttpServletRequest request(HttpSession session, String... params) {
    // The user is the store's caller at the moment of the call, so switching the caller changes
    // the request's user.
    return Fakes.request(Store.getCaller(), session, params);
  }

  /**
   * Every call works on /t with /t/a.txt of type File selected; action names a group action such
   * as Copy or Paste, null for none.
   */
  private static MainContentForm list(HttpSession session, String action, String... params) throws Exception {
    MainContentForm f = new MainContentForm();
    f.setNavigate("true");
    f.setParentPath("/t");
    f.setGroupAction(action);
    f.setChildIds(new String[] {"/t/a.txt"});
    f.setChildTypes(new String[] {"File"});
    assertEquals("/success", new MainContentAction().perform(Fakes.mapping("success", "failure", "usageError"), f,
          request(session, params), null).getPath());
    return f;
  }

  @Test
  public void browseCopyPasteOnceAndListTheDocuments() throws Exception {
    Fakes.save("/t/sub", "Folder", null);
    HttpSession session = Fakes.session(new HashMap<String, Object>());
    // /t holds a.txt and sub.
    assertEquals(2, list(session, null).getDomainObjects().size());
    list(session, "Copy");
    // Copy leaves the Struts token in the session; Paste must send it back as the request
    // parameter the Struts tags use.
    String token = (String) session.getAttribute("org.apache.struts.action.TOKEN");
    // An empty usage error means the paste went through.
    assertEquals("", list(session, "Paste", "org.apache.struts.taglib.html.TOKEN", token).getUsageErrorMessage());
    // The copy is named with the number before the extension, "a (2).txt".
    assertEquals("a (2).txt a.txt sub", names("/t"));
    // The token is spent, so a second Paste with it is refused.
    assertTrue(list(session, "Paste", "org.apache.struts.taglib.html.TOKEN", token).getUsageErrorMessage().contains("submitted twice"));
    ViewDocumentForm docs = new ViewDocumentForm();
    docs.setParentPath("/t");
    new ViewDocumentAction().perform(Fakes.mapping("success", "failure"), docs, request(session), null);
    // Two documents are listed after the paste.
    assertEquals(2, docs.getDomainObjects().size());
  }

  @Test
  public void searchFindsByNameAndWantsATerm() throws Exception {
    Fakes.save("/t/beta.txt", "File", "b");
    // Each criterion row is given as arrays, one entry per row.
    Hashtable parms = new Hashtable();
    parms.put("searchScope", "portal");
    parms.put("searchContext", "/");
    parms.put("typeDefName", new String[] {"any"});
    parms.put("attributeName", new String[] {"displayname"});
    parms.put("operator", new String[] {"contains"});
    // "BET" finds "beta.txt", so the contains match ignores case.
    parms.put("attributeValue", new String[] {"BET"});
    // found[0] is the hit count as a string and found[1] a Vector of PlatformObject.
    Object[] found = new SearchServiceHandler().doSearch(parms, "name", 0, "admin");
    assertEquals("1", found[0]);
    assertEquals("/t/beta.txt", ((PlatformObject) ((Vector) found[1]).get(0)).getFullName());
    // No search value at all is refused with a UsageException.
    parms.put("attributeValue", new String[0]);
    try {
      new SearchServiceHandler().doSearch(parms, "name", 0, "admin");
      // Reached only if no exception is thrown.
      assertTrue(false);
    } catch (UsageException e) {
      assertEquals("Enter a word to search for.", e.getMessage());
    }
  }

  @Test
  public void uploadKeepsExistingObjectsAndRefreshRereadsTheSource() throws Exception {
    File src = File.createTempFile("src", ".txt");
    Files.writeString(src.toPath(), "one");
    // The fake upload answers only getInputStream, with the three bytes "one"; path names the real
    // source file.
    FormFile file = (FormFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {FormFile.class},
          (p, m, a) -> m.getName().equals("getInputStream") ? new ByteArrayInputStream("one".getBytes()) : null);
    Hashtable in = new Hashtable();
    in.put("file", file);
    in.put("path", src.getPath());
    in.put("filename", "a.txt");
    in.put("parentPath", "/t");
    // a.txt already exists, so the upload reports "exists" at index 7 and keeps the old object.
    assertEquals("exists", new UploadServiceHandler("admin").processUpload(in)[7]);
    in.put("filename", "c.txt");
    // A new name is stored, with "true" at index 1.
    assertEquals("true", new UploadServiceHandler("admin").processUpload(in)[1]);
    // The source becomes four bytes, "two!".
    Files.writeString(src.toPath(), "two!");
    RefreshServiceHandler refresh = new RefreshServiceHandler("admin");
    refresh.setWriteOverOn(true);
    // c.txt has a source file and can be refreshed; a.txt was saved without one.
    assertTrue(refresh.isRefreshable("/t/c.txt") && !refresh.isRefreshable("/t/a.txt"));
    assertEquals("refreshed", ((String[]) refresh.processRefresh("/t/c.txt", null).get(0))[7]);
    try (Connection c = Store.connect()) {
      // Four bytes show the content was read again from the source, not from the three-byte upload
      // stream.
      assertEquals("[4]", Store.list(c, "SELECT OCTET_LENGTH(CONTENT) FROM ENTITY WHERE PATH='/t/c.txt'").toString());
    }
  }

  @Test
  public void deleteGoesIntoTheTrashCanUnderAFreeName() throws Exception {
    Fakes.save("/bin", "trashcan", null);
    Fakes.save("/bin/a.txt", "File", "old");
    // /t's trash can is set to /bin.
    explore.changeTrashcan("/t", "/bin", 2);
    ObjectModelLocal om = ObjectModelUtil.getLocalHome().create();
    om.deleteEntityByPath("/t/a.txt");
    assertEquals("", names("/t"));
    // A name already in the trash can gets " (2)" after the extension, "a.txt (2)", unlike the
    // copy's "a (2).txt".
    assertEquals("a.txt a.txt (2)", names("/bin"));
    om.deleteEntityByPath("/bin/a.txt");
    // Deleting inside the trash can removes the object for good.
    assertEquals("a.txt (2)", names("/bin"));
  }

  @Test
  public void ownerAndReadPermissionOfAnotherUser() throws Exception {
    Fakes.save("/t/b.txt", "File", "b");
    // Ownership of b.txt passes to carol.
    explore.changeOwner("/t/b.txt", "carol", 0, false);
    assertEquals("carol", explore.getOwner("/t/b.txt", false));
    Hashtable info = new ObjPermissionServiceHandler().getPermissionsInfo("/t/a.txt", false);
    info.put("path", "/t/a.txt");
    info.put("scope", "thisItemOnly");
    for (String k : new String[] {"principalHandle", "principalType", "readDefault", "writeDefault", "deleteDefault", "manageDefault"})
      info.put(k, new String[] {k.equals("principalHandle") ? "bob" : k.equals("principalType") ? "user" : String.valueOf(k.equals("readDefault"))});
    // The grant covers a.txt only, because the scope is thisItemOnly.
    new ObjPermissionServiceHandler().savePermissions(info);
    Store.setCaller("bob");
    // bob sees a.txt through his read grant, and b.txt as well.
    assertEquals("a.txt b.txt", names("/t"));
    assertFalse(explore.isDeleteable("/t/a.txt", "bob"));
    assertTrue(explore.isDeleteable("/t/b.txt", "bob"));
    // Read alone does not allow bob to delete or manage a.txt.
    assertFalse(new ObjPermissionServiceHandler().canUserManage("/t/a.txt", "bob"));
    Store.setCaller("carol");
    // carol, owner of b.txt, has no grant on a.txt and does not see it.
    assertEquals("b.txt", names("/t"));
    HttpSession session = Fakes.session(new HashMap<String, Object>());
    list(session, "Copy");
    String token = (String) session.getAttribute("org.apache.struts.action.TOKEN");
    // list selects /t/a.txt whatever the caller sees, so carol's Paste is refused because she may
    // not read it.
    assertEquals("You may not read /t/a.txt.", list(session, "Paste", "org.apache.struts.taglib.html.TOKEN", token).getUsageErrorMessage());
    // Nothing was added by the refused paste.
    assertEquals("b.txt", names("/t"));
  }
}
