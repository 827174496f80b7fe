/*
 * Two carriage controls, normal (0) and new page (1), each held as one shared instance whose code
 * value() returns.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public final class CarriageControl implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _CarriageControlNormal = 0;
  public final static int _CarriageControlNewPage = 1;

  // instances
  public final static CarriageControl CarriageControlNormal = new CarriageControl(_CarriageControlNormal);
  public final static CarriageControl CarriageControlNewPage = new CarriageControl(_CarriageControlNewPage);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Returns the shared constant rather than a new object, so a code read back compares equal with
   * == to the constant.
   */
  public static CarriageControl from_int(int arg) {
    switch(arg) {
      case 0 : return CarriageControlNormal;
      case 1 : return CarriageControlNewPage;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 1 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private CarriageControl(int arg) {
    _value = arg;
  }

}
