/*
 * Converts CarriageControl values to and from CORBA streams and Any containers. A value is written
 * as its 32-bit ordinal and read back through CarriageControl.from_int, which throws BAD_PARAM for
 * any ordinal other than 0 or 1. The enum TypeCode is built on first use and reused after that.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public abstract class CarriageControlHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, CarriageControl that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CarriageControl extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          String[] members = new String[] {"CarriageControlNormal", "CarriageControlNewPage"};
          // The names are listed by ordinal: index 0 describes CarriageControlNormal and index 1
          // describes CarriageControlNewPage, matching the constants in CarriageControl.
          _type = orb().create_enum_tc(id(), "CarriageControl", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:3727567b-b409-5d5e-9d40-9ba255c2db91:0";
    }

    public static CarriageControl read (org.omg.CORBA.portable.InputStream in)
    {
        return CarriageControl.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, CarriageControl that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
