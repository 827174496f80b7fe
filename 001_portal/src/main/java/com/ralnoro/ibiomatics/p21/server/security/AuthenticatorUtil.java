/*
 * Keeps one static LocalHome built on AuthenticatorBean; createLocal calls create on that shared
 * home, the same as getLocalHome().create().
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class AuthenticatorUtil {
  private static final LocalHome<AuthenticatorLocal> HOME = new LocalHome<AuthenticatorLocal>(AuthenticatorBean::new);

  private AuthenticatorUtil() {}

  public static LocalHome<AuthenticatorLocal> getLocalHome() {
    return HOME;
  }

  public static AuthenticatorLocal createLocal() {
    return HOME.create();
  }
}
