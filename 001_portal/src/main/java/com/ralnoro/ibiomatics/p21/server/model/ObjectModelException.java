package com.ralnoro.ibiomatics.p21.server.model;

/** A failure of the object model; the code names the reason (e.g. om122: the target exists). */
public class ObjectModelException extends Exception {
  private final String code;

  public ObjectModelException(String code, String message) {
    super(message);
    this.code = code;
  }

  public ObjectModelException(String code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public ObjectModelException(String message, Throwable cause) {
    super(message, cause);
    this.code = null;
  }

  public String getCode() {
    return code;
  }
}
