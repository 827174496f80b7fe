/*
 * Acts as a client-side proxy for ICacheReader, turning each call into a dynamic invocation
 * Request on the remote object. Each method sets the operation name, declares the return TypeCode
 * if there is one, and adds in arguments and typed out arguments in parameter order. It then
 * registers GenericError as the one declared user exception, invokes, and checks the request's
 * environment. A GenericError from the server is extracted and rethrown with the
 * UnknownUserException's cause attached, and system exceptions are rethrown unchanged. Results and
 * out values are read only after that check.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ICacheReader extends ObjectImpl implements ICacheReader {
	/**
	 * Repository ids reported through _ids; only the ICacheReader id is listed.
	 */
	private static String[] ids = {ICacheReaderHelper.id()};

	public String[] _ids() {
		return ids;
	}

	/**
	 * Sends size as a CORBA long in-argument and receives the bytes through an out argument typed
	 * as an OctetSeq; the int result comes from the tk_long return value. The holder is assigned
	 * only after the exception check, so on a GenericError it keeps whatever it held before the
	 * call.
	 */
	public int Read(int size, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder buffer) throws GenericError {
		Request req = this._request("Read");
		req.set_return_type(this._orb().get_primitive_tc(TCKind.tk_long));
		Any size_any = req.add_in_arg();
		size_any.insert_long(size);
		Any buffer_any = req.add_out_arg();
		buffer_any.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		// invoke reports failures through the request environment rather than by throwing, so this
		// check has to come before any result or out argument is read.
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				// Only a user exception whose Any carries the GenericError TypeCode is converted
				// into a GenericError here.
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
		buffer.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(buffer_any);
		return req.return_value().extract_long();
	}

	/**
	 * The return TypeCode is tk_string so that extract_string can read the server's value for key.
	 */
	public String GetProperty(String key) throws GenericError {
		Request req = this._request("GetProperty");
		req.set_return_type(this._orb().get_primitive_tc(TCKind.tk_string));
		Any key_any = req.add_in_arg();
		key_any.insert_string(key);
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
		return req.return_value().extract_string();
	}

	/**
	 * No return type is set, so the request carries no result and only failures are reported.
	 */
	public void Rewind() throws GenericError {
		Request req = this._request("Rewind");
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
	}

	/**
	 * The UUID is decoded from the return Any by UUIDHelper, matching the TypeCode declared before
	 * invoke.
	 */
	public com.ralnoro.iom.SASIOMDefs.UUID GetUUID() throws GenericError {
		Request req = this._request("GetUUID");
		req.set_return_type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
		return com.ralnoro.iom.SASIOMDefs.UUIDHelper.extract(req.return_value());
	}

	/**
	 * Like Rewind, this sends no arguments and expects no result, only a possible GenericError or
	 * system exception.
	 */
	public void Close() throws GenericError {
		Request req = this._request("Close");
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
	}

	/**
	 * Reads the server's tk_long result as a Java int.
	 */
	public int Available() throws GenericError {
		Request req = this._request("Available");
		req.set_return_type(this._orb().get_primitive_tc(TCKind.tk_long));
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				if (uue.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type())) {
					ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(uue.except);
					ex.initCause(oldExc);
					throw ex;
				}
			}
			throw (SystemException) e;
		}
		return req.return_value().extract_long();
	}
}
