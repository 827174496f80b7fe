/*
 * Acts as a client-side proxy for ICacheWriter, sending each method as a dynamic invocation
 * Request named after the operation. After invoke the request environment is checked. A
 * GenericError reported as an UnknownUserException is extracted and thrown with the original cause
 * attached, and system exceptions are rethrown as they are. Only GetUUID reads a result.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ICacheWriter extends ObjectImpl implements ICacheWriter {
	/**
	 * Repository ids reported through _ids; only the ICacheWriter id is listed.
	 */
	private static String[] ids = {ICacheWriterHelper.id()};

	public String[] _ids() {
		return ids;
	}

	/**
	 * The whole array travels as a single OctetSeq in-argument through OctetSeqHelper.insert, and
	 * nothing comes back except a possible error.
	 */
	public void Write(byte[] buffer) throws GenericError {
		Request req = this._request("Write");
		Any buffer_any = req.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert(buffer_any, buffer);
		req.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
		req.invoke();
		java.lang.Exception e = req.env().exception();
		if (e != null) {
			if (e instanceof UnknownUserException) {
				UnknownUserException uue = (UnknownUserException) e;
				Throwable oldExc = uue.getCause( );
				com.ralnoro.iom.SASIOMDefs.GenericError ex;
				// initCause carries the UnknownUserException's cause over to the extracted
				// GenericError before it is thrown.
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
	 * Arguments are positional, so key must be added before value; swapping the two add_in_arg
	 * calls would swap them on the server.
	 */
	public void SetProperty(String key, String value) throws GenericError {
		Request req = this._request("SetProperty");
		Any key_any = req.add_in_arg();
		key_any.insert_string(key);
		Any value_any = req.add_in_arg();
		value_any.insert_string(value);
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
	 * Declares the UUID TypeCode as the return type so that UUIDHelper.extract can decode the
	 * result Any.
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
	 * Sends Close with no arguments and no result; failures surface as a GenericError or a system
	 * exception.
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
}
