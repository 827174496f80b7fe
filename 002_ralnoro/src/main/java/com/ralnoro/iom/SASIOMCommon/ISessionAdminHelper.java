/*
 * Converts between generic CORBA object references and ISessionAdmin references. narrow checks or
 * casts a reference, read and write move it through CDR streams, and insert and extract wrap it in
 * an Any tagged with the interface TypeCode. type() builds that TypeCode from id() on its first
 * call and keeps it in a static field shared by insert, extract and ISessionAdminHolder.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class ISessionAdminHelper {
    /**
     * Cached interface TypeCode, null until type() first runs.
     */
    private static TypeCode _type = null;
    static public ISessionAdmin narrow(org.omg.CORBA.Object obj) {
        return narrow(obj, false);
    }

    static public ISessionAdmin read(InputStream input) {
        return narrow(input.read_Object(), true);
    }

    static public void write(OutputStream out, ISessionAdmin val) {
        out.write_Object(val);
    }

    static public void insert(Any any, ISessionAdmin val) {
        OutputStream out = any.create_output_stream();
        write(out, val);
        any.read_value(out.create_input_stream(), type());
    }

    static public ISessionAdmin extract(Any any) {
        // Rejects an Any tagged with any other TypeCode before anything is read from its stream.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    static public TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ISessionAdmin");
        return _type;
    }

    static public String id() {
        return "DCE:e60d68e1-fb67-4111-b8ae-342bbbd4cae8:0";
    }

    private static ORB _orb() {
        return ORB.init();
    }

    /**
     * A null input gives null, and an object that already implements ISessionAdmin is returned as
     * is. When is_a is false and the remote _is_a check fails the result is null. In every other
     * case a new stub shares the reference's delegate. read passes true, so values taken from a
     * stream skip the _is_a round trip.
     */
    private static ISessionAdmin narrow(org.omg.CORBA.Object obj, boolean is_a) {
        if (obj == null)
            return null;
        if (obj instanceof ISessionAdmin)
            return (ISessionAdmin) obj;
        if (!is_a && !obj._is_a(id()))
            return null;
        _portable_stub_ISessionAdmin stub = new _portable_stub_ISessionAdmin();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
