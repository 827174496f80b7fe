/*
 * Converts generic CORBA object references to the ICacheWriter type, marshals them through streams
 * and Any values, and exposes the repository id and a lazily built TypeCode. Both the public
 * narrow and read go through the private narrow. The private narrow returns existing ICacheWriter
 * objects directly and otherwise creates a _portable_stub_ICacheWriter that shares the source
 * object's delegate.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ICacheWriterHelper {
	/**
	 * Filled on the first call to type() and reused by insert, extract and
	 * ICacheWriterHolder._type.
	 */
	private static TypeCode typeCode = null;

	public static ICacheWriter narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static ICacheWriter read(InputStream s) {
		return narrow(s.read_Object(), true);
	}

	public static void write(OutputStream s, ICacheWriter writer) {
		s.write_Object(writer);
	}

	public static void insert(Any a, ICacheWriter writer) {
		OutputStream output = a.create_output_stream();
		write(output, writer);
		// Reading back the written bytes with type() leaves the Any holding both the reference and
		// the ICacheWriter TypeCode.
		a.read_value(output.create_input_stream(), type());
	}

	public static ICacheWriter extract(Any a) {
		// A mismatched TypeCode gives BAD_TYPECODE rather than a read attempt.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (typeCode == null) {
			ORB orb = orb();
			typeCode = orb.create_interface_tc(id(), "ICacheWriter");
		}
		return typeCode;
	}

	public static String id() {
		return "DCE:8f26f1f3-8a43-444e-9e84-34aa3fe37a37:0";
	}

	private static ORB orb() {
		return ORB.init();
	}

	/**
	 * Null returns null and an existing ICacheWriter is returned as is. With is_a false, the
	 * remote object is asked through _is_a whether it supports id(), and null is returned if it
	 * does not. read passes true and skips that round trip. The new stub shares the original
	 * object's delegate.
	 */
	private static ICacheWriter narrow(org.omg.CORBA.Object obj,
	                                   boolean is_a) {
		if (obj == null)
			return null;
		if (obj instanceof ICacheWriter)
			return (ICacheWriter) obj;
		if (!is_a && !obj._is_a(id()))
			return null;
		_portable_stub_ICacheWriter stub = new _portable_stub_ICacheWriter();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
