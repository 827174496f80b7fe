/*
 * Converts between generic CORBA object references and ISessionControl references. narrow
 * validates or casts, read and write use the stream's object encoding, and insert and extract go
 * through an Any checked against this interface's TypeCode. type() creates that TypeCode on its
 * first call from id() and caches it in a static field that ISessionControlHolder also reads.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class ISessionControlHelper {
    /**
     * Holds the interface TypeCode after the first call to type(), and is null before then.
     */
    private static TypeCode _type = null;
    static public ISessionControl narrow(org.omg.CORBA.Object obj) {
        return narrow(obj, false);
    }

    static public ISessionControl read(InputStream input) {
        return narrow(input.read_Object(), true);
    }

    static public void write(OutputStream out, ISessionControl val) {
        out.write_Object(val);
    }

    static public void insert(Any any, ISessionControl val) {
        OutputStream out = any.create_output_stream();
        write(out, val);
        any.read_value(out.create_input_stream(), type());
    }

    static public ISessionControl extract(Any any) {
        // An Any of any other type fails with BAD_TYPECODE instead of being read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    static public TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ISessionControl");
        return _type;
    }

    static public String id() {
        return "DCE:cf7bc7e0-c7e8-11d5-87e3-00c04f38f9f6:0";
    }

    private static ORB _orb() {
        return ORB.init();
    }

    /**
     * Returns null for a null input and returns the object itself if it already implements
     * ISessionControl. The public narrow passes false, so the remote _is_a check can turn a
     * mismatch into null. read passes true and skips that round trip. Anything else gets a fresh
     * stub that reuses the reference's delegate.
     */
    private static ISessionControl narrow(org.omg.CORBA.Object obj, boolean is_a) {
        if (obj == null)
            return null;
        if (obj instanceof ISessionControl)
            return (ISessionControl) obj;
        if (!is_a && !obj._is_a(id()))
            return null;
        _portable_stub_ISessionControl stub = new _portable_stub_ISessionControl();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
