/*
 * Fixed enum of class-statistics indices. Three singleton instances wrap the ints 0 to 2, and
 * from_int maps a wire value back to the shared instance, so identity comparison works.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class ClassStats {
  // constants
  public final static int _ClassStatsTotalInstances = 0;
  public final static int _ClassStatsActiveInstances = 1;
  public final static int _ClassStatsNumIndices = 2;

  // instances
  public final static ClassStats ClassStatsTotalInstances = new ClassStats(_ClassStatsTotalInstances);
  public final static ClassStats ClassStatsActiveInstances = new ClassStats(_ClassStatsActiveInstances);
  public final static ClassStats ClassStatsNumIndices = new ClassStats(_ClassStatsNumIndices);

  // methods
  public int value() {
    return _value;
  }

  public static ClassStats from_int(int arg) {
    switch(arg) {
      case 0 : return ClassStatsTotalInstances;
      case 1 : return ClassStatsActiveInstances;
      case 2 : return ClassStatsNumIndices;
      // For example, from_int(1) returns ClassStatsActiveInstances, while from_int(3) throws
      // BAD_PARAM with the message "Enum out of range: [0..2]: 3".
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private ClassStats(int arg) {
    _value = arg;
  }

}
