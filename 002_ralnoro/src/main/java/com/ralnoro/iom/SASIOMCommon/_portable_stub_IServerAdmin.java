/*
 * Client-side proxy that turns each IServerAdmin call into a CORBA Dynamic Invocation Interface
 * request on the remote object this stub is bound to. Every method follows the same sequence:
 * create a Request named after the remote operation, declare the return type and the in and out
 * arguments in parameter order, register the user exception TypeCodes it may raise, invoke, and
 * then inspect the request's environment for an error. Errors are turned back into typed Java
 * exceptions; on success, results are read from the return value or copied into the caller's
 * holder objects. The methods share no state apart from the object reference inherited from
 * ObjectImpl.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IServerAdmin extends ObjectImpl implements IServerAdmin {

    /**
     * Repository IDs this stub reports as supported; a single entry taken from IServerAdminHelper,
     * shared by every instance.
     */
    private static String _type_ids[] = { IServerAdminHelper.id() };
    
    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the IDs seen by every stub instance.
     */
    public String[] _ids() {
        return _type_ids;
    }
    
    // attributes
    public String ServerAdminUniqueID() {
        // Reading an attribute uses the CORBA convention of an operation named "_get_" plus the
        // attribute name, with no arguments and no user exceptions.
        Request _request = _request("_get_ServerAdminUniqueID");
        // The return TypeCode must be set before invoke so the ORB can decode the reply as a
        // string; without it, return_value() would hold an untyped Any.
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.invoke();
        // With a DII request, invoke does not throw for remote failures; the error is stored in
        // the request's Environment and has to be checked explicitly after every invoke.
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            // Attribute getters register no user exceptions, so any error reported here is cast to
            // SystemException and thrown.
            throw (SystemException) exception;
        }
        String ServerAdminUniqueID;
        // The result is read only after the error check, because return_value() holds nothing
        // usable when the call failed.
        ServerAdminUniqueID = _request.return_value().extract_string();
        return ServerAdminUniqueID;
    }
    
    public String ServerAdminName() {
        // Read side of the ServerAdminName attribute; the overload below that takes a String is
        // its write side.
        Request _request = _request("_get_ServerAdminName");
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            throw (SystemException) exception;
        }
        String ServerAdminName;
        ServerAdminName = _request.return_value().extract_string();
        return ServerAdminName;
    }
    
    public void ServerAdminName(String ServerAdminNameNew) {
        // Writing an attribute uses the "_set_" operation with the new value as the only in
        // argument; no return type is declared, so nothing is read back after the call.
        Request _request = _request("_set_ServerAdminName");
        Any _arg = _request.add_in_arg();
        _arg.insert_string(ServerAdminNameNew);
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            throw (SystemException) exception;
        }
    }
    
    // methods
    public void ServerAdminStart() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Start, stop, deferred stop, pause, continue and performance reset share this shape: no
        // arguments, no result, and GenericError as the only declared user exception.
        Request _request = _request("ServerAdminStart");
        // Registering the GenericError TypeCode lets the ORB recognise that exception in the reply
        // and hand it back as an UnknownUserException carrying the exception in an Any.
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            // User exceptions arrive wrapped in UnknownUserException; the wrapper is unpacked only
            // when its payload TypeCode matches one this operation registered.
            if (exception instanceof UnknownUserException) {
                UnknownUserException userException = (UnknownUserException)exception;
                // The wrapper's cause is copied onto the typed exception below, so the chained
                // cause survives the unwrapping.
                Throwable cause = userException.getCause();
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    // GenericErrorHelper rebuilds the typed exception from the Any, so callers can
                    // catch GenericError directly instead of examining the wrapper.
                    com.ralnoro.iom.SASIOMDefs.GenericError e = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
            }

            // Whatever was not matched as a registered user exception is cast to SystemException
            // and thrown.
            throw (SystemException) exception;
        }
    }
    
    public void ServerAdminStop() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same request shape as ServerAdminStart; only the operation name sent to the server
        // differs.
        Request _request = _request("ServerAdminStop");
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
    
    public void ServerAdminDeferredStop() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same request shape as ServerAdminStart, sending the operation name
        // ServerAdminDeferredStop.
        Request _request = _request("ServerAdminDeferredStop");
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
    
    public void ServerAdminPause() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same request shape as ServerAdminStart, sending the operation name ServerAdminPause.
        Request _request = _request("ServerAdminPause");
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
    
    public void ServerAdminContinue() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same request shape as ServerAdminStart, sending the operation name ServerAdminContinue.
        Request _request = _request("ServerAdminContinue");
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
    
    public void ResetServerPerformance() throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Same request shape as ServerAdminStart, sending ResetServerPerformance; it returns no
        // counters, and GetServerPerformance below is the call that reads them.
        Request _request = _request("ResetServerPerformance");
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
    
    public void GetServerPerformance(com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder theServerPerformance) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // The single out parameter is returned through a DoubleSeqHolder: the request gets an
        // out-argument Any, and the caller's holder receives the decoded sequence after the call.
        Request _request = _request("GetServerPerformance");
        Any theServerPerformance_tmp = _request.add_out_arg();
        // An out Any must carry its TypeCode before invoke so the ORB knows how to unmarshal the
        // reply into it; the value arrives when invoke completes.
        theServerPerformance_tmp.type(com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type());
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
        // The holder is written only after the error check, so on any exception the caller's
        // holder keeps whatever value it had before the call.
        theServerPerformance.value = com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.extract(theServerPerformance_tmp);
    }
    
    public void ServerAdminGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder theInfo, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder theDetails) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Two out arguments are declared in parameter order, theInfo then theDetails; reordering
        // these add_out_arg calls would pair each reply value with the wrong type.
        Request _request = _request("ServerAdminGetInfo");
        Any theInfo_tmp = _request.add_out_arg();
        theInfo_tmp.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any theDetails_tmp = _request.add_out_arg();
        theDetails_tmp.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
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
        // Both holders are filled only after a successful call, in the same order the out
        // arguments were declared.
        theInfo.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(theInfo_tmp);
        theDetails.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(theDetails_tmp);
    }
    
    public void ServerAdminControlInfo(org.omg.CORBA.BooleanHolder theCmdStatsIsValid, org.omg.CORBA.BooleanHolder theExpStatsIsValid, org.omg.CORBA.BooleanHolder theFullStatsIsValid, org.omg.CORBA.BooleanHolder theThreadStatsIsValid, org.omg.CORBA.BooleanHolder theGcStatsIsValid) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        // Five boolean out arguments are declared in parameter order, command, exp, full, thread,
        // then gc; the server fills them by position, so this order has to match the operation's
        // signature.
        Request _request = _request("ServerAdminControlInfo");
        Any theCmdStatsIsValid_tmp = _request.add_out_arg();
        theCmdStatsIsValid_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        Any theExpStatsIsValid_tmp = _request.add_out_arg();
        theExpStatsIsValid_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        Any theFullStatsIsValid_tmp = _request.add_out_arg();
        theFullStatsIsValid_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        Any theThreadStatsIsValid_tmp = _request.add_out_arg();
        theThreadStatsIsValid_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        Any theGcStatsIsValid_tmp = _request.add_out_arg();
        theGcStatsIsValid_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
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
        // Each flag is copied from its own out Any into the matching BooleanHolder; none of the
        // holders is changed if the call raised an exception.
        theCmdStatsIsValid.value = theCmdStatsIsValid_tmp.extract_boolean();
        theExpStatsIsValid.value = theExpStatsIsValid_tmp.extract_boolean();
        theFullStatsIsValid.value = theFullStatsIsValid_tmp.extract_boolean();
        theThreadStatsIsValid.value = theThreadStatsIsValid_tmp.extract_boolean();
        theGcStatsIsValid.value = theGcStatsIsValid_tmp.extract_boolean();
    }
    
    public void JnlAccess(int theBlock, int theHost, boolean theWait, com.ralnoro.iom.SASIOMDefs.StringSeqHolder theRecord, org.omg.CORBA.IntHolder theNumBlocks) throws jnlNotAvail, jnlRecNotExist, jnlRecPastEnd, com.ralnoro.iom.SASIOMDefs.GenericError {
        // The only operation here with both in and out arguments and more than one user exception:
        // three in values are sent, one string sequence and one int come back, and four user
        // exceptions are registered.
        Request _request = _request("JnlAccess");
        Any _arg = _request.add_in_arg();
        // insert_long is the right call for a Java int, because IDL long is 32 bits and maps to
        // int; the out argument theNumBlocks uses tk_long for the same reason.
        _arg.insert_long(theBlock);
        _arg = _request.add_in_arg();
        _arg.insert_long(theHost);
        _arg = _request.add_in_arg();
        _arg.insert_boolean(theWait);
        Any theRecord_tmp = _request.add_out_arg();
        theRecord_tmp.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any theNumBlocks_tmp = _request.add_out_arg();
        theNumBlocks_tmp.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
        // Each exception registered here needs a matching check in the error branch below; a
        // registered type without a check falls through to the SystemException cast.
        _request.exceptions().add(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvailHelper.type());
        _request.exceptions().add(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExistHelper.type());
        _request.exceptions().add(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEndHelper.type());
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception exception = _request.env().exception();
        if (exception != null) {
            if (exception instanceof UnknownUserException) {
                UnknownUserException userException = (UnknownUserException)exception;
                Throwable cause = userException.getCause();
                // The TypeCode comparisons run in registration order and the first match throws.
                // For example, a jnlRecPastEnd reply fails the first two checks and is thrown as
                // jnlRecPastEnd by the third.
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvailHelper.type())) {
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail e = com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvailHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExistHelper.type())) {
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist e = com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExistHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEndHelper.type())) {
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd e = com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEndHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
                if (userException.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError e = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(userException.except);
                    e.initCause(cause);
                    throw e;
                }
            }

            // Reached when the error is not an UnknownUserException, or when its payload matched
            // none of the four registered types.
            throw (SystemException) exception;
        }
        // The out holders are filled only when no exception was raised; theRecord receives the
        // decoded string sequence.
        theRecord.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(theRecord_tmp);
        // extract_long returns the 32-bit value as a Java int for the IntHolder.
        theNumBlocks.value = theNumBlocks_tmp.extract_long();
    }
    
}
