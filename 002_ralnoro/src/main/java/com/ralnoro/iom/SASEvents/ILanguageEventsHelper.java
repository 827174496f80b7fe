/*
 * Converts generic CORBA object references to ILanguageEvents and moves them through portable
 * streams and Any values. narrow returns local implementations directly. It checks other
 * references remotely against id() and then wraps their delegate in a new
 * _portable_stub_ILanguageEvents. read skips the remote check by passing true, and insert and
 * extract combine write and read with the type code cached by type().
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ILanguageEventsHelper
{
    private static TypeCode _type = null;

    // Narrow methods
    public static ILanguageEvents narrow(org.omg.CORBA.Object obj)
    {
        return narrow(obj, false);
    }

    private static ILanguageEvents narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
        if (obj == null)
            return null;
        if (obj instanceof ILanguageEvents)
            return (ILanguageEvents) obj;
        // With is_a false, a remote _is_a call checks the id, and a mismatch returns null.
        if (!is_a && !obj._is_a(id()))
            return null;

        _portable_stub_ILanguageEvents stub = new _portable_stub_ILanguageEvents();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

    // Stream and Any methods
    public static ILanguageEvents read(InputStream istream)
    {
        return (ILanguageEvents)narrow(istream.read_Object(), true);
    }

    public static void write(OutputStream ostream, ILanguageEvents obj)
    {
        ostream.write_Object(obj);
    }

    public static void insert(Any a, ILanguageEvents obj)
    {
        OutputStream ostream = a.create_output_stream();
        write(ostream, obj);
        // The written reference is read back into the Any together with this interface's type
        // code, replacing what the Any held.
        a.read_value(ostream.create_input_stream(), type());
    }

    public static ILanguageEvents extract(Any a)
    {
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
            _type = _orb().create_interface_tc(id(), "ILanguageEvents");
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:edbf0702-8b5a-11d0-9f3e-00a024bb830c:0";
    }
}
