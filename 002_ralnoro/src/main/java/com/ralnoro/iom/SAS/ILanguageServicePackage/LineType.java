/*
 * Maps the ten-value LineType enum to Java. Each value is an instance built through the private
 * constructor and carries its ordinal. value() returns that ordinal for writing, and from_int
 * turns a received ordinal back into the shared instance.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class LineType implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _LineTypeNormal = 0;
  public final static int _LineTypeHilighted = 1;
  public final static int _LineTypeSource = 2;
  public final static int _LineTypeTitle = 3;
  public final static int _LineTypeByline = 4;
  public final static int _LineTypeFootnote = 5;
  public final static int _LineTypeError = 6;
  public final static int _LineTypeWarning = 7;
  public final static int _LineTypeNote = 8;
  public final static int _LineTypeMessage = 9;

  // instances
  public final static LineType LineTypeNormal = new LineType(_LineTypeNormal);
  /**
   * Each instance takes its ordinal from the constant of the same name, so value() and from_int
   * agree for all ten values.
   */
  public final static LineType LineTypeHilighted = new LineType(_LineTypeHilighted);
  public final static LineType LineTypeSource = new LineType(_LineTypeSource);
  public final static LineType LineTypeTitle = new LineType(_LineTypeTitle);
  public final static LineType LineTypeByline = new LineType(_LineTypeByline);
  public final static LineType LineTypeFootnote = new LineType(_LineTypeFootnote);
  public final static LineType LineTypeError = new LineType(_LineTypeError);
  public final static LineType LineTypeWarning = new LineType(_LineTypeWarning);
  public final static LineType LineTypeNote = new LineType(_LineTypeNote);
  public final static LineType LineTypeMessage = new LineType(_LineTypeMessage);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Does the inverse of value(). For example, from_int(6) returns LineTypeError, and from_int(10)
   * throws BAD_PARAM with the message "Enum out of range: [0..9]: 10". The cases must list 0 to 9
   * in the same order as the constants and as the member names in LineTypeHelper, because the
   * ordinal is what travels on the wire.
   */
  public static LineType from_int(int arg) {
    switch(arg) {
      case 0 : return LineTypeNormal;
      case 1 : return LineTypeHilighted;
      case 2 : return LineTypeSource;
      case 3 : return LineTypeTitle;
      case 4 : return LineTypeByline;
      case 5 : return LineTypeFootnote;
      case 6 : return LineTypeError;
      case 7 : return LineTypeWarning;
      case 8 : return LineTypeNote;
      case 9 : return LineTypeMessage;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 9 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private LineType(int arg) {
    _value = arg;
  }

}
