/*
 * Server-side dispatch for ISessionAdmin through the dynamic skeleton interface. The POA hands
 * each ServerRequest to invoke, which maps the operation name to a case number through a static
 * table. Each case describes the parameters in an NVList so the request can fill the in values,
 * then calls the matching abstract ISessionAdminOperations method that a subclass supplies. Out
 * values and the return value are written back into the Anys the request already holds. A
 * GenericError becomes a user exception on the request instead.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.iom.SASIOMDefs.UUIDHelper;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

abstract public class ISessionAdminPOA extends DynamicImplementation implements ISessionAdminOperations {
    /**
     * The only repository id this servant reports, returned by _all_interfaces whatever the POA or
     * object id.
     */
    private static String[] __ids = { ISessionAdminHelper.id()};

    public ISessionAdmin _this() {
        return ISessionAdminHelper.narrow(_this_object());
    }

    public ISessionAdmin _this(ORB orb) {
        return ISessionAdminHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return __ids;
    }

    /**
     * Maps each operation name to the case number used in invoke, so these three entries must stay
     * in step with switch cases 0 to 2. It is filled once by the static initializer.
     */
    private static Hashtable _methodTable = new Hashtable();

    static {
        _methodTable.put("ListSessions", new Integer(0));
        _methodTable.put("GetSession", new Integer(1));
        _methodTable.put("CloseSession", new Integer(2));
    }

    public void invoke(ServerRequest request) {
        // A name missing from the table is answered with BAD_OPERATION carrying that name.
        Integer opIndex = ( Integer )_methodTable.get(request.operation());
        if (opIndex == null)
            throw new BAD_OPERATION(request.operation());

        switch (opIndex.intValue()) {
            case	0:
                {
                    // ListSessions
                    NVList list = _orb().create_list(0);
                    // Every parameter gets an Any whose TypeCode is set before request.arguments
                    // runs, which tells the ORB how to decode the in value. The out Anys are typed
                    // now but filled only after the call.
                    org.omg.CORBA.Any anyuserFilter = _orb().create_any();
                    anyuserFilter.type(_orb().get_primitive_tc(TCKind.tk_string));
                    list.add_value("userFilter", anyuserFilter, org.omg.CORBA.ARG_IN.value);
                    org.omg.CORBA.Any anysessionIDs = _orb().create_any();
                    anysessionIDs.type(UUIDSeqHelper.type());
                    list.add_value("sessionIDs", anysessionIDs, org.omg.CORBA.ARG_OUT.value);
                    org.omg.CORBA.Any anyowners = _orb().create_any();
                    anyowners.type(StringSeqHelper.type());
                    list.add_value("owners", anyowners, org.omg.CORBA.ARG_OUT.value);
                    org.omg.CORBA.Any anysecsInact = _orb().create_any();
                    anysecsInact.type(LongSeqHelper.type());
                    list.add_value("secsInact", anysecsInact, org.omg.CORBA.ARG_OUT.value);
                    org.omg.CORBA.Any anynMembers = _orb().create_any();
                    anynMembers.type(LongSeqHelper.type());
                    list.add_value("nMembers", anynMembers, org.omg.CORBA.ARG_OUT.value);
                    // This must follow all add_value calls, in declared parameter order, and come
                    // before any in value is read, because the ORB fills the in Anys here.
                    request.arguments(list);
                    String userFilter = anyuserFilter.extract_string();
                    UUIDSeqHolder sessionIDs = new UUIDSeqHolder();
                    StringSeqHolder owners = new StringSeqHolder();
                    LongSeqHolder secsInact = new LongSeqHolder();
                    LongSeqHolder nMembers = new LongSeqHolder();
                    // If ListSessions throws GenericError, the holders are never copied back and
                    // no result is set. The request then carries only the exception.
                    int __result;
                    try {
                        __result = this.ListSessions(userFilter, sessionIDs, owners, secsInact, nMembers);
                    } catch (GenericError _gerror) {
                        Any _exc = _orb().create_any();
                        GenericErrorHelper.insert(_exc, _gerror);
                        request.set_exception(_exc);
                        return ;
                    }
                    // These out Anys are the ones registered in the NVList, so inserting into them
                    // now sends the holder values back to the caller.
                    UUIDSeqHelper.insert(anysessionIDs, sessionIDs.value);
                    StringSeqHelper.insert(anyowners, owners.value);
                    LongSeqHelper.insert(anysecsInact, secsInact.value);
                    LongSeqHelper.insert(anynMembers, nMembers.value);
                    Any __return = _orb().create_any();
                    // The int result travels as an IDL long.
                    __return.insert_long(__result);
                    request.set_result(__return);
                }
                break;
            case	1:
                {
                    // GetSession
                    NVList list = _orb().create_list(0);
                    // GetSession has one in UUID parameter and returns an untyped object
                    // reference.
                    org.omg.CORBA.Any anysessionID = _orb().create_any();
                    anysessionID.type(UUIDHelper.type());
                    list.add_value("sessionID", anysessionID, org.omg.CORBA.ARG_IN.value);
                    request.arguments(list);
                    UUID sessionID = UUIDHelper.extract(anysessionID);
                    // On GenericError the method returns before any result is set.
                    org.omg.CORBA.Object __result;
                    try {
                        __result = this.GetSession(sessionID);
                    } catch (GenericError _gerror) {
                        Any _exc = _orb().create_any();
                        GenericErrorHelper.insert(_exc, _gerror);
                        request.set_exception(_exc);
                        return ;
                    }
                    Any __return = _orb().create_any();
                    // insert_Object carries whatever reference GetSession returned back to the
                    // caller.
                    __return.insert_Object(__result);
                    request.set_result(__return);
                }
                break;
            case	2:
                {
                    // CloseSession
                    NVList list = _orb().create_list(0);
                    org.omg.CORBA.Any anysessionID = _orb().create_any();
                    anysessionID.type(UUIDHelper.type());
                    list.add_value("sessionID", anysessionID, org.omg.CORBA.ARG_IN.value);
                    request.arguments(list);
                    // CloseSession returns nothing, so on success the request gets neither a
                    // result nor an exception.
                    UUID sessionID = UUIDHelper.extract(anysessionID);
                    try {
                        this.CloseSession(sessionID);
                    } catch (GenericError _gerror) {
                        Any _exc = _orb().create_any();
                        GenericErrorHelper.insert(_exc, _gerror);
                        request.set_exception(_exc);
                        return ;
                    }
                }
                break;

            default :
                ;
        } // switch
    } // invoke
} // class ISessionAdminPOA
