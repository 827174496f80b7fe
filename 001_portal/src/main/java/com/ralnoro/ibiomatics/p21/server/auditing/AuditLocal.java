/*
 * The audit service's calls: configured event types and paged, filtered, sorted searches of the
 * audit trail, each as a JDOM document.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

import java.util.Date;

import org.jdom.Document;

public interface AuditLocal {
  Document getEventTypes() throws AuditingException;

  Document search(String path, String entityId, Date start, Date end, int level, String[] events, String[] entityTypes,
        String[] users, int pageSize, int page, String sortBy, int order) throws AuditingException;

  void remove();
}
