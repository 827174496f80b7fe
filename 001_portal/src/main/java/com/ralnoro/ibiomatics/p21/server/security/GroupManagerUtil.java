/*
 * Keeps one shared LocalHome for GroupManagerLocal, built with the GroupManagerBean constructor,
 * and hands it out through getLocalHome.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class GroupManagerUtil {
  private static final LocalHome<GroupManagerLocal> HOME = new LocalHome<GroupManagerLocal>(GroupManagerBean::new);

  private GroupManagerUtil() {}

  public static LocalHome<GroupManagerLocal> getLocalHome() {
    return HOME;
  }
}
