/*
 * A checked exception carrying a message and, optionally, the cause it wraps.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

public class WebDAVException extends Exception {
  public WebDAVException(String message) { super(message); }
  public WebDAVException(String message, Throwable cause) { super(message, cause); }
}
