/*
 * Maps the IDL DataType enum to Java with four fixed instances, each wrapping its ordinal; the
 * ordinal is what travels on the wire, and from_int turns it back into the matching shared
 * instance.
 */
package com.ralnoro.iom.SASMDX;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class DataType implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _DataTypeUnspecified = 0;
  public final static int _DataTypeString = 1;
  public final static int _DataTypeDouble = 2;
  public final static int _DataTypeLong = 3;

  // instances
  public final static DataType DataTypeUnspecified = new DataType(_DataTypeUnspecified);
  public final static DataType DataTypeString = new DataType(_DataTypeString);
  public final static DataType DataTypeDouble = new DataType(_DataTypeDouble);
  public final static DataType DataTypeLong = new DataType(_DataTypeLong);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Returns the shared instance for an ordinal, so results compare with ==; for example 2 gives
   * DataTypeDouble, while 4 or -1 throws BAD_PARAM with the message "Enum out of range: [0..3]: 4"
   * or "...: -1".
   */
  public static DataType from_int(int arg) {
    switch(arg) {
      case 0 : return DataTypeUnspecified;
      case 1 : return DataTypeString;
      case 2 : return DataTypeDouble;
      case 3 : return DataTypeLong;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 3 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private DataType(int arg) {
    _value = arg;
  }

}
