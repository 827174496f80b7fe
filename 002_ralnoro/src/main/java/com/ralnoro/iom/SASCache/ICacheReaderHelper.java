/*
 * Converts generic CORBA object references to the ICacheReader type and marshals such references
 * through streams and Any values. It also supplies the interface's repository id and a TypeCode
 * that is built once and then reused. The stream and Any paths both end in the private narrow.
 * That narrow wraps a foreign reference in a _portable_stub_ICacheReader that shares the original
 * delegate.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ICacheReaderHelper {
	/**
	 * Built lazily by type() and reused afterwards; insert, extract and the holder's _type all
	 * depend on it.
	 */
	private static TypeCode typeCode = null;

	public static ICacheReader narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static ICacheReader read(InputStream s) {
		return narrow(s.read_Object(), true);
	}

	public static void write(OutputStream s, ICacheReader reader) {
		s.write_Object(reader);
	}

	public static void insert(Any a, ICacheReader reader) {
		OutputStream output = a.create_output_stream();
		write(output, reader);
		// Reading the marshalled bytes back stores both the reference and the interface TypeCode
		// in the Any, which is what extract later compares against.
		a.read_value(output.create_input_stream(), type());
	}

	public static ICacheReader extract(Any a) {
		// A mismatched TypeCode is rejected with BAD_TYPECODE before any bytes are read.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (typeCode == null) {
			ORB orb = orb();
			typeCode = orb.create_interface_tc(id(), "ICacheReader");
		}
		return typeCode;
	}

	public static String id() {
		return "DCE:a07e84ec-22ad-4621-ac72-695b2378b789:0";
	}

	private static ORB orb() {
		return ORB.init();
	}

	/**
	 * Null gives null, and an object that already implements ICacheReader is returned as is.
	 * Otherwise a new stub is made. When is_a is false, as in the public narrow, the remote object
	 * is first asked through _is_a whether it supports id(), and null is returned if it does not.
	 * read passes true and skips that remote call.
	 */
	private static ICacheReader narrow(org.omg.CORBA.Object obj,
	                                   boolean is_a) {
		if (obj == null)
			return null;
		if (obj instanceof ICacheReader)
			return (ICacheReader) obj;
		if (!is_a && !obj._is_a(id()))
			return null;
		_portable_stub_ICacheReader stub = new _portable_stub_ICacheReader();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
