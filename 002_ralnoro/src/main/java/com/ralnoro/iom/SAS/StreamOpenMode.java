/*
 * Maps the StreamOpenMode enum. Each mode pairs an int code (0, 1 or 2) with one shared instance.
 * value() gives the code for marshalling, and from_int turns a code back into its instance.
 */
package com.ralnoro.iom.SAS;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class StreamOpenMode implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _StreamOpenModeForReading = 0;
  public final static int _StreamOpenModeForWriting = 1;
  public final static int _StreamOpenModeForAppending = 2;

  // instances
  public final static StreamOpenMode StreamOpenModeForReading = new StreamOpenMode(_StreamOpenModeForReading);
  public final static StreamOpenMode StreamOpenModeForWriting = new StreamOpenMode(_StreamOpenModeForWriting);
  public final static StreamOpenMode StreamOpenModeForAppending = new StreamOpenMode(_StreamOpenModeForAppending);

  // methods
  public int value() {
    return _value;
  }

  /**
   * Returns one of the three shared instances and never creates a new one. For example,
   * from_int(1) returns StreamOpenModeForWriting.
   */
  public static StreamOpenMode from_int(int arg) {
    switch(arg) {
      case 0 : return StreamOpenModeForReading;
      case 1 : return StreamOpenModeForWriting;
      case 2 : return StreamOpenModeForAppending;
      // Any other code is rejected, for example from_int(3) throws BAD_PARAM with the message
      // "Enum out of range: [0..2]: 3".
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private StreamOpenMode(int arg) {
    // Private constructor, so the three static instances are the only values that exist.
    _value = arg;
  }

}
