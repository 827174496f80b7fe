/*
 * An IDL enum with the single value 0, kept as one shared constant instance.
 */
package com.ralnoro.iom.SASMDX;

public final class PropType implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _PropTypeMember = 0;

  // instances
  public final static PropType PropTypeMember = new PropType(_PropTypeMember);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Any int other than 0 raises BAD_PARAM, and the message gives the range as [0..0].
   */
  public static PropType from_int(int arg) {
    switch(arg) {
      case 0 : return PropTypeMember;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 0 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private PropType(int arg) {
    _value = arg;
  }

}
