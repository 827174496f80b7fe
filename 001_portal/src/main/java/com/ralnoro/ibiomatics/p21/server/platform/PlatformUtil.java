/*
 * Keeps one static LocalHome whose factory builds PlatformBean; getLocalHome gives callers that
 * shared home.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class PlatformUtil {
  private static final LocalHome<PlatformLocal> HOME = new LocalHome<PlatformLocal>(PlatformBean::new);

  private PlatformUtil() {}

  public static LocalHome<PlatformLocal> getLocalHome() {
    return HOME;
  }
}
