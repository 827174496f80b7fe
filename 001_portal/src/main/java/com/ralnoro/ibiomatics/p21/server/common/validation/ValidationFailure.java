/*
 * Holds one property's validation failure exactly as passed in. Nothing is checked, so any value
 * may be null.
 */
package com.ralnoro.ibiomatics.p21.server.common.validation;

/** One property that failed validation, with its message (text, or code and parameters). */
public class ValidationFailure {
  private final String propertyName, messageText, messageCode;
  private final String[] messageParms;

  public ValidationFailure(String propertyName, String messageText, String messageCode, String[] messageParms) {
    this.propertyName = propertyName;
    this.messageText = messageText;
    this.messageCode = messageCode;
    this.messageParms = messageParms;
  }

  public String getPropertyName() { return propertyName; }
  public String getMessageText() { return messageText; }
  public String getMessageCode() { return messageCode; }
  /**
   * Returns the very array the constructor received, so changes made through either reference show
   * in both.
   */
  public String[] getMessageParms() { return messageParms; }
}
