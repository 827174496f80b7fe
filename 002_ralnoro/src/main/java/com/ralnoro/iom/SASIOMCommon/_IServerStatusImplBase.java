/*
 * Serves the IServerStatus interface through the CORBA Dynamic Skeleton Interface. The ORB passes
 * each incoming call to invoke, which looks up the operation name in the static _methods table to
 * get a case number. Each case declares the expected argument list on the ServerRequest, calls the
 * abstract method that a concrete subclass supplies, and writes the return value, the out values
 * or a GenericError back into the request. The name table and _type_ids are static, so every
 * servant of this class shares them, and _methods is filled once when the class loads.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class _IServerStatusImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.IServerStatus
{
    // Constructor
    public _IServerStatusImplBase() {
        super();
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        com.ralnoro.iom.SASIOMCommon.IServerStatusHelper.id()
    };

    /**
     * Returns the shared static array itself rather than a copy, so writing into the result would
     * change the ids seen for every instance.
     */
    public String[] _ids() { return _type_ids; }

    /**
     * Maps the operation name sent on the wire to the case number used by invoke. Attribute reads
     * arrive with a "_get_" prefix, which is why three keys carry it and the plain operations do
     * not: a read of ServerStatusState arrives as "_get_ServerStatusState" and selects case 3.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
        _methods.put("_get_ServerStatusUniqueID", new java.lang.Integer(0));
        _methods.put("ServerStatusServerClassIDs", new java.lang.Integer(1));
        _methods.put("_get_ServerStatusDNSName", new java.lang.Integer(2));
        _methods.put("_get_ServerStatusState", new java.lang.Integer(3));
        _methods.put("ServerStatusGetInfo", new java.lang.Integer(4));
        _methods.put("ServerStatusServerTime", new java.lang.Integer(5));
    }

    // DSI Dispatch call
    public void invoke(org.omg.CORBA.ServerRequest r)
    {
        java.lang.Integer _opIndex = (java.lang.Integer) _methods.get( r.operation() );
        if (_opIndex == null)
        {
            // An operation name missing from the table is rejected with BAD_OPERATION carrying
            // that name, before any arguments are read.
            throw new org.omg.CORBA.BAD_OPERATION(r.operation());
        }
        switch (_opIndex.intValue())
        {
            // operation ServerStatusUniqueID()
            case 0: // _get_ServerStatusUniqueID
            {
                // Attribute reads take no parameters, but an empty list is still passed to
                // r.arguments so the request's argument step is completed before a result is set.
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                r.arguments(_list);

                java.lang.Object _OBJ = this;
                // Calling through this object cast to the base type reaches the subclass override
                // of the abstract getter.
                com.ralnoro.iom.SASIOMDefs.UUID ServerStatusUniqueID = ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusUniqueID();
                org.omg.CORBA.Any _result = _orb().create_any();
                // The helper writes the UUID into the Any and sets the matching TypeCode, which
                // set_result needs in order to marshal the reply.
                com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(_result, ServerStatusUniqueID);
                r.set_result(_result);
                break;
            }

            // operation ServerStatusServerClassIDs(out UUIDSeq classIDs)
            case 1: // ServerStatusServerClassIDs
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                // The out parameter's Any is given the UUIDSeq TypeCode and registered as ARG_OUT.
                // The same Any object stays referenced by _classIDs so it can be filled after the
                // call, and the filled object is what goes back in the reply.
                org.omg.CORBA.Any _classIDs = _orb().create_any();
                _classIDs.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
                _list.add_value("classIDs", _classIDs, org.omg.CORBA.ARG_OUT.value);
                r.arguments(_list);

                // The holder receives the sequence from the implementation; it is copied into the
                // Any only on success.
                com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder classIDs = new com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder();
                java.lang.Object _OBJ = this;
                try
                {
                    ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusServerClassIDs(classIDs);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    // A GenericError from the implementation becomes the reply's user exception,
                    // and the break skips filling the out parameter.
                    r.set_exception(_any);
                    break;
                }
                // Writing into the Any that is already in the argument list is how the out value
                // reaches the caller; set_result is not called because the operation returns
                // nothing.
                com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.insert(_classIDs, classIDs.value);
                break;
            }

            // operation ServerStatusDNSName()
            case 2: // _get_ServerStatusDNSName
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                r.arguments(_list);

                java.lang.Object _OBJ = this;
                java.lang.String ServerStatusDNSName = ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusDNSName();
                org.omg.CORBA.Any _result = _orb().create_any();
                // A plain string needs no helper, because insert_string sets the string TypeCode
                // itself.
                _result.insert_string(ServerStatusDNSName);
                r.set_result(_result);
                break;
            }

            // operation ServerStatusState()
            case 3: // _get_ServerStatusState
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                r.arguments(_list);

                java.lang.Object _OBJ = this;
                com.ralnoro.iom.SASIOMCommon.ServerState ServerStatusState = ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusState();
                org.omg.CORBA.Any _result = _orb().create_any();
                // The ServerState value is marshalled through its helper, which also supplies its
                // TypeCode.
                com.ralnoro.iom.SASIOMCommon.ServerStateHelper.insert(_result, ServerStatusState);
                r.set_result(_result);
                break;
            }

            // operation ServerStatusGetInfo(out StringSeq softwareInfo)
            case 4: // ServerStatusGetInfo
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                org.omg.CORBA.Any _softwareInfo = _orb().create_any();
                // Typed as a StringSeq before registration, so it can carry the software info list
                // once the call succeeds.
                _softwareInfo.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
                _list.add_value("softwareInfo", _softwareInfo, org.omg.CORBA.ARG_OUT.value);
                r.arguments(_list);

                com.ralnoro.iom.SASIOMDefs.StringSeqHolder softwareInfo = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder();
                java.lang.Object _OBJ = this;
                try
                {
                    ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusGetInfo(softwareInfo);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    r.set_exception(_any);
                    break;
                }
                com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_softwareInfo, softwareInfo.value);
                break;
            }

            // operation ServerStatusServerTime(out DateTime GMT, out DateTime serverLocal)
            case 5: // ServerStatusServerTime
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                // Two out parameters are registered in the order GMT, then serverLocal; the list
                // is matched to the operation's parameters by position, so this order must follow
                // the operation's declaration.
                org.omg.CORBA.Any _GMT = _orb().create_any();
                _GMT.type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
                _list.add_value("GMT", _GMT, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any _serverLocal = _orb().create_any();
                _serverLocal.type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
                _list.add_value("serverLocal", _serverLocal, org.omg.CORBA.ARG_OUT.value);
                r.arguments(_list);

                com.ralnoro.iom.SASIOMDefs.DateTimeHolder GMT = new com.ralnoro.iom.SASIOMDefs.DateTimeHolder();
                com.ralnoro.iom.SASIOMDefs.DateTimeHolder serverLocal = new com.ralnoro.iom.SASIOMDefs.DateTimeHolder();
                java.lang.Object _OBJ = this;
                try
                {
                    ((com.ralnoro.iom.SASIOMCommon._IServerStatusImplBase) _OBJ).ServerStatusServerTime(GMT, serverLocal);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    r.set_exception(_any);
                    break;
                }
                // Both times are written only when the call returned without a GenericError, so
                // the reply carries both values or neither.
                com.ralnoro.iom.SASIOMDefs.DateTimeHelper.insert(_GMT, GMT.value);
                com.ralnoro.iom.SASIOMDefs.DateTimeHelper.insert(_serverLocal, serverLocal.value);
                break;
            }

            default:
                break;
        }
    }
}
