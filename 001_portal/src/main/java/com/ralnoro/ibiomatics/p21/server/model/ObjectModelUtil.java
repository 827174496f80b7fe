/*
 * Keeps one static LocalHome whose factory constructs ObjectModelBean, so callers reach
 * ObjectModelLocal instances through getLocalHome.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class ObjectModelUtil {
  private static final LocalHome<ObjectModelLocal> HOME = new LocalHome<ObjectModelLocal>(ObjectModelBean::new);

  private ObjectModelUtil() {}

  public static LocalHome<ObjectModelLocal> getLocalHome() {
    return HOME;
  }
}
