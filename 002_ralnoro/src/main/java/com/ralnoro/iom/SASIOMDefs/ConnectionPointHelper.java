/*
 * Handles ConnectionPoint references. write sends the reference with write_Object, and read reads
 * one back and narrows it. insert and extract pass it through an Any checked against a cached
 * interface TypeCode. narrow turns a generic reference into a ConnectionPoint, wrapping other
 * references in _portable_stub_ConnectionPoint.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class ConnectionPointHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ConnectionPoint that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ConnectionPoint extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "ConnectionPoint");

        return _type;
    }

    public static String id()
    {
        return "DCE:b196b286-bab4-101a-b69c-00aa00241d07:1";
    }

    public static ConnectionPoint read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ConnectionPoint that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static ConnectionPoint narrow (org.omg.CORBA.Object obj)
    {
        // Returns null both for a null reference and for one whose _is_a(id()) answers false, so a
        // null result can mean either.
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    private static ConnectionPoint narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof ConnectionPoint)
        return (ConnectionPoint)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_ConnectionPoint stub = new _portable_stub_ConnectionPoint();
          // The stub takes over obj's delegate, so calls through it reach the same target as obj.
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
