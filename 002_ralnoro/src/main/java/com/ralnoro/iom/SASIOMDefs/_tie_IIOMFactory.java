/*
 * Lets a plain operations object serve factory requests by forwarding both creation calls from the
 * dynamic skeleton to the delegate fixed at construction.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _tie_IIOMFactory extends _IIOMFactoryImplBase
{
  // Constructors
  public _tie_IIOMFactory (IIOMFactoryOperations delegate)
  {
    _delegate = delegate;
  }

  public org.omg.CORBA.Object CreateObject ()
                             throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed
  {
    // Exceptions thrown by the delegate pass straight up, where the skeleton turns the declared
    // ones into reply exceptions.
    return _delegate.CreateObject();
  }

  public org.omg.CORBA.Object CreateObjectWithUserID (java.lang.String id, java.lang.String password)
                             throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed, com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon
  {
    return _delegate.CreateObjectWithUserID(id, password);
  }

// data member
  private IIOMFactoryOperations _delegate = null;
} // class  _tie_IIOMFactory
