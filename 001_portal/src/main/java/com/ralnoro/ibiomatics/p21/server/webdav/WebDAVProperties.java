/*
 * Reads store settings from the common server resource anew on each call, turning each text value
 * into a boolean or a time zone.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.TimeZone;

/** Settings of the content store, read from sdd-server.properties (p21.server.webdav.*). */
public final class WebDAVProperties {
  private WebDAVProperties() {}

  public static boolean isEsignWorkflowEnabled() {
    // An unset key, or any text other than true in any letter case, gives false.
    return Boolean.parseBoolean(PropertyUtils.getProperty(Store.RESOURCE, "p21.server.webdav.esignWorkflow"));
  }

  public static boolean isCheckinCommentRequired() {
    return Boolean.parseBoolean(PropertyUtils.getProperty(Store.RESOURCE, "p21.server.webdav.checkinCommentRequired"));
  }

  public static TimeZone getTimeZone() {
    String tz = PropertyUtils.getProperty(Store.RESOURCE, "p21.server.webdav.timezone");
    // An unset key falls back to the JVM default, and an unknown ID gives GMT.
    return tz == null ? TimeZone.getDefault() : TimeZone.getTimeZone(tz);
  }
}
