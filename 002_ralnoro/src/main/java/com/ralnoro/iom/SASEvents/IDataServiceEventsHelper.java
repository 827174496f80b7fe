/*
 * Converts generic CORBA object references to IDataServiceEvents and moves them through portable
 * streams and Any values. narrow asks the target with _is_a whether it supports id() and then
 * wraps the reference's delegate in a new stub. read passes true, so a reference taken off a
 * stream is wrapped without that remote check. insert and extract pair write and read with the
 * type code that type() builds once and caches.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class IDataServiceEventsHelper
{
    private static TypeCode _type = null;

    // Narrow methods
    public static IDataServiceEvents narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static IDataServiceEvents narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        if (obj == null)
            return null;
        // A local object that already implements the interface is returned as is, with no stub and
        // no remote call.
        if (obj instanceof IDataServiceEvents)
            return (IDataServiceEvents) obj;
        // A target that does not report this repository id yields null rather than an exception.
        if (!is_a && !obj._is_a(id()))
            return null;

        _portable_stub_IDataServiceEvents stub = new _portable_stub_IDataServiceEvents();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

    // Stream and Any methods
    public static IDataServiceEvents read(InputStream istream)
    {
        return (IDataServiceEvents)narrow(istream.read_Object(), true);
    }

    public static void write(OutputStream ostream, IDataServiceEvents obj)
    {
        ostream.write_Object(obj);
    }

    public static void insert(Any a, IDataServiceEvents obj)
    {
        OutputStream ostream = a.create_output_stream();
        write(ostream, obj);
        a.read_value(ostream.create_input_stream(), type());
    }

    public static IDataServiceEvents extract(Any a)
    {
        // An Any holding any other type code raises BAD_TYPECODE before its stream is touched.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static TypeCode type()
    {
        // create type code
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "IDataServiceEvents");
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:a6154460-9383-11d2-b94d-00c04f8198c6:0";
    }
}
