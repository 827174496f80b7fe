/*
 * Provides a JAAS login module. login asks the callback handler for a name and a password,
 * authenticates them through the authenticator, and collects a User principal plus one Role for
 * each policy found for that name. The principals wait in the module until commit adds them to the
 * Subject; abort drops them, and logout removes them from the Subject again. Config names this
 * module as the single REQUIRED entry for any application name.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The container's realm (JAAS): a user logs in through {@link AuthenticatorLocal#authenticate},
 * so the licence check applies to the FORM log-in too; the roles are the user's policies.
 */
public class SecurityRealmLoginModule implements LoginModule {
  private Subject subject;
  private CallbackHandler handler;
  /**
   * These principals are gathered by login and added by commit. logout removes exactly these from
   * the Subject, so the list must stay filled between commit and logout.
   */
  private final List<Principal> principals = new ArrayList<Principal>();

  public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
    this.subject = subject;
    this.handler = handler;
  }

  public boolean login() throws LoginException {
    NameCallback name = new NameCallback("user");
    PasswordCallback password = new PasswordCallback("password", false);
    try {
      handler.handle(new Callback[] {name, password});
    } catch (Exception e) {
      throw new LoginException(e.getMessage());
    }
    // A handler that leaves the password unset yields null, so an empty array is passed instead.
    char[] pw = password.getPassword() == null ? new char[0] : password.getPassword();
    try {
      AuthenticatorUtil.createLocal().authenticate(name.getName(), pw, true);
      // Principals are added only after authenticate returns without throwing.
      principals.add(new User(name.getName()));
      for (String policy : UserManagerUtil.getLocalHome().create().findPoliciesByUsername(name.getName()))
        principals.add(new Role(policy));
    } catch (LoginException e) {
      throw e;
    } catch (Exception e) {
      throw new FailedLoginException(e.getMessage());
    }
    return true;
  }

  public boolean commit() {
    subject.getPrincipals().addAll(principals);
    return true;
  }

  public boolean abort() {
    principals.clear();
    return true;
  }

  public boolean logout() {
    subject.getPrincipals().removeAll(principals);
    principals.clear();
    return true;
  }

  /** The user name principal. */
  public static class User implements Principal, java.io.Serializable {
    private final String name;

    public User(String name) { this.name = name; }
    public String getName() { return name; }
  }

  /** A role (policy) principal. */
  public static class Role extends User {
    public Role(String name) { super(name); }
  }

  /** The JAAS configuration naming this module for any application name. */
  public static class Config extends javax.security.auth.login.Configuration {
    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
      return new AppConfigurationEntry[] {new AppConfigurationEntry(SecurityRealmLoginModule.class.getName(),
            AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap())};
    }
  }
}
