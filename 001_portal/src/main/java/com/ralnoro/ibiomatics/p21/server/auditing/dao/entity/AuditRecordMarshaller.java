/*
 * Rebuilds an AuditRecord from an AuditRecord element that AuditBean.search wrote. The path and
 * level attributes are not read, since AuditRecord has no place for them.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.TimeZone;

import org.jdom.Element;

/** An audit record from its XML element, as written by the audit service's search. */
public final class AuditRecordMarshaller {
  private AuditRecordMarshaller() {}

  public static AuditRecord fromXML(Element e) {
    AuditRecord r = new AuditRecord();
    r.userId = e.getAttributeValue(AuditConstants.XML_ATTR_USERID);
    r.eventType = e.getAttributeValue(AuditConstants.XML_ATTR_EVENTTYPE);
    r.entityType = e.getAttributeValue(AuditConstants.XML_ATTR_ENTITYTYPE);
    String d = e.getAttributeValue(AuditConstants.XML_ATTR_RECORDDATE);
    // Parsed with the same format and GMT zone that search writes with; a missing attribute leaves
    // the date null.
    r.recordDate = d == null ? null : XMLUtils.convertToDate(d, XMLUtils.DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT"));
    // Null when the element has no Verbatim child.
    r.verbatim = e.getChildText(AuditConstants.XML_ELEMENT_VERBATIM);
    return r;
  }
}
