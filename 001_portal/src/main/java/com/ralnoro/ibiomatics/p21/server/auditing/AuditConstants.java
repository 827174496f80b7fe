/*
 * Names shared by the XML that AuditBean writes and AuditRecordMarshaller reads back, so both
 * sides must use these constants.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

/** Element and attribute names of the audit service's XML documents. */
public final class AuditConstants {
  public static final String XML_ELEMENT_AUDITRECORD = "AuditRecord";
  public static final String XML_ELEMENT_EVENTTYPE = "EventType";
  public static final String XML_ELEMENT_VERBATIM = "Verbatim";
  public static final String XML_ATTR_USERID = "userId";
  public static final String XML_ATTR_EVENTTYPE = "eventType";
  public static final String XML_ATTR_ENTITYTYPE = "entityType";
  public static final String XML_ATTR_RECORDDATE = "recordDate";
  public static final String XML_ATTR_PATH = "path";
  public static final String XML_ATTR_TYPE = "type";
  public static final String XML_ATTR_DISPLAYNAME = "displayName";
  /**
   * Used on EventType elements for the text INFO or DETAIL, and on AuditRecord elements for the
   * numeric level.
   */
  public static final String XML_ATTR_LEVEL = "level";
  public static final String XML_ATTR_TOTALRECORDS = "totalRecords";

  private AuditConstants() {}
}
