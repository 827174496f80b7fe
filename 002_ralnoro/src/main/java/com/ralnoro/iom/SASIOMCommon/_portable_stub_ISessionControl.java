/*
 * Client-side CORBA stub for ISessionControl whose single operation, Kill, sends one int to the
 * remote object as a Dynamic Invocation Interface request. A GenericError reported by the server
 * is rethrown in typed form; any other error is cast to SystemException.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ISessionControl extends ObjectImpl implements ISessionControl {

    private static String _type_ids[] = { ISessionControlHelper.id() };
    
    public String[] _ids() {
        return _type_ids;
    }
    
    // methods
    public void Kill(int theSessionProcessID) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request _request = _request("Kill");
        Any _arg = _request.add_in_arg();
        // The process ID is sent with insert_long because an IDL long is 32 bits and maps to a
        // Java int.
        _arg.insert_long(theSessionProcessID);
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
    }
    
}
