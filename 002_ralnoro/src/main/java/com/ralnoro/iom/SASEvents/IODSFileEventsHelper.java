/*
 * Static conversions for IODSFileEvents references between an Any, a portable stream and a plain
 * object reference, sharing one lazily built interface TypeCode. Every path that yields a typed
 * reference ends in the private narrow, which may return null, the same object, or a new stub that
 * reuses the original's delegate.
 */
package com.ralnoro.iom.SASEvents;

public abstract class IODSFileEventsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, IODSFileEvents that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        // read_value loads the marshalled reference back into the Any and tags it with the
        // interface TypeCode, so a later extract passes its type check.
        a.read_value(out.create_input_stream(), type());
    }

    public static IODSFileEvents extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_interface_tc(id(), "IODSFileEvents");

        return _type;
    }

    public static String id()
    {
        return "DCE:7b1fa6ab-d91b-5554-b142-eeeff7b2ef15:0";
    }

    public static IODSFileEvents read (org.omg.CORBA.portable.InputStream in)
    {
        return narrow (in.read_Object (), true);
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IODSFileEvents that)
    {
        out.write_Object ((org.omg.CORBA.Object) that);
    }

    public static IODSFileEvents narrow (org.omg.CORBA.Object obj)
    {
        return narrow (obj, false);
    }

    private static org.omg.CORBA.ORB orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is enough to create the
        // TypeCode.
        return org.omg.CORBA.ORB.init();
    }

    private static IODSFileEvents narrow(org.omg.CORBA.Object obj, boolean isA) {
        if (obj == null)
        return null;
        else if (obj instanceof IODSFileEvents)
        return (IODSFileEvents)obj;
        else if (!isA && !obj._is_a(id()))
        return null;
        else
        {
          _portable_stub_IODSFileEvents stub = new _portable_stub_IODSFileEvents();
          stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
          return stub;
        }
    }

}
