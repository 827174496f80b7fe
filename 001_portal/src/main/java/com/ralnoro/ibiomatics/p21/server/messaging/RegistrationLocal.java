/*
 * Contract of the event registration service implemented by RegistrationBean: the events one may
 * register for, a user's registrations on a path, and replacing them.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import org.jdom.Document;

public interface RegistrationLocal {
  Document getEventsForCurrentObject(String typeDefName) throws MessagingException;

  Document getEventsForParentObject() throws MessagingException;

  Document findByPathAndUserid(String path, String userid) throws MessagingException;

  void update(String userid, String[] eventTypes, String[] eventTypesForEmail, String entityId, String path)
        throws MessagingException;

  void remove();
}
