/*
 * Client proxy for a library-member result-package entry, calling the remote object through CORBA
 * dynamic requests built fresh on each call. The attribute reads (owning package, index,
 * description, name values, MemberType, Libname and Member) each become one "_get_" request with a
 * declared reply type and no registered user exceptions. GetNameValuePairs alone registers
 * GenericError and returns its data through an out argument into a holder. No state beyond the
 * static id array is kept, so the methods can be called in any order.
 */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IResultPackageLibraryMemberEntry extends ObjectImpl implements IResultPackageLibraryMemberEntry {
    /**
     * Single repository id for the library-member entry interface, shared by all instances.
     */
    private static String[] __ids = {IResultPackageLibraryMemberEntryHelper.id() };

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

    /**
     * The tk_long reply maps to a Java int; a remote index of 0 arrives as 0.
     */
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
     * MemberType, Libname and Member are independent string reads, three separate round trips with
     * no consistency guaranteed between them by this proxy.
     */
    public String MemberType() {
        Request request = this._request("_get_MemberType");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    public String Libname() {
        Request request = this._request("_get_Libname");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_string();
        }
    }

    public String Member() {
        Request request = this._request("_get_Member");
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
     * The holder is written only on success; on failure its previous value is left in place.
     */
    public void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("GetNameValuePairs");
        Any _nameValuePairs = request.add_out_arg();
        // The TypeCode is set before invoke() so the ORB can decode the two-dimensional string
        // array into this Any.
        _nameValuePairs.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
        request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {
            // A GenericError comes back wrapped in UnknownUserException; it is matched by
            // TypeCode, extracted, chained to the wrapper's cause and thrown, while anything else
            // falls through to the SystemException cast.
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
