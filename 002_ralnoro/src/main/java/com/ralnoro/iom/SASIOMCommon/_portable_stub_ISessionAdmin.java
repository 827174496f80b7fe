/*
 * Client-side CORBA stub for ISessionAdmin that issues Dynamic Invocation Interface requests to
 * list, look up and close sessions on the remote object. Sessions are identified by UUID:
 * ListSessions returns UUIDs together with descriptions and server and session IDs, and GetSession
 * and CloseSession each take one UUID as input. Every call checks the request's Environment after
 * invoke and rethrows GenericError in typed form. Results are read only after that check.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUID;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ISessionAdmin extends ObjectImpl implements ISessionAdmin {

    private static String _type_ids[] = { ISessionAdminHelper.id() };
    
    public String[] _ids() {
        return _type_ids;
    }
    
    // methods
    public int ListSessions(String theLabel, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder theUUIDs, com.ralnoro.iom.SASIOMDefs.StringSeqHolder theDescriptions, com.ralnoro.iom.SASIOMDefs.LongSeqHolder theServerIDs, com.ralnoro.iom.SASIOMDefs.LongSeqHolder theSessionIDs) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // ListSessions combines an int return value with one in argument and four out arguments;
        // the return type is declared first, and the arguments follow in signature order.
        Request _request = _request("ListSessions");
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
        Any _arg = _request.add_in_arg();
        // theLabel is the only in argument and is marshalled as an IDL string.
        _arg.insert_string(theLabel);
        Any theUUIDs_tmp = _request.add_out_arg();
        theUUIDs_tmp.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
        Any theDescriptions_tmp = _request.add_out_arg();
        theDescriptions_tmp.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any theServerIDs_tmp = _request.add_out_arg();
        theServerIDs_tmp.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
        Any theSessionIDs_tmp = _request.add_out_arg();
        theSessionIDs_tmp.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            if (exception instanceof UnknownUserException) {
                UnknownUserException userException = (UnknownUserException)exception;
                Throwable cause = userException.getCause();
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError e = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
            }

            throw (SystemException) exception;
        }
        // The four holders are filled only after a successful call, each from the out Any declared
        // in the same position.
        theUUIDs.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(theUUIDs_tmp);
        theDescriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(theDescriptions_tmp);
        theServerIDs.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(theServerIDs_tmp);
        theSessionIDs.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(theSessionIDs_tmp);
        int r_value;
        // The int result is read last, from the request's return value, which is separate from the
        // out arguments.
        r_value = _request.return_value().extract_long();
        return r_value;
    } // ListSessions
    
    public org.omg.CORBA.Object GetSession(UUID theID) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // The return type is a generic object reference (tk_objref), so the result comes back as
        // an untyped org.omg.CORBA.Object; to call it through a specific interface, the caller has
        // to narrow it first.
        Request _request = _request("GetSession");
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref));
        Any _arg = _request.add_in_arg();
        // UUID is a structured type, so UUIDHelper writes it into the in-argument Any rather than
        // a primitive insert method.
        com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(_arg, theID);
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            if (exception instanceof UnknownUserException) {
                UnknownUserException userException = (UnknownUserException)exception;
                Throwable cause = userException.getCause();
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError e = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
            }

            throw (SystemException) exception;
        }
        org.omg.CORBA.Object r_value;
        r_value = _request.return_value().extract_Object();
        return r_value;
    } // GetSession
    
    public void CloseSession(UUID theID) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same UUID in argument as GetSession, but with no return type and no out arguments;
        // success is signalled only by the absence of an exception.
        Request _request = _request("CloseSession");
        Any _arg = _request.add_in_arg();
        com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(_arg, theID);
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            if (exception instanceof UnknownUserException) {
                UnknownUserException userException = (UnknownUserException)exception;
                Throwable cause = userException.getCause();
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError e = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
            }

            throw (SystemException) exception;
        }
    } // CloseSession
    
}
