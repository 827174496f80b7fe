/*
 * Client-side proxy that reaches a remote HTML result-package entry through CORBA dynamic requests
 * instead of precompiled marshalling code. Each method builds a Request named after the remote
 * operation, with attribute reads using the "_get_" prefix. It declares the reply type, appends
 * arguments in positional order, invokes the request synchronously, and then either unpacks the
 * reply or turns the recorded exception into a Java throw. The only state is the static id array,
 * and every call is an independent round trip through the delegate inherited from ObjectImpl, so
 * the methods need no particular call order.
 */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IResultPackageHTMLEntry extends ObjectImpl implements IResultPackageHTMLEntry {
    /**
     * Repository ids this proxy answers to: a single entry, for the HTML entry interface itself.
     */
    private static String[] __ids = {IResultPackageHTMLEntryHelper.id() };

    /**
     * Returns the shared static array, so every instance reports the same type identity.
     */
    public String[] _ids() {
        return __ids;
    }

    /**
     * Reads the owning package attribute; the reply is declared with IResultPackageHelper's
     * TypeCode so the ORB decodes an object reference, which the same helper then extracts as an
     * IResultPackage.
     */
    public IResultPackage ResultPackage() {
        Request request = this._request("_get_ResultPackage");
        request.set_return_type(IResultPackageHelper.type());
        request.invoke();
        // Any failure the ORB recorded on the request is checked here before the reply is read.
        Exception exception = request.env().exception();
        if (exception != null) {

            // This getter registers no user exception type, so the recorded exception is rethrown
            // through a SystemException cast.
            throw (SystemException) exception;
        } else {
            return IResultPackageHelper.extract(request.return_value());
        }
    }

    /**
     * An IDL long is 32 bits and maps to Java int, so the tk_long reply type pairs with
     * extract_long(); a remote index of 3 comes back as the int 3.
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

    /**
     * String attribute read: a tk_string reply type paired with extract_string().
     */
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

    /**
     * Reads NameValues as one string; GetNameValuePairs below fetches a two-dimensional string
     * array through a holder instead.
     */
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
     * Operation with one out argument and no return value: the reply lands in the Any created by
     * add_out_arg and is copied into the caller's holder only on success, so after any exception
     * nameValuePairs.value keeps whatever it held before.
     */
    public void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("GetNameValuePairs");
        Any _nameValuePairs = request.add_out_arg();
        // The out Any must carry its TypeCode before invoke() so the ORB knows how to decode the
        // reply into it.
        _nameValuePairs.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
        // Registering GenericError's TypeCode lets the ORB recognise that user exception in the
        // reply and hand it back wrapped in an UnknownUserException.
        request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {
            // A wrapped GenericError is recognised by comparing the TypeCode of the Any it travels
            // in; on a match it is extracted and thrown as the checked exception, chained to
            // whatever cause the wrapper carries.
            if (exception instanceof UnknownUserException) {
                final UnknownUserException unknown = (UnknownUserException) exception;
                final Throwable t = unknown.getCause();
                if (unknown.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
                    com.ralnoro.iom.SASIOMDefs.GenericError ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(unknown.except);
                    ex.initCause(t);
                    throw ex;
                }
            }

            // Any other recorded exception leaves through the SystemException cast.
            throw (SystemException) exception;
        } else {
            nameValuePairs.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(_nameValuePairs);
        }
    }

    /**
     * Frame flag read as tk_boolean; each attribute read is its own remote call, so reading all
     * three frame attributes costs three round trips.
     */
    public boolean FrameIncluded() {
        Request request = this._request("_get_FrameIncluded");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_boolean));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_boolean();
        }
    }

    /**
     * Frame encoding read as a plain string attribute.
     */
    public String FrameEncoding() {
        Request request = this._request("_get_FrameEncoding");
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
     * Frame URL read as a plain string attribute; the string is returned as received, with no
     * parsing.
     */
    public String FrameURL() {
        Request request = this._request("_get_FrameURL");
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
     * Opens the frame as a remote binary stream; the in-arguments are appended openMode first
     * (through StreamOpenModeHelper), then options as a string, because dynamic request arguments
     * are positional and must match the remote operation's parameter order.
     */
    public IBinaryStream OpenFrame(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("OpenFrame");
        // Names the object-reference type the reply carries, which IBinaryStreamHelper extracts
        // after a successful call.
        request.set_return_type(IBinaryStreamHelper.type());
        StreamOpenModeHelper.insert(request.add_in_arg(), openMode);
        request.add_in_arg().insert_string(options);
        // Registered after the arguments but before invoke(), which is all the ORB needs to decode
        // a GenericError reply.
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
            return IBinaryStreamHelper.extract(request.return_value());
        }
    }

    /**
     * Contents flag, read the same way as the frame flag.
     */
    public boolean ContentsIncluded() {
        Request request = this._request("_get_ContentsIncluded");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_boolean));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_boolean();
        }
    }

    /**
     * Contents encoding read as a plain string attribute.
     */
    public String ContentsEncoding() {
        Request request = this._request("_get_ContentsEncoding");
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
     * Contents URL read as a plain string attribute.
     */
    public String ContentsURL() {
        Request request = this._request("_get_ContentsURL");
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
     * Same shape as OpenFrame; only the operation name string differs, so changing it here would
     * call a different remote operation.
     */
    public IBinaryStream OpenContents(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("OpenContents");
        request.set_return_type(IBinaryStreamHelper.type());
        StreamOpenModeHelper.insert(request.add_in_arg(), openMode);
        request.add_in_arg().insert_string(options);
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
            return IBinaryStreamHelper.extract(request.return_value());
        }
    }

    /**
     * Page flag, read the same way as the frame and contents flags.
     */
    public boolean PageIncluded() {
        Request request = this._request("_get_PageIncluded");
        request.set_return_type(this._orb().get_primitive_tc(TCKind.tk_boolean));
        request.invoke();
        Exception exception = request.env().exception();
        if (exception != null) {

            throw (SystemException) exception;
        } else {
            return request.return_value().extract_boolean();
        }
    }

    /**
     * Page encoding read as a plain string attribute.
     */
    public String PageEncoding() {
        Request request = this._request("_get_PageEncoding");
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
     * Page URL read as a plain string attribute.
     */
    public String PageURL() {
        Request request = this._request("_get_PageURL");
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
     * Same argument order and error handling as OpenFrame and OpenContents, sent as the "OpenPage"
     * operation.
     */
    public IBinaryStream OpenPage(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("OpenPage");
        request.set_return_type(IBinaryStreamHelper.type());
        StreamOpenModeHelper.insert(request.add_in_arg(), openMode);
        request.add_in_arg().insert_string(options);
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
            return IBinaryStreamHelper.extract(request.return_value());
        }
    }

    /**
     * Two out arguments whose reply slots are matched by the order of the add_out_arg calls: names
     * first, then itemTypes. Both holders are written only after a successful call, and this proxy
     * does not check that the two sequences have equal length.
     */
    public void ListBodyItems(com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder itemTypes) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("ListBodyItems");
        Any _names = request.add_out_arg();
        _names.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any _itemTypes = request.add_out_arg();
        _itemTypes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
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
            // Decoding happens only here, after the error check; on failure neither holder is
            // touched.
            names.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_names);
            itemTypes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_itemTypes);
        }
    }

    /**
     * Three in-arguments in fixed order: itemIndex as a 32-bit long, then openMode, then options.
     * For example, OpenBodyItem(2, mode, "") sends (2, mode, ""). This proxy performs no range
     * check on itemIndex.
     */
    public IBinaryStream OpenBodyItem(int itemIndex, StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("OpenBodyItem");
        request.set_return_type(IBinaryStreamHelper.type());
        request.add_in_arg().insert_long(itemIndex);
        StreamOpenModeHelper.insert(request.add_in_arg(), openMode);
        request.add_in_arg().insert_string(options);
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
            return IBinaryStreamHelper.extract(request.return_value());
        }
    }

    /**
     * Sends three sequences in order: fileTypes through FileSpecTypeSeqHelper, then options and
     * prefix as string sequences. Nothing is returned on success, and no length agreement between
     * the arrays is checked here.
     */
    public void AddCompanions(FileSpecType[] fileTypes, String[] options, String[] prefix) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("AddCompanions");
        FileSpecTypeSeqHelper.insert(request.add_in_arg(), fileTypes);
        com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(request.add_in_arg(), options);
        com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert(request.add_in_arg(), prefix);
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

            // With no return value, the only visible outcome of a failed call is this throw.
            throw (SystemException) exception;
        }
    }

    /**
     * Mirror of ListBodyItems: options and fileTyes are filled from two out arguments in
     * registration order, and only after a successful call.
     */
    public void ListCompanions(com.ralnoro.iom.SASIOMDefs.StringSeqHolder options, com.ralnoro.iom.SASIOMDefs.StringSeqHolder fileTyes) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("ListCompanions");
        Any _options = request.add_out_arg();
        _options.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
        Any _fileTyes = request.add_out_arg();
        _fileTyes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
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
            fileTyes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_fileTyes);
        }
    }

    /**
     * Same argument layout as OpenBodyItem (index, mode, options), sent as the "OpenCompanion"
     * operation and returning a stream for the chosen companion.
     */
    public IBinaryStream OpenCompanion(int itemIndex, StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError {
        Request request = this._request("OpenCompanion");
        request.set_return_type(IBinaryStreamHelper.type());
        request.add_in_arg().insert_long(itemIndex);
        StreamOpenModeHelper.insert(request.add_in_arg(), openMode);
        request.add_in_arg().insert_string(options);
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
            return IBinaryStreamHelper.extract(request.return_value());
        }
    }

}
