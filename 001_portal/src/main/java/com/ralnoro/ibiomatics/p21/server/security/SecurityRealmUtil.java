/*
 * Keeps one shared LocalHome for SecurityRealmLocal, built with the SecurityRealmBean constructor,
 * and hands it out through getLocalHome.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class SecurityRealmUtil {
  private static final LocalHome<SecurityRealmLocal> HOME = new LocalHome<SecurityRealmLocal>(SecurityRealmBean::new);

  private SecurityRealmUtil() {}

  public static LocalHome<SecurityRealmLocal> getLocalHome() {
    return HOME;
  }
}
