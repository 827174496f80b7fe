/*
 * Acts as a client-side proxy for ICacheService, building a dynamic invocation Request for each
 * operation. The operations create a cache and return its UUID, delete a cache, open a reader or
 * writer on one, or fetch its properties. They share one pattern: operation name, optional return
 * TypeCode, positional in and out arguments, GenericError registered as the only declared user
 * exception, and invoke. The environment check then rethrows a GenericError with its cause
 * attached or a system exception unchanged. Reader and writer results pass through their helpers,
 * which wrap a foreign reference in a local stub.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_ICacheService extends ObjectImpl implements ICacheService {
	/**
	 * Repository ids reported through _ids; only the ICacheService id is listed.
	 */
	private static String[] ids = {ICacheServiceHelper.id()};

	public String[] _ids() {
		return ids;
	}

	/**
	 * size goes out as a CORBA long, and the new cache's UUID is decoded with UUIDHelper only once
	 * no exception has been reported.
	 */
	public com.ralnoro.iom.SASIOMDefs.UUID CreateCache(int size) throws GenericError {
		Request req = this._request("CreateCache");
		req.set_return_type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
		Any size_any = req.add_in_arg();
		size_any.insert_long(size);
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
	 * UUIDHelper.insert places the UUID into the in-argument; no return type is declared, so
	 * nothing is extracted afterwards.
	 */
	public void DeleteCache(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError {
		Request req = this._request("DeleteCache");
		Any uuid_any = req.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(uuid_any, uuid);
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
	 * The return TypeCode has to be ICacheReaderHelper.type(), because ICacheReaderHelper.extract
	 * throws BAD_TYPECODE if the returned Any's type differs. extract then returns an existing
	 * ICacheReader unchanged or wraps the reference in a _portable_stub_ICacheReader.
	 */
	public ICacheReader GetCacheReader(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError {
		Request req = this._request("GetCacheReader");
		req.set_return_type(ICacheReaderHelper.type());
		Any uuid_any = req.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(uuid_any, uuid);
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
		return ICacheReaderHelper.extract(req.return_value());
	}

	/**
	 * Same steps as GetCacheReader, but typed and converted through ICacheWriterHelper, yielding
	 * an ICacheWriter for the cache identified by uuid.
	 */
	public ICacheWriter GetCacheWriter(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError {
		Request req = this._request("GetCacheWriter");
		req.set_return_type(ICacheWriterHelper.type());
		Any uuid_any = req.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(uuid_any, uuid);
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
		return ICacheWriterHelper.extract(req.return_value());
	}

	/**
	 * Keys and values are separate out arguments, each typed as a StringSeq before invoke. They
	 * are copied into their holders only after a successful call, keys first, so on a GenericError
	 * neither holder is changed.
	 */
	public void GetCacheProperties(com.ralnoro.iom.SASIOMDefs.UUID uuid, com.ralnoro.iom.SASIOMDefs.StringSeqHolder keys, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws GenericError {
		Request req = this._request("GetCacheProperties");
		Any uuid_any = req.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(uuid_any, uuid);
		Any keys_any = req.add_out_arg();
		keys_any.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
		Any values_any = req.add_out_arg();
		values_any.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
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
		keys.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(keys_any);
		values.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(values_any);
	}
}
