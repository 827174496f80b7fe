/*
 * Read-only holder of one audit record, filled by AuditRecordMarshaller. Its fields are
 * package-private so that only this package sets them.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import java.util.Date;

/** One record of the audit trail. */
public class AuditRecord {
  String userId, eventType, entityType, verbatim;
  Date recordDate;

  public String getUserId() { return userId; }
  public String getEventType() { return eventType; }
  public String getEntityType() { return entityType; }
  public Date getRecordDate() { return recordDate; }
  public String getVerbatim() { return verbatim; }
}
