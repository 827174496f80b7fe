/*
 * Marshals IDataSet object references for CORBA. write sends the reference, and read takes one
 * back and narrows it. insert and extract carry the reference in an Any that is checked against
 * the interface TypeCode. narrow turns a generic CORBA object into an IDataSet.
 */
package com.ralnoro.iom.SAS;

public abstract class IDataSetHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IDataSet that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IDataSet extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IDataSet");

        return _type;
    }

    public static String id()
    {
        return "DCE:7721a6eb-8f64-566b-bfe2-a927e2190b78:0";
    }

    public static IDataSet read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IDataSet that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IDataSet narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null gives null, and an existing IDataSet is returned as is. Otherwise the public narrow
     * asks the object through _is_a and returns null on a mismatch, while read passes true to skip
     * that check. The new stub shares obj's delegate, so obj must be an ObjectImpl or the cast
     * throws ClassCastException.
     */
    private static IDataSet narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IDataSet)
        return (IDataSet)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IDataSet stub = new _portable_stub_IDataSet();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
