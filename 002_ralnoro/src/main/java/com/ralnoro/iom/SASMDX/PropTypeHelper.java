/*
 * Marshals the single-valued PropType as a 32-bit long, and supplies its enum type code, built on
 * first use and then cached.
 */
package com.ralnoro.iom.SASMDX;

public abstract class PropTypeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, PropType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static PropType extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // The enum type code has one member, so 0 is the only encoded value it accepts.
          String[] members = new String[] {"PropTypeMember"};
          _type = orb().create_enum_tc(id(), "PropType", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:a5803102-d224-5f3e-8757-01ee77849ed8:0";
    }

    public static PropType read (org.omg.CORBA.portable.InputStream in)
    {
        // Any nonzero int read here, such as 1, makes from_int throw BAD_PARAM.
        return PropType.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, PropType that)
    {
        // Always writes 0, because PropTypeMember is the only instance.
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
