package com.ralnoro.ibiomatics.common;

import java.io.Serializable;

/** A wrapper class for carrying return values across process boundaries. 
 *    The intermediate object added to the return will contain a <code>CodedMessage</code>
 *    in order to possibly clarify the meaning of an error, warning, or information message.  
 *    If no message is contained here, the method caller will assume the call was successful.
 */
public class CodedMessageReturnValue implements java.io.Serializable {
  private CodedMessage[] codedMessages = null;
  private Serializable returnValues = null;

  /** Creates a CodedMessageReturnValue object with no information. */
  public CodedMessageReturnValue() {
      // Without any information given, we assume the call was successful.
  }

  /** Creates a CodedMessageReturnValue object with a message to the caller and a serializable return value.
   *  @param codedMessages - message code matching value in ResourceBundle
   *  @param value serializable object containing any value that the user may desire to return
   */
  public CodedMessageReturnValue(CodedMessage[] codedMessages, Serializable value) {
    this.codedMessages = codedMessages;
    this.returnValues = value;
  }
  /** Creates a CodedMessageReturnValue object with a message to the caller and no other information.
   *  @param codedMessages - message code matching value in ResourceBundle
   */
  public CodedMessageReturnValue(CodedMessage[] codedMessages) {
    this.codedMessages = codedMessages;
    this.returnValues = null;
  }

  /** Creates a CodedMessageReturnValue object with a message to the caller and no other information.
   *  @param codedMessage - message code matching value in ResourceBundle
   */
  public CodedMessageReturnValue(CodedMessage codedMessage) {
    if (codedMessage!=null) {
      this.codedMessages = new CodedMessage[]{codedMessage};
      }
    this.returnValues = null;
  }
  /** Creates a CodedMessageReturnValue object with a message to the caller and a serializable return value.
   *  @param codedMessage - message code matching value in ResourceBundle
   *  @param value serializable object containing any value that the user may desire to return
   */
  public CodedMessageReturnValue(CodedMessage codedMessage, Serializable value) {
    if (codedMessage != null) {
      this.codedMessages = new CodedMessage[]{codedMessage};
    }
    this.returnValues = value;
  }

  /**
   * Obtain the CodedMessage[] set on this object
   * 
   * @return an CodedMessage[] indicating information relevant to the call
   */
  public CodedMessage[] getCodedMessages() {
    return this.codedMessages;
  }

  /**
   * clears the CodedMessage[] (setting it to null)
   */
  public void setCodedMessages() {
    this.codedMessages = null;
  }
  
  /**
   * @param newVal a CodedMessage[] containing information relevant to the call
   */
  public void setCodedMessages(CodedMessage[] newVal) {
    this.codedMessages = newVal;
  }

  /**
   * @param newVal a CodedMessage containing information relevant to the call
   */
  public void setCodedMessages(CodedMessage newVal) {
    this.codedMessages = new CodedMessage[]{newVal};
  }

  /**
   * @return Serializable object containing any object returned by the call
   */
  public Serializable getReturnValues() {
    return this.returnValues;
  }

  /**
   * @param newVal Serializable object containing any object to be returned by the call
   */
  public void setReturnValues(Serializable newVal) {
    this.returnValues = newVal;
  }
}
