/*
 * Maps the ServerState enum to Java. The int constants 0 to 3 are the wire values, and from_int
 * turns a received int back into the matching static instance.
 */
package com.ralnoro.iom.SASIOMCommon;

/**
 * CORBA enum mapping with one shared instance per value, so values can be compared with ==.
 */
public final class ServerState implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _ServerStateStopped = 0;
  public final static int _ServerStateRunning = 1;
  public final static int _ServerStatePaused = 2;
  public final static int _ServerStateStopping = 3;

  // instances
  public final static ServerState ServerStateStopped = new ServerState(_ServerStateStopped);
  public final static ServerState ServerStateRunning = new ServerState(_ServerStateRunning);
  public final static ServerState ServerStatePaused = new ServerState(_ServerStatePaused);
  public final static ServerState ServerStateStopping = new ServerState(_ServerStateStopping);

  // methods
  public int value() {
    return _value;
  }

  public static ServerState from_int(int arg) {
    // Example: from_int(2) returns ServerStatePaused, while from_int(4) throws BAD_PARAM with the
    // message "Enum out of range: [0..3]: 4".
    switch(arg) {
      case 0 : return ServerStateStopped;
      case 1 : return ServerStateRunning;
      case 2 : return ServerStatePaused;
      case 3 : return ServerStateStopping;
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 3 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private ServerState(int arg) {
    // This is the only place _value is set, so an instance's value never changes after
    // construction.
    _value = arg;
  }

}
