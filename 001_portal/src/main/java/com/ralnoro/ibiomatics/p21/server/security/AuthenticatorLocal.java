/*
 * Declares the authenticator contract implemented by AuthenticatorBean: authenticate may fail with
 * a LoginException or a LicenseException, while consent, changePassword and the password-state
 * queries declare only LoginException.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;

import javax.security.auth.login.LoginException;

public interface AuthenticatorLocal {
  void authenticate(String username, char[] password, boolean audit) throws LoginException, LicenseException;

  void consent(String username, char[] password) throws LoginException;

  void changePassword(String username, char[] oldPassword, char[] newPassword) throws LoginException;

  boolean isPasswordExpired(String username) throws LoginException;

  boolean isPasswordReset(String username) throws LoginException;

  String[] getPasswordRules();

  void remove();
}
