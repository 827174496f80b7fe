/*
 * Checks log-in against an in-memory store named "login", which is set up once and shared by the
 * four tests. It covers userAuthentication's outcome names, Store.hash and Store.matches on new
 * and legacy hashes, the login module driven through a callback handler, and updatePassword
 * reading its parameters from a fake request. The assertions expect an account admin with password
 * admin.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.p21.portal.security.LoginProcess;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLoginModule;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 2: log-in checks the user name and password, then the licence, which always refuses. */
public class LoginTest {

  @BeforeClass
  public static void store() {
    // None of the tests changes a password, so one store can serve them all.
    Fakes.memoryStore("login");
  }

  @Test
  public void passwordIsCheckedThenTheLicence() {
    HttpSession session = Fakes.session(new HashMap<String, Object>());
    // A wrong password and an unknown user give the same outcome; only the right pair reaches the
    // licence check.
    assertEquals("invalidCriteria", LoginProcess.userAuthentication("admin", "wrong", session));
    assertEquals("invalidCriteria", LoginProcess.userAuthentication("nobody", "admin", session));
    assertEquals("licenseNotFound", LoginProcess.userAuthentication("admin", "admin", session));
    // After the licence refusal no user name has been put in the session.
    assertNull(session.getAttribute(LoginProcess.LP_SESSION_USERNAME));
  }

  @Test
  public void newPasswordsTakeASlowHashAndOldOnesStillMatch() throws Exception {
    // A null second argument makes a new hash, which must start with "pbkdf2$".
    String made = Store.hash("admin".toCharArray(), null);
    assertTrue(made, made.startsWith("pbkdf2$") && Store.matches("admin".toCharArray(), made));
    assertTrue(!Store.matches("wrong".toCharArray(), made));
    // Legacy form built here: salt "00", a colon, then the hex SHA-256 of the salt followed by the
    // password.
    String old = "00:" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest("00admin".getBytes()));
    assertTrue(Store.matches("admin".toCharArray(), old) && !Store.matches("wrong".toCharArray(), old));
  }

  @Test
  public void containerRealmRefusesTheRightPasswordToo() throws Exception {
    SecurityRealmLoginModule module = new SecurityRealmLoginModule();
    // The handler fills the callbacks by position, name first and password second.
    module.initialize(new Subject(), callbacks -> {
      ((NameCallback) callbacks[0]).setName("admin");
      ((PasswordCallback) callbacks[1]).setPassword("admin".toCharArray());
    }, new HashMap<String, Object>(), new HashMap<String, Object>());
    try {
      module.login();
      // Reached only if login returns instead of throwing.
      fail("logged in without a licence");
    } catch (LoginException e) {
      assertEquals("No licence is installed", e.getMessage());
    }
  }

  @Test
  public void passwordChangeKeepsTheRules() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("oldpassword", "admin");
    // A three-character new password fails the format check even though the old password is right.
    params.put("newpassword", "abc");
    assertEquals("pwInvalidFmt", LoginProcess.updatePassword("admin", Fakes.request(null, params)));
    params.put("oldpassword", "wrong");
    // Six characters pass the format check, so the wrong old password is what is reported.
    params.put("newpassword", "abcdef");
    assertEquals("invalidCriteria", LoginProcess.updatePassword("admin", Fakes.request(null, params)));
  }
}
