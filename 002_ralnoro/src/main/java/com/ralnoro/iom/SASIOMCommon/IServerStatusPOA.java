/*
 * Dynamic-skeleton dispatcher for the server status interface. invoke maps the operation name to a
 * case, registers typed Anys for any out parameters in an NVList, passes the list to the request
 * and calls the abstract operation that a subclass supplies. Getter results are set as the request
 * result. Out holders are copied into their Anys after a normal return, while a GenericError
 * becomes the reply exception and skips that copy. The method table and the id array are static
 * and shared by all instances.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUID;

import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.DynamicImplementation;

public abstract class IServerStatusPOA extends DynamicImplementation implements IServerStatusOperations
{
  private static java.lang.String[] __ids =
    { IServerStatusHelper.id () };

  /**
   * Three of the six keys are attribute getters in the _get_ form; the rest are ordinary
   * operations with out parameters.
   */
  private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
  static
    {
      _methodTable.put ("_get_ServerStatusUniqueID", new java.lang.Integer (0));
      _methodTable.put ("ServerStatusServerClassIDs", new java.lang.Integer (1));
      _methodTable.put ("_get_ServerStatusDNSName", new java.lang.Integer (2));
      _methodTable.put ("_get_ServerStatusState", new java.lang.Integer (3));
      _methodTable.put ("ServerStatusGetInfo", new java.lang.Integer (4));
      _methodTable.put ("ServerStatusServerTime", new java.lang.Integer (5));
    }

  public IServerStatus _this ()
    {
       return  IServerStatusHelper.narrow( super._this_object() );
    }

  public IServerStatus _this(ORB orb) 
    {
      return  IServerStatusHelper.narrow( super._this_object(orb) );
    }
    
  public  String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
      return  __ids;
    }

  public  void  invoke(org.omg.CORBA.ServerRequest _req)
    {
      java.lang.Integer _method = (java.lang.Integer) _methodTable.get (_req.operation ());

      // An unknown operation name raises BAD_OPERATION with the name as its message.
      if (_method == null)
         throw new org.omg.CORBA.BAD_OPERATION(_req.operation());
      
      switch (_method.intValue())
        {
        case 0: // _get_ServerStatusUniqueID
          {
            NVList  _arguments = _orb().create_list(0);
            _req.arguments(_arguments);
            
            UUID  _result = ServerStatusUniqueID();
            
            org.omg.CORBA.Any  _any = _orb().create_any();
            // The UUID result is not a primitive, so its helper writes it into the Any together
            // with the matching TypeCode.
            com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert( _any, _result ); 
            _req.set_result( _any );
          }
          break;

        case 1: // ServerStatusServerClassIDs
          {
            NVList  _arguments = _orb().create_list( 0 );
            org.omg.CORBA.Any  _classIDsAny = _orb().create_any();
            // Out parameter typed with the UUID sequence TypeCode before registration, so the list
            // matches the operation signature.
            _classIDsAny.type( com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type() );
            _arguments.add_value( "classIDs", _classIDsAny, org.omg.CORBA.ARG_OUT.value );
            _req.arguments( _arguments );

            com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder  classIDs  = new com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder();
           

            
            try
              {
                ServerStatusServerClassIDs( classIDs );
              }
            catch ( com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any  _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex ); 
                _req.set_exception( _any );
                // This break skips the insertion below, so no class IDs are sent along with the
                // exception.
                break;
              }           
            
            com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.insert(_classIDsAny, classIDs.value);            
          }
          break;

        case 2: // _get_ServerStatusDNSName
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list( 0 );
            _req.arguments( _arguments );

            String  _result = ServerStatusDNSName();
            
            org.omg.CORBA.Any  _any = _orb().create_any();
            _any.insert_string( _result ); 
            _req.set_result( _any );   
          }
          break;

        case 3: // _get_ServerStatusState
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list(0);
            _req.arguments( _arguments );

            // The state getter declares no exception, so its result is set directly.
            ServerState  _result = ServerStatusState();
            
            org.omg.CORBA.Any  _any = _orb().create_any();
            // ServerState goes into the Any through its helper, like the UUID result.
            ServerStateHelper.insert(_any, _result);
            _req.set_result(_any);
          }
          break;

        case 4: // ServerStatusGetInfo
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list(0);
            org.omg.CORBA.Any  _softwareInfoAny = _orb().create_any();
            _softwareInfoAny.type( com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type() );
            _arguments.add_value( "softwareInfo", _softwareInfoAny, org.omg.CORBA.ARG_OUT.value );
            _req.arguments( _arguments );

            com.ralnoro.iom.SASIOMDefs.StringSeqHolder  softwareInfo = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder();

            
            try
              {
                ServerStatusGetInfo( softwareInfo );
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex);
                _req.set_exception( _any );
                break;              
              }         
       
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_softwareInfoAny, softwareInfo.value);   
          }
          break;

        case 5: // ServerStatusServerTime
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list( 0 );

            // Both times share the DateTime TypeCode and are registered in declared order, GMT
            // first and server-local second.
            org.omg.CORBA.Any  _gmtAny = _orb().create_any();    
            _gmtAny.type( com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type() );
            _arguments.add_value( "GMT", _gmtAny, org.omg.CORBA.ARG_OUT.value );

            org.omg.CORBA.Any  _serverLocalAny = _orb().create_any();
            _serverLocalAny.type( com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type() );
            _arguments.add_value( "serverLocal", _serverLocalAny, org.omg.CORBA.ARG_OUT.value );
            _req.arguments( _arguments );
            
            com.ralnoro.iom.SASIOMDefs.DateTimeHolder GMT = new com.ralnoro.iom.SASIOMDefs.DateTimeHolder();
            com.ralnoro.iom.SASIOMDefs.DateTimeHolder serverLocal = new com.ralnoro.iom.SASIOMDefs.DateTimeHolder();

            try
              {
                ServerStatusServerTime( GMT, serverLocal );
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex );
                _req.set_exception( _any );
                break;
              }         
  
            // Runs only after a normal return; each holder's value goes into the Any registered
            // for it.
            com.ralnoro.iom.SASIOMDefs.DateTimeHelper.insert( _gmtAny, GMT.value );
            com.ralnoro.iom.SASIOMDefs.DateTimeHelper.insert( _serverLocalAny, serverLocal.value );
          }
          break;
        }
    }
}
