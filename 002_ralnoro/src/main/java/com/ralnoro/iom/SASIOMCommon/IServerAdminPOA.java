/*
 * Dispatches remote calls for the server administration interface through the dynamic skeleton.
 * invoke looks the incoming operation name up in a static table and builds an NVList of typed Anys
 * that describes the parameters. It hands that list to the request so the ORB fills in the inputs,
 * then calls the abstract operation method that a subclass such as the tie class supplies. Output
 * holders are copied into their Anys only after a normal return; a declared user exception is
 * instead packed into an Any and set on the request. The method table and the id array are static
 * and shared by every servant of this class.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvailHelper;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExistHelper;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEndHelper;

import org.omg.CORBA.NVList;
import org.omg.PortableServer.DynamicImplementation;

/**
 * Abstract because the IServerAdminOperations methods stay unimplemented here; a concrete subclass
 * supplies them, and this class only translates between a ServerRequest and those calls.
 */
public abstract class IServerAdminPOA extends DynamicImplementation implements IServerAdminOperations
{
  // Type strings for this class and its superclasses
  private static String[] __ids =
    { IServerAdminHelper.id () };

  /**
   * Maps each wire operation name to the case number used in invoke. Attribute accessors follow
   * the CORBA _get_X and _set_X naming, so ServerAdminName appears twice, as keys 6 and 7. The
   * table is filled once by the static block and only read afterwards.
   */
  private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
  static
    {
      _methodTable.put ("ServerAdminStart", new java.lang.Integer (0));
      _methodTable.put ("ServerAdminStop", new java.lang.Integer (1));
      _methodTable.put ("ServerAdminDeferredStop", new java.lang.Integer (2));
      _methodTable.put ("ServerAdminPause", new java.lang.Integer (3));
      _methodTable.put ("ServerAdminContinue", new java.lang.Integer (4));
      _methodTable.put ("_get_ServerAdminUniqueID", new java.lang.Integer (5));
      _methodTable.put ("_get_ServerAdminName", new java.lang.Integer (6));
      _methodTable.put ("_set_ServerAdminName", new java.lang.Integer (7));
      _methodTable.put ("ResetServerPerformance", new java.lang.Integer (8));
      _methodTable.put ("GetServerPerformance", new java.lang.Integer (9));
      _methodTable.put ("ServerAdminGetInfo", new java.lang.Integer (10));
      _methodTable.put ("ServerAdminControlInfo", new java.lang.Integer (11));
      _methodTable.put ("JnlAccess", new java.lang.Integer (12));
    }

  /**
   * Returns an object reference for this servant, typed as IServerAdmin through
   * IServerAdminHelper.narrow, using the servant's current POA context.
   */
  public IServerAdmin _this ()
    {
      return IServerAdminHelper.narrow (super._this_object ());
    }

  /**
   * Variant that associates the servant with the given ORB before obtaining and narrowing the
   * reference.
   */
  public IServerAdmin _this (org.omg.CORBA.ORB orb)
    {
      return IServerAdminHelper.narrow (super._this_object (orb));
    }

  /**
   * Reports the single repository id whatever POA or object id is passed in. The returned array is
   * the shared static one, so a caller that alters it alters it for every servant.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa,
                                   byte[] objectId)
    {
      return __ids;
    }

  // DSI implements the IServerAdmin methods.

  public void invoke (org.omg.CORBA.ServerRequest _req)
    {
      // Looks up the operation name the client sent. A name with no entry, such as an operation or
      // attribute this table does not list, yields null and then a BAD_OPERATION carrying that
      // name.
      java.lang.Integer _method = (java.lang.Integer) _methodTable.get (_req.operation ());
      if (_method == null)
        throw new org.omg.CORBA.BAD_OPERATION (_req.operation ());
      
      // Each case has the same structure: register parameter Anys, call arguments, read the
      // inputs, call the operation, then either set out values and a result or set the exception.
      switch (_method.intValue ())
        {
        case 0: // ServerAdminStart  
          {
            // Even operations without parameters pass an empty NVList, because the dynamic
            // skeleton interface expects arguments to be called for every request.
            org.omg.CORBA.NVList _arguments = _orb ().create_list (0); //no arguments
            _req.arguments (_arguments);

            try
              {
                ServerAdminStart ();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                // GenericError is a declared user exception. Its helper inserts it into an Any so
                // the reply carries its type, and the inner break leaves the case without running
                // anything after the try.
                org.omg.CORBA.Any _any = _orb ().create_any (); 
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert (_any, _ex);
                _req.set_exception (_any);
                break;
              }
          }
          break;

        // Cases 1 to 4 follow the start case exactly and differ only in which no-argument
        // operation they call.
        case 1: // ServerAdminStop
          {
            NVList _arguments = _orb ().create_list (0); // No arguments
            _req.arguments (_arguments);
            try
              {
                ServerAdminStop ();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb ().create_any ();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert (_any, _ex);
                _req.set_exception (_any);
                break;
              }
          }
          break;

        case 2: // ServerAdminDeferredStop
          {
            NVList _arguments = _orb ().create_list (0); // No arguments
            _req.arguments (_arguments);
            try
              {
                ServerAdminDeferredStop ();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb ().create_any ();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert (_any, _ex);
                _req.set_exception (_any);
                break;
              }
          }
          break;

        case 3: // ServerAdminPause
          {
            NVList _arguments = _orb ().create_list (0); // No arguments
            _req.arguments (_arguments);
            try
              {
                ServerAdminPause ();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex) 
              {
                org.omg.CORBA.Any _any = _orb ().create_any ();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert (_any, _ex);
                _req.set_exception (_any);
                break;
              }
          }
          break;

        case 4: // ServerAdminContinue
          {
            NVList _arguments = _orb ().create_list (0); // No arguments
            _req.arguments (_arguments);
            try
              {
                ServerAdminContinue ();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb ().create_any ();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert (_any, _ex);
                _req.set_exception (_any);
                break;
              }
          }
          break;

        // Attribute getter: it takes no parameters, and the string comes back as the request
        // result rather than as an out parameter. There is no handler because the getter declares
        // no exception.
        case 5: // _get_ServerAdminUniqueID
          {
            org.omg.CORBA.NVList _arguments = _orb ().create_list (0); // No arguments
            _req.arguments (_arguments);

            String _result = ServerAdminUniqueID( );

            org.omg.CORBA.Any _any = _orb ().create_any ();
            _any.insert_string(_result );
            _req.set_result (_any);
          }
          break;

        // Same pattern as the unique-ID getter, for the name attribute.
        case 6: // _get_ServerAdminName
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list (0);  // No arguments
            _req.arguments(_arguments);
          
            String _result = ServerAdminName();
  
            org.omg.CORBA.Any _any = _orb().create_any();
            _any.insert_string( _result );
            _req.set_result( _any );
          }
          break;

        case 7: // _set_ServerAdminName
          {
            org.omg.CORBA.NVList  _arguments = _orb().create_list (0); 
            // The Any is given the string TypeCode before the list reaches the request, so the ORB
            // knows how to unmarshal the incoming value into it.
            org.omg.CORBA.Any  serverAdminNameAny = _orb().create_any();
            serverAdminNameAny.type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));  
            // ARG_IN marks the value as supplied by the client; parameters are matched by their
            // position in the list.
            _arguments.add_value ("ServerAdminName", serverAdminNameAny, org.omg.CORBA.ARG_IN.value); 
            _req.arguments (_arguments);

            // Extraction is valid only after arguments has returned, because the Any stays empty
            // until the ORB fills it.
            String _param_serverAdminName = serverAdminNameAny.extract_string ();
            // The setter returns nothing and declares no exception, so neither a result nor an
            // exception is set.
            ServerAdminName(_param_serverAdminName);
          }
          break;

        case 8: // ResetServerPerformance
          {
            NVList  _arguments = _orb().create_list(0);
            _req.arguments(_arguments);
            try
              {
                ResetServerPerformance();
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex);
                _req.set_exception( _any );
                break;
              }          
          }
          break;
          
        case 9: // GetServerPerformance
          {
            NVList  _arguments = _orb().create_list(0);
            // Out parameter: the Any is typed now so that the list describes the signature, but it
            // receives its value only after the call succeeds.
            org.omg.CORBA.Any   _valuesAny = _orb().create_any();
            _valuesAny.type( com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type() );
            _arguments.add_value("values", _valuesAny, org.omg.CORBA.ARG_OUT.value);
            _req.arguments(_arguments);

            // Fresh holder for the implementation to fill; its content is what gets copied into
            // the reply.
            com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder values = new com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder();

            try
              {
                GetServerPerformance( values );
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex);
                _req.set_exception( _any );
                // On error this break skips the insertion below, so the out Any is left without a
                // value while the exception is reported.
                break;
              }          

            // Writes the result into the Any already registered in the NVList, and the ORB
            // marshals it once invoke returns.
            com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.insert(_valuesAny, values.value);
          }
          break;

        case 10: // ServerAdminGetInfo
          {
            NVList  _arguments = _orb().create_list(0);
           
            // Parameters are added in the operation's declared order, software information first
            // and the two-dimensional string array of hardware information second.
            org.omg.CORBA.Any _softwareInfoAny = _orb().create_any();
            _softwareInfoAny.type( com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type() );
            _arguments.add_value("softwareInfo", _softwareInfoAny, org.omg.CORBA.ARG_OUT.value);

            org.omg.CORBA.Any _hardwareInfoAny = _orb().create_any();
            _hardwareInfoAny.type( com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type() );
            _arguments.add_value("hardwareInfo", _hardwareInfoAny, org.omg.CORBA.ARG_OUT.value);

            _req.arguments(_arguments);

            com.ralnoro.iom.SASIOMDefs.StringSeqHolder softwareInfo  = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder();
            com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder  hardwareInfo  = new com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder();
            

            try
              {
                ServerAdminGetInfo( softwareInfo, hardwareInfo );
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex);
                _req.set_exception( _any );
                break;
              } 
                     
              // Both out values are copied only after a normal return; a GenericError skips both.
              com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_softwareInfoAny, softwareInfo.value);
              com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert(_hardwareInfoAny, hardwareInfo.value);
            
          }
          break;

        case 11: // ServerAdminControlInfo
          {
            NVList  _arguments = _orb().create_list(0);
            // Five boolean out parameters, each typed with the primitive boolean TypeCode and
            // registered in declared order: start, stop, deferred stop, pause, continue.
            org.omg.CORBA.Any  supportsStartAny = _orb().create_any();
            supportsStartAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("supportsStart", supportsStartAny, org.omg.CORBA.ARG_OUT.value);

            org.omg.CORBA.Any  supportsStopAny = _orb().create_any();
            supportsStopAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("supportsStop", supportsStopAny, org.omg.CORBA.ARG_OUT.value);

            org.omg.CORBA.Any  supportsDStopAny = _orb().create_any();
            supportsDStopAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("supportsDStop", supportsDStopAny, org.omg.CORBA.ARG_OUT.value);

            org.omg.CORBA.Any  supportsPauseAny = _orb().create_any();
            supportsPauseAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("supportsPause", supportsPauseAny, org.omg.CORBA.ARG_OUT.value);

            org.omg.CORBA.Any  supportsContinueAny = _orb().create_any();
            supportsContinueAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("supportsContinue", supportsContinueAny, org.omg.CORBA.ARG_OUT.value);

            _req.arguments(_arguments);

            // One holder per flag. Each starts as false, the Java default, so any flag the
            // implementation leaves untouched is sent as false.
            org.omg.CORBA.BooleanHolder supportsStart  = new org.omg.CORBA.BooleanHolder();
            org.omg.CORBA.BooleanHolder supportsStop  = new org.omg.CORBA.BooleanHolder();
            org.omg.CORBA.BooleanHolder supportsDStop  = new org.omg.CORBA.BooleanHolder();
            org.omg.CORBA.BooleanHolder supportsPause  = new org.omg.CORBA.BooleanHolder();
            org.omg.CORBA.BooleanHolder supportsContinue  = new org.omg.CORBA.BooleanHolder();
            

            try
              {
                ServerAdminControlInfo( supportsStart, supportsStop, supportsDStop, supportsPause, supportsContinue );
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex);
                _req.set_exception( _any );
                break;
              }         
            
            // Copies each flag into its Any in the same order the Anys were registered.
            supportsStartAny.insert_boolean( supportsStart.value ); 
            supportsStopAny.insert_boolean( supportsStop.value );
            supportsDStopAny.insert_boolean( supportsDStop.value );
            supportsPauseAny.insert_boolean( supportsPause.value );
            supportsContinueAny.insert_boolean( supportsContinue.value );   
          }
          break;

        case 12: // JnlAccess
          {
            NVList  _arguments = _orb().create_list(0);
            // Three in parameters come first, then two out parameters, matching the declared
            // order. startPos, recsRequested and lastRec use the IDL long TypeCode, which maps to
            // Java int.
            org.omg.CORBA.Any  startPosAny = _orb().create_any();
            startPosAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long) );
            _arguments.add_value("startPos", startPosAny, org.omg.CORBA.ARG_IN.value);
            
            org.omg.CORBA.Any  recsRequestedAny = _orb().create_any();
            recsRequestedAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long) );
            _arguments.add_value("recsRequested", recsRequestedAny, org.omg.CORBA.ARG_IN.value);
            
            org.omg.CORBA.Any  backwardFlagAny = _orb().create_any();
            backwardFlagAny.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean) );
            _arguments.add_value("backwardFlag", backwardFlagAny, org.omg.CORBA.ARG_IN.value);
            
            org.omg.CORBA.Any  jnlRecsAny  = _orb().create_any();
            jnlRecsAny.type( com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type() );
            _arguments.add_value("jnlRecs", jnlRecsAny, org.omg.CORBA.ARG_OUT.value);
            
            org.omg.CORBA.Any  lastRec = _orb().create_any();
            lastRec.type( _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long) );
            _arguments.add_value("lastRec", lastRec, org.omg.CORBA.ARG_OUT.value);
            
            _req.arguments(_arguments);
            
            // The inputs are read only now, after arguments has filled their Anys. For example, a
            // client asking for 10 records backward from position 50 arrives here as 50, 10, true.
            int  _startPos = startPosAny.extract_long();
            int  _recsRequested = recsRequestedAny.extract_long();
            boolean  _backwardFlag = backwardFlagAny.extract_boolean();     
                 
            com.ralnoro.iom.SASIOMDefs.StringSeqHolder  jnlRecs  = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder();
            org.omg.CORBA.IntHolder  lastRecHolder  = new org.omg.CORBA.IntHolder();
            

            try
              {
                JnlAccess( _startPos, _recsRequested, _backwardFlag, jnlRecs, lastRecHolder );
              }
            catch (jnlNotAvail _ex0)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                jnlNotAvailHelper.insert( _any, _ex0 );
                _req.set_exception( _any );
                break;
              }
            catch (jnlRecNotExist _ex1)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                jnlRecNotExistHelper.insert( _any, _ex1 );
                _req.set_exception( _any );
                break;
              }
            catch (jnlRecPastEnd _ex2)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                jnlRecPastEndHelper.insert( _any, _ex2 );
                _req.set_exception( _any );
                break;
              }
            catch (com.ralnoro.iom.SASIOMDefs.GenericError _ex3)
              {
                org.omg.CORBA.Any _any = _orb().create_any();
                com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert( _any, _ex3 );
                _req.set_exception( _any );
                break;
              }
            
            // Runs only on success: the records and the last-record number go into their out Anys.
            com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(jnlRecsAny, jnlRecs.value);         
            lastRec.insert_long( lastRecHolder.value ); 
          }
          break;
        } 
      };

    }
