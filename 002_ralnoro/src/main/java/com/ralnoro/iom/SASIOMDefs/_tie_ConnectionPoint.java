/*
 * Forwards each connection point call received through the dynamic skeleton to the delegate given
 * at construction, so an implementation need not extend the skeleton.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _tie_ConnectionPoint extends _ConnectionPointImplBase
{
  // Constructors
  public _tie_ConnectionPoint (ConnectionPointOperations delegate)
  {
    _delegate = delegate;
  }

  public void Advise (org.omg.CORBA.Object obj, org.omg.CORBA.IntHolder handle)
  {
    _delegate.Advise(obj, handle);
  }

  public void Unadvise (int handle)
  {
    _delegate.Unadvise(handle);
  }

// data member
  private ConnectionPointOperations _delegate = null;
} // class  _tie_ConnectionPoint
