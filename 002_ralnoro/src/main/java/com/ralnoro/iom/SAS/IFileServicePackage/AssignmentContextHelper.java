/*
 * Marshals AssignmentContext as a single CORBA long holding value(). It also builds, once, an enum
 * type code whose member names are listed in value order, so index 1 is AssignmentContextFileref.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public abstract class AssignmentContextHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, AssignmentContext that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static AssignmentContext extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // The name order must match the int constants, because an enum type code numbers its
          // members by position.
          String[] members = new String[] {"AssignmentContextNone", "AssignmentContextFileref", "AssignmentContextLibref"};
          _type = orb().create_enum_tc(id(), "AssignmentContext", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:0fa250e5-edd7-59bc-9fa7-dc9f94039298:0";
    }

    public static AssignmentContext read (org.omg.CORBA.portable.InputStream in)
    {
        // A long outside 0..2 from the stream makes from_int throw BAD_PARAM instead of returning
        // a value.
        return AssignmentContext.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, AssignmentContext that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
