/*
 * Read-only holder of one inbox message; its package-private fields are filled by
 * MessageMarshaller.messagesFromXML, and created stays null when the XML has no created attribute.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

import java.util.Date;

/** A message of a user's inbox. */
public class Message {
  String id, sender, recipient, subject, message, priority, entityId, path;
  Date created;

  public String getId() { return id; }
  public Date getCreated() { return created; }
  public String getSender() { return sender; }
  public String getRecipient() { return recipient; }
  public String getSubject() { return subject; }
  public String getMessage() { return message; }
  public String getPriority() { return priority; }
  public String getEntityId() { return entityId; }
  public String getPath() { return path; }
}
