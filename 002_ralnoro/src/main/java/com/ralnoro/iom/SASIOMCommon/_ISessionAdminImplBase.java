/*
 * Serves the ISessionAdmin interface through the CORBA Dynamic Skeleton Interface, using the same
 * pattern as the other skeletons. invoke maps the operation name to a case, declares typed in and
 * out parameters on the ServerRequest, reads in values only after r.arguments has filled them, and
 * then calls the abstract method a subclass implements. ListSessions returns a count and fills
 * four out sequences, GetSession returns an object reference, and CloseSession returns nothing.
 * Any GenericError is sent back as the reply's user exception in place of results.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class _ISessionAdminImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.ISessionAdmin
{
    // Constructor
    public _ISessionAdminImplBase() {
        super();
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        com.ralnoro.iom.SASIOMCommon.ISessionAdminHelper.id()
    };

    public String[] _ids() { return _type_ids; }

    /**
     * Keys are operation names with no "_get_" prefix, because this interface has only operations
     * and no attributes.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
        _methods.put("ListSessions", new java.lang.Integer(0));
        _methods.put("GetSession", new java.lang.Integer(1));
        _methods.put("CloseSession", new java.lang.Integer(2));
    }

    // DSI Dispatch call
    public void invoke(org.omg.CORBA.ServerRequest r)
    {
        java.lang.Integer _opIndex = (java.lang.Integer) _methods.get( r.operation() );
        if (_opIndex == null)
        {
            throw new org.omg.CORBA.BAD_OPERATION(r.operation());
        }
        switch (_opIndex.intValue())
        {
            // operation ListSessions(in string userFilter, out UUIDSeq sessionIDs, out StringSeq owners, out LongSeq secsInact, out LongSeq nMembers)
            case 0: // ListSessions
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                // Parameters are registered in declaration order, userFilter as ARG_IN and then
                // the four out sequences, because the ORB pairs the list with the request's
                // parameters by position.
                org.omg.CORBA.Any _userFilter = _orb().create_any();
                _userFilter.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _list.add_value("userFilter", _userFilter, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any _sessionIDs = _orb().create_any();
                _sessionIDs.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
                _list.add_value("sessionIDs", _sessionIDs, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any _owners = _orb().create_any();
                _owners.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
                _list.add_value("owners", _owners, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any _secsInact = _orb().create_any();
                _secsInact.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
                _list.add_value("secsInact", _secsInact, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any _nMembers = _orb().create_any();
                _nMembers.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
                _list.add_value("nMembers", _nMembers, org.omg.CORBA.ARG_OUT.value);
                r.arguments(_list);

                // The filter is read only after r.arguments, since that call is what unmarshals
                // the in value into _userFilter.
                java.lang.String userFilter = _userFilter.extract_string();
                com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder sessionIDs = new com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder();
                com.ralnoro.iom.SASIOMDefs.StringSeqHolder owners = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder();
                com.ralnoro.iom.SASIOMDefs.LongSeqHolder secsInact = new com.ralnoro.iom.SASIOMDefs.LongSeqHolder();
                com.ralnoro.iom.SASIOMDefs.LongSeqHolder nMembers = new com.ralnoro.iom.SASIOMDefs.LongSeqHolder();
                java.lang.Object _OBJ = this;
                // The IDL long return value arrives as a Java int.
                int _result;
                try
                {
                    _result = ((com.ralnoro.iom.SASIOMCommon._ISessionAdminImplBase) _OBJ).ListSessions(userFilter, sessionIDs, owners, secsInact, nMembers);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    r.set_exception(_any);
                    // On error, neither the out sequences nor the return value is set, so the
                    // caller receives only the exception.
                    break;
                }
                // Each out Any is filled from its holder, which pushes the four sequences into the
                // reply.
                com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.insert(_sessionIDs, sessionIDs.value);
                com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(_owners, owners.value);
                com.ralnoro.iom.SASIOMDefs.LongSeqHelper.insert(_secsInact, secsInact.value);
                com.ralnoro.iom.SASIOMDefs.LongSeqHelper.insert(_nMembers, nMembers.value);
                // The return value travels separately from the out parameters, through set_result
                // and a new Any.
                org.omg.CORBA.Any __result = _orb().create_any();
                __result.insert_long(_result);
                r.set_result(__result);
                break;
            }

            // operation GetSession(in UUID sessionID)
            case 1: // GetSession
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                org.omg.CORBA.Any _sessionID = _orb().create_any();
                _sessionID.type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
                _list.add_value("sessionID", _sessionID, org.omg.CORBA.ARG_IN.value);
                r.arguments(_list);

                // The UUID is extracted through its helper after r.arguments has unmarshalled it.
                com.ralnoro.iom.SASIOMDefs.UUID sessionID = com.ralnoro.iom.SASIOMDefs.UUIDHelper.extract(_sessionID);
                java.lang.Object _OBJ = this;
                org.omg.CORBA.Object _result;
                try
                {
                    _result = ((com.ralnoro.iom.SASIOMCommon._ISessionAdminImplBase) _OBJ).GetSession(sessionID);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    r.set_exception(_any);
                    break;
                }
                org.omg.CORBA.Any __result = _orb().create_any();
                // insert_Object writes the session as an object reference, so the caller receives
                // a reference to it rather than a copy of its state.
                __result.insert_Object(_result);
                r.set_result(__result);
                break;
            }

            // operation CloseSession(in UUID sessionID)
            case 2: // CloseSession
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                org.omg.CORBA.Any _sessionID = _orb().create_any();
                _sessionID.type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
                _list.add_value("sessionID", _sessionID, org.omg.CORBA.ARG_IN.value);
                r.arguments(_list);

                // CloseSession returns nothing, so on success no result or out value is set after
                // the call.
                com.ralnoro.iom.SASIOMDefs.UUID sessionID = com.ralnoro.iom.SASIOMDefs.UUIDHelper.extract(_sessionID);
                java.lang.Object _OBJ = this;
                try
                {
                    ((com.ralnoro.iom.SASIOMCommon._ISessionAdminImplBase) _OBJ).CloseSession(sessionID);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    r.set_exception(_any);
                    break;
                }
                break;
            }

            default:
                break;
        }
    }
}
