/*
 * Converts IWorkspace references to and from CORBA streams and Any values. Every path that reads a
 * reference ends in the private narrow, which returns null, returns an existing IWorkspace, or
 * wraps the reference in a new stub. The type code is built once, from the repository id, and then
 * cached.
 */
package com.ralnoro.iom.SAS;

public abstract class IWorkspaceHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IWorkspace that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IWorkspace extract (org.omg.CORBA.Any a)
    {
        // Rejects any Any whose type code differs from this interface's, for example one that
        // holds a plain string.
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IWorkspace");

        return _type;
    }

    public static String id()
    {
        return "DCE:8c5a22e2-75f9-5d61-bc2a-342d994455a8:0";
    }

    public static IWorkspace read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IWorkspace that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IWorkspace narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Null gives null, and an IWorkspace is returned as it is. Otherwise, unless isA is set, an
     * object that fails _is_a for this id gives null instead of a stub.
     */
    private static IWorkspace narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IWorkspace)
        return (IWorkspace)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IWorkspace stub = new _portable_stub_IWorkspace();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
