/*
 * Converts generic CORBA object references to the ICacheService type and marshals them through
 * streams and Any values. It also provides the interface's repository id and a TypeCode built on
 * first use. Every conversion path funnels into the private narrow. That narrow returns existing
 * ICacheService objects unchanged and wraps anything else in a _portable_stub_ICacheService
 * sharing the original delegate.
 */
package com.ralnoro.iom.SASCache;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ICacheServiceHelper {
	/**
	 * Created lazily by type() and shared by insert, extract and ICacheServiceHolder._type.
	 */
	private static TypeCode typeCode = null;

	public static ICacheService narrow(org.omg.CORBA.Object obj) {
		return narrow(obj, false);
	}

	public static ICacheService read(InputStream s) {
		return narrow(s.read_Object(), true);
	}

	public static void write(OutputStream s, ICacheService service) {
		s.write_Object(service);
	}

	public static void insert(Any a, ICacheService service) {
		OutputStream output = a.create_output_stream();
		write(output, service);
		// The Any is loaded by reading back what was just written, which tags it with the
		// ICacheService TypeCode used by extract's check.
		a.read_value(output.create_input_stream(), type());
	}

	public static ICacheService extract(Any a) {
		// A different TypeCode raises BAD_TYPECODE instead of attempting to read the Any.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	public static TypeCode type() {
		if (typeCode == null) {
			ORB orb = orb();
			typeCode = orb.create_interface_tc(id(), "ICacheService");
		}
		return typeCode;
	}

	public static String id() {
		return "DCE:18bd2a67-72de-4154-849a-4f4cd7849bbd:0";
	}

	private static ORB orb() {
		return ORB.init();
	}

	/**
	 * Null maps to null, and an existing ICacheService is cast and returned. For the public narrow
	 * (is_a false), the remote object must confirm id() through _is_a or null is returned. read
	 * passes true and builds the stub without that remote check. The cast to ObjectImpl fails with
	 * ClassCastException for other reference types.
	 */
	private static ICacheService narrow(org.omg.CORBA.Object obj,
	                                    boolean is_a) {
		if (obj == null)
			return null;
		if (obj instanceof ICacheService)
			return (ICacheService) obj;
		if (!is_a && !obj._is_a(id()))
			return null;
		_portable_stub_ICacheService stub = new _portable_stub_ICacheService();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
