/*
 * Keeps one home, made once with WebDAVBean's constructor as its factory, and hands it to every
 * caller.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class WebDAVUtil {
  private static final LocalHome<WebDAVLocal> HOME = new LocalHome<WebDAVLocal>(WebDAVBean::new);

  private WebDAVUtil() {}

  public static LocalHome<WebDAVLocal> getLocalHome() {
    return HOME;
  }
}
