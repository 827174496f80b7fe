/*
 * Checked exception of the messaging services, optionally carrying the underlying cause.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

public class MessagingException extends Exception {
  public MessagingException(String message) { super(message); }
  public MessagingException(String message, Throwable cause) { super(message, cause); }
}
