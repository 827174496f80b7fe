/*
 * Converts between CORBA references and IDimSet. write puts the reference on the stream. read
 * narrows the reference it reads without a remote check, while the public narrow first checks it
 * through _is_a. type() creates the interface TypeCode once from id() and reuses it.
 */
package com.ralnoro.iom.SASMDX;

public abstract class IDimSetHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IDimSet that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IDimSet extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IDimSet");

        return _type;
    }

    public static String id()
    {
        return "DCE:0555a94f-8c8d-527b-9131-ae7389950587:0";
    }

    public static IDimSet read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IDimSet that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IDimSet narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null gives null, and an existing IDimSet is returned unchanged. When isA is false, an object
     * that fails _is_a gives null instead of throwing. In the remaining case a fresh stub takes
     * over the argument's delegate, so the argument must be an ObjectImpl.
     */
    private static IDimSet narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IDimSet)
        return (IDimSet)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IDimSet stub = new _portable_stub_IDimSet();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
