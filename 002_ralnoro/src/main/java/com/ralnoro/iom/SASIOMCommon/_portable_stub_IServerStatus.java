/*
 * Client-side CORBA stub for IServerStatus that builds each call as a Dynamic Invocation Interface
 * request. Attribute reads use "_get_" operations whose only possible error is a SystemException.
 * The methods return their results through out arguments and may also raise GenericError. Every
 * method declares types before invoke, checks the request's Environment afterwards, and only then
 * decodes results into return values or holders.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUID;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IServerStatus extends ObjectImpl implements IServerStatus {

    /**
     * Repository ID list returned by _ids(); a single entry from IServerStatusHelper, shared by
     * all instances and returned without copying.
     */
    private static String _type_ids[] = { IServerStatusHelper.id() };
    
    public String[] _ids() {
        return _type_ids;
    }
    
    // attributes
    public UUID ServerStatusUniqueID() {
        // The attribute is a structured UUID, so its TypeCode comes from UUIDHelper rather than
        // from an ORB primitive, and the reply is decoded with the same helper.
        Request _request = _request("_get_ServerStatusUniqueID");
        _request.set_return_type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            throw (SystemException) exception;
        }
        UUID ServerStatusUniqueID;
        // Decoding happens only after the error check, since the return Any is not filled when the
        // call failed.
        ServerStatusUniqueID = com.ralnoro.iom.SASIOMDefs.UUIDHelper.extract(_request.return_value());
        return ServerStatusUniqueID;
    }
    
    public String ServerStatusDNSName() {
        // Plain string attribute read, decoded with extract_string.
        Request _request = _request("_get_ServerStatusDNSName");
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            throw (SystemException) exception;
        }
        String ServerStatusDNSName;
        ServerStatusDNSName = _request.return_value().extract_string();
        return ServerStatusDNSName;
    }
    
    public ServerState ServerStatusState() {
        // ServerStatusState is read with ServerStateHelper's TypeCode, and the same helper decodes
        // the reply into a ServerState.
        Request _request = _request("_get_ServerStatusState");
        _request.set_return_type(com.ralnoro.iom.SASIOMCommon.ServerStateHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            throw (SystemException) exception;
        }
        ServerState ServerStatusState;
        ServerStatusState = com.ralnoro.iom.SASIOMCommon.ServerStateHelper.extract(_request.return_value());
        return ServerStatusState;
    }
    
    // methods
    public void ServerStatusServerClassIDs(com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder theServerClassesIDs) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // The server class IDs come back through one UUIDSeq out argument, and GenericError is the
        // only registered user exception.
        Request _request = _request("ServerStatusServerClassIDs");
        Any theServerClassesIDs_tmp = _request.add_out_arg();
        theServerClassesIDs_tmp.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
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
        // The holder is written only on success, so a caller that catches the exception still sees
        // the holder's previous value.
        theServerClassesIDs.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(theServerClassesIDs_tmp);
    }
    
    public void ServerStatusGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder theInfo) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same pattern as the call above, with a string sequence as the single out argument.
        Request _request = _request("ServerStatusGetInfo");
        Any theInfo_tmp = _request.add_out_arg();
        theInfo_tmp.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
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
        theInfo.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(theInfo_tmp);
    }
    
    public void ServerStatusServerTime(com.ralnoro.iom.SASIOMDefs.DateTimeHolder theLocalTime, com.ralnoro.iom.SASIOMDefs.DateTimeHolder theUtcTime) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Two DateTime out arguments are declared in parameter order, local time first and UTC
        // second; both use the same TypeCode, so swapping them would go unnoticed at runtime and
        // silently exchange the two values.
        Request _request = _request("ServerStatusServerTime");
        Any theLocalTime_tmp = _request.add_out_arg();
        theLocalTime_tmp.type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
        Any theUtcTime_tmp = _request.add_out_arg();
        theUtcTime_tmp.type(com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type());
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
        // Each holder receives its value from the out Any declared in the same position, and only
        // when no exception was raised.
        theLocalTime.value = com.ralnoro.iom.SASIOMDefs.DateTimeHelper.extract(theLocalTime_tmp);
        theUtcTime.value = com.ralnoro.iom.SASIOMDefs.DateTimeHelper.extract(theUtcTime_tmp);
    }
    
}
