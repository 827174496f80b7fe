package com.ralnoro.ibiomatics.p21.server.auditing;

/** Audit levels: an INFO search returns INFO records, a DETAIL search every record. */
public final class AuditLevel {
  public static final int INFO = 1;
  public static final int DETAIL = 2;

  private AuditLevel() {}
}
