/*
 * Adapts any IServerAdminOperations implementation to the POA skeleton by delegation. The
 * inherited invoke unpacks a request and calls one of the operation methods here, and each
 * forwards its arguments, holders and exceptions unchanged to the delegate. An optional POA given
 * at construction replaces the default POA reported by the servant.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd;

import org.omg.PortableServer.POA;

public class IServerAdminPOATie extends IServerAdminPOA
{
  //Instance Variables
  private  IServerAdminOperations  _delegate = null;
  /**
   * Null unless the two-argument constructor is used; while it is set, _default_POA returns it.
   */
  private  POA  _poa = null;

  //Constructors

  public  IServerAdminPOATie( IServerAdminOperations  delegate ) 
    {
      // The delegate is not checked, so a null delegate makes each forwarded operation throw
      // NullPointerException when called.
      _delegate = delegate;
    }

  public  IServerAdminPOATie( IServerAdminOperations  delegate, POA  poa )
    {
      _delegate = delegate;
      _poa = poa;
    }

  //Methods
  public  IServerAdminOperations  _delegate() 
    {
      return  _delegate;
    }
  /**
   * Replaces the target for calls made after this point; the field assignment leaves the servant's
   * POA registration as it is.
   */
  public  void  _delegate( IServerAdminOperations  delegate)
    {
      _delegate = delegate;
    }
  /**
   * Returns the POA supplied at construction, or otherwise the default inherited from the servant
   * base class.
   */
  public  org.omg.PortableServer.POA  _default_POA()
    {
      if (_poa !=  null)
        {
          return  _poa;
        }
      else
        {
          return  super._default_POA();
        }
    }

  //Implemantations
  public  void  ServerAdminStart()
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      // Exceptions from the delegate propagate unchanged, so the skeleton's catch blocks turn them
      // into reply exceptions.
      _delegate.ServerAdminStart();
    }

  public  void  ServerAdminStop()
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminStop();
    }

  public  void  ServerAdminDeferredStop()
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminDeferredStop();
    }

  public  void  ServerAdminPause()
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminPause();
    }

  public  void  ServerAdminContinue()
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminContinue();
    }

  /**
   * Getters and the name setter declare no exceptions and simply return or pass on the delegate's
   * value.
   */
  public  String  ServerAdminUniqueID()
    {
      return  _delegate.ServerAdminUniqueID();
    }

  public  String  ServerAdminName()
    {
      return  _delegate.ServerAdminName();
    }

  public  void  ServerAdminName( String serverAdminName)
    {
      _delegate.ServerAdminName( serverAdminName );
    }
  
  public  void  ResetServerPerformance ()
    	throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ResetServerPerformance();
    }
  
  public  void  GetServerPerformance ( com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder  values )
    	throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
      // The holder created by the skeleton is passed through, so whatever the delegate stores in
      // it is what the skeleton copies into the reply.
      _delegate.GetServerPerformance( values );
    }
  
  public  void  ServerAdminGetInfo ( com.ralnoro.iom.SASIOMDefs.StringSeqHolder  softwareInfo ,
                                         com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder  hardwareInfo)
      throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminGetInfo( softwareInfo, hardwareInfo );
    }
  
  public  void  ServerAdminControlInfo ( org.omg.CORBA.BooleanHolder  supportsStart ,
                                             org.omg.CORBA.BooleanHolder  supportsStop ,
                                             org.omg.CORBA.BooleanHolder  supportsDStop ,
                                             org.omg.CORBA.BooleanHolder  supportsPause ,
                                             org.omg.CORBA.BooleanHolder  supportsContinue)
    	throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerAdminControlInfo( supportsStart, supportsStop, supportsDStop, supportsPause, supportsContinue );
    }
  
  public  void  JnlAccess (int startPos, int recsRequested, boolean backwardFlag, 
                               com.ralnoro.iom.SASIOMDefs.StringSeqHolder jnlRecs,
                               org.omg.CORBA.IntHolder lastRec)
      throws jnlNotAvail,
             jnlRecNotExist,
             jnlRecPastEnd,
             com.ralnoro.iom.SASIOMDefs.GenericError
    {
      // All four declared exceptions pass through to the skeleton, which maps each one to its own
      // reply exception.
      _delegate.JnlAccess(startPos, recsRequested, backwardFlag, jnlRecs, lastRec );
    }
   
}
