/*
 * Converts between CORBA references and IMDXServer. write sends the reference. read narrows the
 * reference it reads without a remote type check. Two public narrow overloads run that check: one
 * takes a CORBA object, the other takes a plain Java Object and first makes sure it is a CORBA
 * object. type() caches an interface TypeCode built from id().
 */
package com.ralnoro.iom.SASMDX;

public abstract class IMDXServerHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IMDXServer that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IMDXServer extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IMDXServer");

        return _type;
    }

    public static String id()
    {
        return "DCE:0eaca29f-4cdb-5cce-a187-68105a2ba8bc:0";
    }

    public static IMDXServer read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IMDXServer that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IMDXServer narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    /**
     * For callers that hold the connection's object as a plain Object.
     */
    public static IMDXServer narrow (java.lang.Object obj)
    {
        // A null argument passes through and ends up as null, while any non-null argument that is
        // not a CORBA object throws BAD_PARAM before the cast.
        if (obj != null && !(obj instanceof org.omg.CORBA.Object))
          throw new org.omg.CORBA.BAD_PARAM ();
        return narrow ((org.omg.CORBA.Object) obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null gives null, and an IMDXServer is returned unchanged. Unless isA is set, a failed _is_a
     * gives null rather than an exception. Otherwise a new stub reuses the argument's delegate, so
     * its calls go to the same remote object.
     */
    private static IMDXServer narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IMDXServer)
        return (IMDXServer)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IMDXServer stub = new _portable_stub_IMDXServer();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
