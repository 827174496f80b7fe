/*
 * Converts between CORBA references and IMeasureSet. write sends the reference. read narrows the
 * reference it reads while skipping the remote _is_a query, which the public narrow does perform.
 * type() builds the interface TypeCode from id() on its first call and then reuses that TypeCode
 * for insert and extract.
 */
package com.ralnoro.iom.SASMDX;

public abstract class IMeasureSetHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IMeasureSet that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IMeasureSet extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IMeasureSet");

        return _type;
    }

    public static String id()
    {
        return "DCE:74fd9b6d-2e1f-5c9b-9d8c-f9540b44069d:0";
    }

    public static IMeasureSet read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IMeasureSet that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IMeasureSet narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null maps to null, and an IMeasureSet maps to itself. With isA false, an object that fails
     * _is_a maps to null, not an exception. Otherwise a fresh stub is handed the argument's
     * delegate, which means the argument must be an ObjectImpl.
     */
    private static IMeasureSet narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IMeasureSet)
        return (IMeasureSet)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IMeasureSet stub = new _portable_stub_IMeasureSet();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
