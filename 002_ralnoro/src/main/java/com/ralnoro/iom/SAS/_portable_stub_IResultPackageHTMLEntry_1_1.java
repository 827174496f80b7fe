/*
 * Extends the HTML-entry proxy with two later operations that add an encoding sequence to the
 * companion calls, built with the same request pattern and GenericError unwrapping as the base
 * class. Every inherited method keeps working unchanged because this class subclasses the base
 * proxy; only the id list and the two new operations differ. The two new operations are
 * independent remote calls, like the rest.
 */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;

public class _portable_stub_IResultPackageHTMLEntry_1_1 extends _portable_stub_IResultPackageHTMLEntry implements IResultPackageHTMLEntry_1_1 {
    /**
     * Ids listed with the 1_1 interface first and the base HTML entry interface second, so the
     * reference identifies as both.
     */
    private static String[] __ids = {IResultPackageHTMLEntry_1_1Helper.id(), IResultPackageHTMLEntryHelper.id() };

    public String[] _ids() {
        return __ids;
    }

    /**
     * Like AddCompanions, but with a fourth string sequence, encoding, appended last; the
     * positional order fileTypes, options, prefix, encoding must match the remote operation.
     */
    public void AddCompanions_2(FileSpecType[] fileTypes, String[] options, String[] prefix, String[] encoding) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("AddCompanions_2");
        FileSpecTypeSeqHelper.insert(request.add_in_arg(), fileTypes);
        com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(request.add_in_arg(), options);
        com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(request.add_in_arg(), prefix);
        com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(request.add_in_arg(), encoding);
        request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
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
        }
    }

    /**
     * Three out arguments registered in the order options, fileTypes, encoding; the holders are
     * filled in that same order and only after the error check passes, so a failed call leaves all
     * three untouched.
     */
    public void ListCompanions_2(com.ralnoro.iom.SASIOMDefs.StringSeqHolder options, com.ralnoro.iom.SASIOMDefs.StringSeqHolder fileTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder encoding) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("ListCompanions_2");
        Any _options = request.add_out_arg();
        _options.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any _fileTypes = request.add_out_arg();
        _fileTypes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any _encoding = request.add_out_arg();
        _encoding.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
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
            options.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_options);
            fileTypes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_fileTypes);
            encoding.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_encoding);
        }
    }

}
