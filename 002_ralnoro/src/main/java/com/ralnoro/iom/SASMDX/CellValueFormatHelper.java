/*
 * Moves CellValueFormat values through CORBA streams and Any containers. read and write carry the
 * value as a single 32-bit long. insert and extract wrap that same encoding in an Any tagged with
 * the enum TypeCode, which type() builds on first use from the default ORB and keeps in _type.
 */
package com.ralnoro.iom.SASMDX;

public abstract class CellValueFormatHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, CellValueFormat that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CellValueFormat extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // The position of each name in this array is the ordinal the enum TypeCode gives it, so
          // the order has to match the integers that value() writes and from_int reads.
          String[] members = new String[] {"CellValueFormatRaw", "CellValueFormatFormatted", "CellValueFormatRawAndFormatted", "CellValueFormatRawNoEmpty", "CellValueFormatFormattedNoEmpty", "CellValueFormatRawAndFormattedNoEmpty"};
          _type = orb().create_enum_tc(id(), "CellValueFormat", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:022a9647-1c90-5eb8-bf79-e7a1dbfb20c5:0";
    }

    public static CellValueFormat read (org.omg.CORBA.portable.InputStream in)
    {
        return CellValueFormat.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, CellValueFormat that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
