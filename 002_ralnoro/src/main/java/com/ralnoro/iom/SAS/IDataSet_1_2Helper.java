/*
 * Converts IDataSet_1_2 references for CORBA: write and read use write_Object and read_Object,
 * insert and extract wrap them in an Any, and narrow casts or wraps a generic reference as this
 * interface. The interface type code is made on the first type() call and kept in _type. extract
 * rejects an Any with any other type code with BAD_TYPECODE.
 */
package com.ralnoro.iom.SAS;

public abstract class IDataSet_1_2Helper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IDataSet_1_2 that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IDataSet_1_2 extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IDataSet_1_2");

        return _type;
    }

    public static String id()
    {
        return "DCE:b5b54734-0e0e-5a95-9287-28a6948ccc04:0";
    }

    public static IDataSet_1_2 read (org.omg.CORBA.portable.InputStream in)
    {
        // Passing true makes narrow skip the remote _is_a call, whereas the public narrow passes
        // false and checks.
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IDataSet_1_2 that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IDataSet_1_2 narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    private static IDataSet_1_2 narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IDataSet_1_2)
        return (IDataSet_1_2)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          // A null reference or a local IDataSet_1_2 never gets here. Any other reference gets a
          // new stub that reuses its delegate, so calls on the stub go to the same remote object.
          _portable_stub_IDataSet_1_2 stub = new _portable_stub_IDataSet_1_2();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
