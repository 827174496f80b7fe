/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package com.ralnoro.ibiomatics.p21.server.archive;

public class ArchiveException extends Exception {
  public ArchiveException(String message) { super(message); }
  public ArchiveException(String message, Throwable cause) { super(message, cause); }
}
