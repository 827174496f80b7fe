/*
 * Forwards each IServerStatusOperations call from the inherited skeleton to a replaceable
 * delegate, passing holders and GenericError through unchanged. A POA given to the second
 * constructor is what _default_POA returns; otherwise the inherited default applies.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.PortableServer.POA;

public class IServerStatusPOATie extends IServerStatusPOA
{
  private  IServerStatusOperations  _delegate = null;
  private  POA  _poa = null;

  public  IServerStatusPOATie( IServerStatusOperations  delegate ) 
    {
      // No null check: with a null delegate, each forwarded call throws NullPointerException.
      _delegate = delegate;
    }
  public  IServerStatusPOATie( IServerStatusOperations  delegate, POA  poa )
    {
      _delegate = delegate;
      _poa = poa;
    }
    
  public  IServerStatusOperations  _delegate() 
    {
      return  _delegate;
    }
  /**
   * Later calls go to the new delegate; the POA field is left untouched.
   */
  public  void  _delegate( IServerStatusOperations  delegate)
    {
      _delegate = delegate;
    }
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
  public  com.ralnoro.iom.SASIOMDefs.UUID  ServerStatusUniqueID()
    {
      return  _delegate.ServerStatusUniqueID();
    }

  public  void  ServerStatusServerClassIDs( com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder classIDs )
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerStatusServerClassIDs( classIDs );
    }

  public  String  ServerStatusDNSName()
    {
      return  _delegate.ServerStatusDNSName();
    }

  public  ServerState  ServerStatusState()
    {
      return  _delegate.ServerStatusState();
    }

  public  void  ServerStatusGetInfo( com.ralnoro.iom.SASIOMDefs.StringSeqHolder softwareInfo )
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerStatusGetInfo( softwareInfo );
    }

  public  void  ServerStatusServerTime( com.ralnoro.iom.SASIOMDefs.DateTimeHolder GMT, com.ralnoro.iom.SASIOMDefs.DateTimeHolder serverLocal)
    throws  com.ralnoro.iom.SASIOMDefs.GenericError
    {
      _delegate.ServerStatusServerTime( GMT, serverLocal );
    }
}
