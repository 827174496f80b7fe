/*
 * Marshals ILoadBalance object references and converts generic CORBA objects into ILoadBalance.
 * References are written with write_Object and read back through narrow. narrow wraps a foreign
 * reference in a _portable_stub_ILoadBalance that shares the original's delegate.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class ILoadBalanceHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ILoadBalance that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ILoadBalance extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "ILoadBalance");

        return _type;
    }

    public static String id()
    {
        return "DCE:eb9520d2-657a-11d5-8861-00c04f48bc53:0";
    }

    public static ILoadBalance read (org.omg.CORBA.portable.InputStream in)
    {
        // Passes true, so a reference just read from the stream is wrapped without a remote _is_a
        // check.
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ILoadBalance that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static ILoadBalance narrow (org.omg.CORBA.Object obj)
    {
        // The public form performs the _is_a check and returns null when the object does not
        // support this interface.
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null gives null, and an object already implementing ILoadBalance is returned as is.
     * Otherwise a new stub is built that reuses obj's delegate, so its calls reach the same remote
     * object.
     */
    private static ILoadBalance narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof ILoadBalance)
        return (ILoadBalance)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_ILoadBalance stub = new _portable_stub_ILoadBalance();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
