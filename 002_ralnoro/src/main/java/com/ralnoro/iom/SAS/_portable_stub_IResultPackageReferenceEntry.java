/*
 * Client proxy for a reference-type result-package entry, forwarding each call to the remote
 * object as a CORBA dynamic request. Attribute getters (owning package, index, description, name
 * values, ReferenceType and Reference) declare a reply type, invoke, and either extract the value
 * or rethrow the recorded exception. GetNameValuePairs differs by registering GenericError and
 * returning its result through an out argument copied into the caller's holder. Calls share
 * nothing but the static id array and may be made in any order.
 */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IResultPackageReferenceEntry extends ObjectImpl implements IResultPackageReferenceEntry {
    /**
     * Single repository id for the reference entry interface.
     */
    private static String[] __ids = {IResultPackageReferenceEntryHelper.id() };

    public String[] _ids() {
        return __ids;
    }

    public IResultPackage ResultPackage() {
        Request request = this._request("_get_ResultPackage");
        request.set_return_type(IResultPackageHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return IResultPackageHelper.extract(request.return_value());
        }
    }

    public int Index() {
        Request request = this._request("_get_Index");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_long));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_long();
        }
    }

    public String Description() {
        Request request = this._request("_get_Description");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    public String NameValues() {
        Request request = this._request("_get_NameValues");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    /**
     * ReferenceType and Reference are read as two separate string attributes, each costing its own
     * round trip.
     */
    public String ReferenceType() {
        Request request = this._request("_get_ReferenceType");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    public String Reference() {
        Request request = this._request("_get_Reference");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    /**
     * Same out-argument pattern as the other entries: the reply is decoded into a typed Any and
     * copied into nameValuePairs only when no exception was recorded.
     */
    public void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("GetNameValuePairs");
        Any _nameValuePairs = request.add_out_arg();
        _nameValuePairs.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
        request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
        // A GenericError is unwrapped from UnknownUserException by TypeCode comparison and
        // rethrown as the checked exception; other exceptions reach the SystemException cast
        // below.
        if (exception != null) {
            if (exception instanceof UnknownUserException) {
                final UnknownUserException unknown = (UnknownUserException) exception;
                final Throwable t = unknown.getCause();
                if (unknown.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(unknown.except);
                    ex.initCause(t);
                    throw ex;
                }
            }

            throw (SystemException) exception;
        } else {
            nameValuePairs.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(_nameValuePairs);
        }
    }

}
