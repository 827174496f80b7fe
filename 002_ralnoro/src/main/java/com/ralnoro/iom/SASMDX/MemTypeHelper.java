/*
 * Marshals MemType as a 32-bit CORBA long holding its int value, and supplies an enum type code
 * built on first use. insert and extract go through write and read, so both share one encoding.
 */
package com.ralnoro.iom.SASMDX;

public abstract class MemTypeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, MemType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static MemType extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Names are listed in value order because an enum type code identifies members by
          // position: index 2, MemTypeAll, matches _MemTypeAll.
          String[] members = new String[] {"MemTypeUnspecified", "MemTypeRegular", "MemTypeAll", "MemTypeFormula", "MemTypeMeasure"};
          _type = orb().create_enum_tc(id(), "MemType", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:8d2096d4-7a4f-5865-843d-2782ae1d7465:0";
    }

    public static MemType read (org.omg.CORBA.portable.InputStream in)
    {
        // A stream value outside 0 to 4 surfaces here as BAD_PARAM thrown by from_int.
        return MemType.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, MemType that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
