/*
 * Maps the ServerStatusSoftwareInfoIndex enum to Java. The int constants 0 to 2 are its wire
 * values, and from_int converts a received int back to the shared instance.
 */
package com.ralnoro.iom.SASIOMCommon;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class ServerStatusSoftwareInfoIndex implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _ServerStatusSoftwareInfoIndexName = 0;
  public final static int _ServerStatusSoftwareInfoIndexVersion = 1;
  /**
   * ServerStatusSoftwareInfoIndexNumIndices has the value 2, which equals the number of entries
   * declared before it.
   */
  public final static int _ServerStatusSoftwareInfoIndexNumIndices = 2;

  // instances
  public final static ServerStatusSoftwareInfoIndex ServerStatusSoftwareInfoIndexName = new ServerStatusSoftwareInfoIndex(_ServerStatusSoftwareInfoIndexName);
  public final static ServerStatusSoftwareInfoIndex ServerStatusSoftwareInfoIndexVersion = new ServerStatusSoftwareInfoIndex(_ServerStatusSoftwareInfoIndexVersion);
  public final static ServerStatusSoftwareInfoIndex ServerStatusSoftwareInfoIndexNumIndices = new ServerStatusSoftwareInfoIndex(_ServerStatusSoftwareInfoIndexNumIndices);

  // methods
  public int value() {
    return _value;
  }

  public static ServerStatusSoftwareInfoIndex from_int(int arg) {
    // Example: from_int(1) returns ServerStatusSoftwareInfoIndexVersion. from_int(3), or any
    // negative int, throws BAD_PARAM with "Enum out of range: [0..2]: " followed by the number.
    switch(arg) {
      case 0 : return ServerStatusSoftwareInfoIndexName;
      case 1 : return ServerStatusSoftwareInfoIndexVersion;
      case 2 : return ServerStatusSoftwareInfoIndexNumIndices;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private ServerStatusSoftwareInfoIndex(int arg) {
    _value = arg;
  }

}
