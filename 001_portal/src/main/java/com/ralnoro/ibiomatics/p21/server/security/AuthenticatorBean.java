/*
 * Authenticates users against the ACCOUNT table and manages consent and password changes.
 * authenticate verifies the password through check, then the licence, then the account state in a
 * fixed order: retired, not active, no consent, password reset, password expired, each with its
 * own exception. consent and changePassword also call check first, so each needs the current
 * password. Settings come from Store.RESOURCE through setting, with defaults for absent keys, and
 * each database call opens its own connection.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountConsentException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountDeactivatedException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountRetiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordExpiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordResetException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.SystemFailureException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.security.auth.login.LoginException;

/**
 * The in-JVM authenticator: checks user name and password against the ACCOUNT table, then the
 * licence. No licence is installed, so a correct log-in ends in a LicenseException.
 */
public class AuthenticatorBean implements AuthenticatorLocal {

  public void authenticate(String username, char[] password, boolean audit) throws LoginException, LicenseException {
    // check throws AuthenticationException both for an unknown user and for a wrong password;
    // indexes 1 and 2 below are STATUS and CONSENTED.
    Object[] acct = check(username, password);
    checkLicense();
    // Retired is tested before the general not-active case, since "retired" is also not "active";
    // a null STATUS ends in AccountDeactivatedException.
    if ("retired".equals(acct[1])) throw new AccountRetiredException(username);
    if (!"active".equals(acct[1])) throw new AccountDeactivatedException(username);
    // Boolean.TRUE.equals treats a null CONSENTED as not consented.
    if (!Boolean.TRUE.equals(acct[2])) throw new AccountConsentException(username);
    if (isPasswordReset(username)) throw new PasswordResetException(username);
    if (isPasswordExpired(username)) throw new PasswordExpiredException(username);
  }

  /** The licence check: no licence is installed here, so it refuses. */
  private void checkLicense() throws LicenseException {
    throw new LicenseException(LicenseException.LICENSE_NOT_FOUND, "No licence is installed");
  }

  /** Checks user name and password; returns {PASSWORD, STATUS, CONSENTED, PWRESET, PWCHANGED}. */
  private Object[] check(String username, char[] password) throws LoginException {
    try (Connection c = Store.connect()) {
      List<Object[]> rows = Store.rows(c,
            "SELECT PASSWORD, STATUS, CONSENTED, PWRESET, PWCHANGED FROM ACCOUNT WHERE USERNAME=?", username);
      // Only the first returned row is compared, and the password goes to Store.matches with the
      // stored PASSWORD value.
      if (rows.isEmpty() || !Store.matches(password, (String) rows.get(0)[0]))
        throw new AuthenticationException("Invalid user name or password");
      return rows.get(0);
    } catch (SQLException e) {
      throw new SystemFailureException(e.getMessage());
    }
  }

  public void consent(String username, char[] password) throws LoginException {
    check(username, password);
    update("UPDATE ACCOUNT SET CONSENTED=TRUE WHERE USERNAME=?", username);
  }

  public void changePassword(String username, char[] oldPassword, char[] newPassword) throws LoginException {
    check(username, oldPassword);
    // With the default minimum of 1, only an empty new password fails; with a setting of 8, a
    // 7-char password fails.
    if (newPassword.length < minLength())
      throw new ValidationException("The password must have at least " + minLength() + " characters");
    // Clearing PWRESET and stamping PWCHANGED with now restarts the clock that isPasswordExpired
    // measures.
    update("UPDATE ACCOUNT SET PASSWORD=?, PWRESET=FALSE, PWCHANGED=? WHERE USERNAME=?",
          Store.hash(newPassword, null), new Timestamp(System.currentTimeMillis()), username);
  }

  public boolean isPasswordExpired(String username) throws LoginException {
    // A max age of 0 (the default) or less disables expiry, and a non-numeric setting makes
    // parseInt throw NumberFormatException.
    int days = Integer.parseInt(setting("p21.server.password.maxage.days", "0"));
    Object[] r = account(username, "PWCHANGED");
    // A null PWCHANGED never expires. Example: days=90 expires once now passes PWCHANGED +
    // 7,776,000,000 ms; the long literal keeps days * 86400000 from overflowing int.
    return days > 0 && r[0] != null
          && ((Timestamp) r[0]).getTime() + days * 86400000L < System.currentTimeMillis();
  }

  public boolean isPasswordReset(String username) throws LoginException {
    // A null PWRESET counts as not reset; an unknown user raises AuthenticationException from
    // account.
    return Boolean.TRUE.equals(account(username, "PWRESET")[0]);
  }

  public String[] getPasswordRules() {
    // Built from the same minLength setting that changePassword enforces, so the text and the
    // check agree.
    return new String[] {"The password must have at least " + minLength() + " characters."};
  }

  public void remove() {
  }

  private static int minLength() {
    return Integer.parseInt(setting("p21.server.password.minlength", "1"));
  }

  /**
   * Trims the value, so " 8 " parses as 8; a missing key returns dflt as given.
   */
  static String setting(String key, String dflt) {
    String v = PropertyUtils.getProperty(Store.RESOURCE, key);
    return v == null ? dflt : v.trim();
  }

  /**
   * Returns the single requested column of the first matching row as a one-element array, so
   * callers read r[0].
   */
  private Object[] account(String username, String column) throws LoginException {
    try (Connection c = Store.connect()) {
      List<Object[]> rows = Store.rows(c, "SELECT " + column + " FROM ACCOUNT WHERE USERNAME=?", username);
      if (rows.isEmpty()) throw new AuthenticationException("Unknown user " + username);
      return rows.get(0);
    } catch (SQLException e) {
      throw new SystemFailureException(e.getMessage());
    }
  }

  /**
   * Runs one statement on a connection of its own and reports a SQLException as
   * SystemFailureException.
   */
  private void update(String sql, Object... args) throws LoginException {
    try (Connection c = Store.connect()) {
      Store.update(c, sql, args);
    } catch (SQLException e) {
      throw new SystemFailureException(e.getMessage());
    }
  }
}
