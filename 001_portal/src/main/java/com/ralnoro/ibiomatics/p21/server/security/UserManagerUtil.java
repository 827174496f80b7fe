/*
 * Keeps one shared LocalHome for UserManagerLocal, built with the UserManagerBean constructor, and
 * hands it out through getLocalHome.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class UserManagerUtil {
  private static final LocalHome<UserManagerLocal> HOME = new LocalHome<UserManagerLocal>(UserManagerBean::new);

  private UserManagerUtil() {}

  public static LocalHome<UserManagerLocal> getLocalHome() {
    return HOME;
  }
}
