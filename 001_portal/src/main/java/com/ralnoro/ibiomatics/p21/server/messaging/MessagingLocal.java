/*
 * Contract of the inbox service that MessagingBean implements: reading, deleting and probing a
 * recipient's messages, and submitting jobs.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.util.Hashtable;

import org.jdom.Document;

public interface MessagingLocal {
  Document findByRecipient(String recipient) throws MessagingException;

  Document deleteAndFindByRecipient(String[] ids, String recipient) throws MessagingException;

  boolean hasMessage(String recipient) throws MessagingException;

  void sendMessage(Hashtable message) throws MessagingException;

  void remove();
}
