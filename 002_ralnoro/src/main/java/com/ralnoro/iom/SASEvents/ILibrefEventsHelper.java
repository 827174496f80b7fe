/*
 * Narrows generic CORBA references to ILibrefEvents and carries them through portable streams and
 * Any values. Local implementations are returned directly. Other references are checked with a
 * remote _is_a against id(), skipped when read passes true, and are then wrapped in a new
 * _portable_stub_ILibrefEvents sharing the same delegate. insert and extract go through write and
 * read and the type code that type() creates once.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ILibrefEventsHelper
{
    private static TypeCode _type = null;

    // Narrow methods
    public static ILibrefEvents narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static ILibrefEvents narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        if (obj == null)
            return null;
        if (obj instanceof ILibrefEvents)
            return (ILibrefEvents) obj;
        // A reference whose target does not report this id gives null instead of a stub.
        if (!is_a && !obj._is_a(id()))
            return null;

        _portable_stub_ILibrefEvents stub = new _portable_stub_ILibrefEvents();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

    // Stream and Any methods
    public static ILibrefEvents read(InputStream istream)
    {
        return (ILibrefEvents)narrow(istream.read_Object(), true);
    }

    public static void write(OutputStream ostream, ILibrefEvents obj)
    {
        ostream.write_Object(obj);
    }

    public static void insert(Any a, ILibrefEvents obj)
    {
        OutputStream ostream = a.create_output_stream();
        write(ostream, obj);
        a.read_value(ostream.create_input_stream(), type());
    }

    public static ILibrefEvents extract(Any a)
    {
        // Any other type code in the Any raises BAD_TYPECODE before reading.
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
            _type = _orb().create_interface_tc(id(), "ILibrefEvents");
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:04005a18-a49e-11d1-9f82-0060970e77e9:0";
    }
}
