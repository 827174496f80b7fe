/*
 * Routes FindConnectionPoint from the dynamic skeleton to the delegate passed to the constructor;
 * a null delegate makes each call throw NullPointerException.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _tie_ConnectionPointContainer extends _ConnectionPointContainerImplBase
{
  // Constructors
  public _tie_ConnectionPointContainer (ConnectionPointContainerOperations delegate)
  {
    _delegate = delegate;
  }

  public void FindConnectionPoint (com.ralnoro.iom.SASIOMDefs.CP_ID iid, com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder obj)
  {
    _delegate.FindConnectionPoint(iid, obj);
  }

// data member
  private ConnectionPointContainerOperations _delegate = null;
} // class  _tie_ConnectionPointContainer
