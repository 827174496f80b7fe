/*
 * Models the six cell value formats as fixed instances, each wrapping an integer code from 0 to 5.
 * value() gives the code to send, and from_int turns a received code back into its shared
 * instance. The private constructor prevents any other instance from being made.
 */
package com.ralnoro.iom.SASMDX;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class CellValueFormat implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _CellValueFormatRaw = 0;
  /**
   * These codes must stay in step with the literal case labels in from_int, which switch on 0 to 5
   * directly rather than on these constants.
   */
  public final static int _CellValueFormatFormatted = 1;
  public final static int _CellValueFormatRawAndFormatted = 2;
  public final static int _CellValueFormatRawNoEmpty = 3;
  public final static int _CellValueFormatFormattedNoEmpty = 4;
  public final static int _CellValueFormatRawAndFormattedNoEmpty = 5;

  // instances
  public final static CellValueFormat CellValueFormatRaw = new CellValueFormat(_CellValueFormatRaw);
  public final static CellValueFormat CellValueFormatFormatted = new CellValueFormat(_CellValueFormatFormatted);
  public final static CellValueFormat CellValueFormatRawAndFormatted = new CellValueFormat(_CellValueFormatRawAndFormatted);
  public final static CellValueFormat CellValueFormatRawNoEmpty = new CellValueFormat(_CellValueFormatRawNoEmpty);
  public final static CellValueFormat CellValueFormatFormattedNoEmpty = new CellValueFormat(_CellValueFormatFormattedNoEmpty);
  public final static CellValueFormat CellValueFormatRawAndFormattedNoEmpty = new CellValueFormat(_CellValueFormatRawAndFormattedNoEmpty);

  // methods
  public int value() {
    return _value;
  }

  public static CellValueFormat from_int(int arg) {
    switch(arg) {
      case 0 : return CellValueFormatRaw;
      case 1 : return CellValueFormatFormatted;
      case 2 : return CellValueFormatRawAndFormatted;
      case 3 : return CellValueFormatRawNoEmpty;
      case 4 : return CellValueFormatFormattedNoEmpty;
      case 5 : return CellValueFormatRawAndFormattedNoEmpty;
      // For example, from_int(6) throws BAD_PARAM with the message "Enum out of range: [0..5]: 6",
      // and from_int(-1) is rejected the same way.
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 5 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private CellValueFormat(int arg) {
    _value = arg;
  }

}
