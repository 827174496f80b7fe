/*
 * Keeps one LocalHome whose create() returns a new AuditBean on every call.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class AuditUtil {
  private static final LocalHome<AuditLocal> HOME = new LocalHome<AuditLocal>(AuditBean::new);

  private AuditUtil() {}

  public static LocalHome<AuditLocal> getLocalHome() {
    return HOME;
  }
}
