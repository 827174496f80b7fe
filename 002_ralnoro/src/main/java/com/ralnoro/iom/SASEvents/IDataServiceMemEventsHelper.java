/*
 * Narrows generic CORBA references to IDataServiceMemEvents and carries them through portable
 * streams and Any values. Local objects that already implement the interface pass straight
 * through. Other references are checked remotely with _is_a against id(), unless they come from
 * read, and are then wrapped in a new _portable_stub_IDataServiceMemEvents that shares the
 * original delegate. insert and extract rely on write, read and the type code that type() builds
 * once and caches.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class IDataServiceMemEventsHelper
{
    private static TypeCode _type = null;

    // Narrow methods
    public static IDataServiceMemEvents narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static IDataServiceMemEvents narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        if (obj == null)
            return null;
        if (obj instanceof IDataServiceMemEvents)
            return (IDataServiceMemEvents) obj;
        if (!is_a && !obj._is_a(id()))
            return null;

        _portable_stub_IDataServiceMemEvents stub = new _portable_stub_IDataServiceMemEvents();
        // The cast requires obj to be an ObjectImpl; any other reference throws ClassCastException
        // here.
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

    // Stream and Any methods
    public static IDataServiceMemEvents read(InputStream istream)
    {
        return (IDataServiceMemEvents)narrow(istream.read_Object(), true);
    }

    public static void write(OutputStream ostream, IDataServiceMemEvents obj)
    {
        ostream.write_Object(obj);
    }

    public static void insert(Any a, IDataServiceMemEvents obj)
    {
        OutputStream ostream = a.create_output_stream();
        write(ostream, obj);
        a.read_value(ostream.create_input_stream(), type());
    }

    public static IDataServiceMemEvents extract(Any a)
    {
        // An Any holding any other type code raises BAD_TYPECODE before its stream is read.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    private static ORB _orb()
    {
        // The no-argument ORB.init() returns the process-wide singleton ORB, which is enough to
        // create type codes.
        return ORB.init();
    }

    public static TypeCode type()
    {
        // create type code
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "IDataServiceMemEvents");
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:a6154464-9383-11d2-b94d-00c04f8198c6:0";
    }
}
