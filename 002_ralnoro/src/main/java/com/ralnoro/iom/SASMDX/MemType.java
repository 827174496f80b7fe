/*
 * Maps five member kinds to shared instances paired with the ints 0 to 4. from_int turns an int
 * into its instance and value() gives the int back, so a write followed by a read yields the same
 * instance.
 */
package com.ralnoro.iom.SASMDX;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class MemType implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _MemTypeUnspecified = 0;
  public final static int _MemTypeRegular = 1;
  public final static int _MemTypeAll = 2;
  public final static int _MemTypeFormula = 3;
  public final static int _MemTypeMeasure = 4;

  // instances
  public final static MemType MemTypeUnspecified = new MemType(_MemTypeUnspecified);
  public final static MemType MemTypeRegular = new MemType(_MemTypeRegular);
  public final static MemType MemTypeAll = new MemType(_MemTypeAll);
  public final static MemType MemTypeFormula = new MemType(_MemTypeFormula);
  public final static MemType MemTypeMeasure = new MemType(_MemTypeMeasure);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Maps 0 to 4 onto the matching instance. Any other int, such as 5 or -1, throws BAD_PARAM with
   * the range [0..4] in its message.
   */
  public static MemType from_int(int arg) {
    switch(arg) {
      case 0 : return MemTypeUnspecified;
      case 1 : return MemTypeRegular;
      case 2 : return MemTypeAll;
      case 3 : return MemTypeFormula;
      case 4 : return MemTypeMeasure;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 4 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private MemType(int arg) {
    // Only the five static fields above call this, so no other MemType values can exist.
    _value = arg;
  }

}
