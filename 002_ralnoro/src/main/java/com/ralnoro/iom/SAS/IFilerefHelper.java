/*
 * Moves IFileref references through CORBA streams and Any values, and converts generic CORBA
 * objects to IFileref. read passes isA as true to the private narrow, which skips the _is_a check
 * on the received object. The public narrow checks _is_a and returns null for an object of another
 * type. The interface TypeCode is built on the first call and cached.
 */
package com.ralnoro.iom.SAS;

public abstract class IFilerefHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IFileref that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IFileref extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IFileref");

        return _type;
    }

    public static String id()
    {
        return "DCE:e1898d64-0e21-5baa-a688-06c7ad3d9e1b:0";
    }

    public static IFileref read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IFileref that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IFileref narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * A null input, or an object that already implements IFileref, returns without a new stub.
     * Otherwise the stub takes over obj's delegate, so both send calls through the same delegate.
     */
    private static IFileref narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IFileref)
        return (IFileref)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IFileref stub = new _portable_stub_IFileref();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
