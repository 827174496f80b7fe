/*
 * Maps the three AssignmentContext wire values 0, 1 and 2 to three shared instances. The
 * constructor is private, so from_int is the only way to get from an int to an instance, and
 * value() gives the int back for marshalling.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class AssignmentContext implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _AssignmentContextNone = 0;
  public final static int _AssignmentContextFileref = 1;
  public final static int _AssignmentContextLibref = 2;

  // instances
  public final static AssignmentContext AssignmentContextNone = new AssignmentContext(_AssignmentContextNone);
  public final static AssignmentContext AssignmentContextFileref = new AssignmentContext(_AssignmentContextFileref);
  public final static AssignmentContext AssignmentContextLibref = new AssignmentContext(_AssignmentContextLibref);

  // methods
  public int value() {
    return _value;
  }

  public static AssignmentContext from_int(int arg) {
    switch(arg) {
      case 0 : return AssignmentContextNone;
      case 1 : return AssignmentContextFileref;
      case 2 : return AssignmentContextLibref;
      // Any other int is rejected: from_int(3) throws BAD_PARAM with "Enum out of range: [0..2]:
      // 3". The upper bound 2 in that message is written out by hand.
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private AssignmentContext(int arg) {
    _value = arg;
  }

}
