/*
 * Converts LineType values to and from CORBA streams and Any containers. A value is written as its
 * 32-bit ordinal from value() and read back through LineType.from_int, which rejects anything
 * outside 0 to 9 with BAD_PARAM. The enum TypeCode is built on first use and cached.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public abstract class LineTypeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, LineType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static LineType extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // The ten names are listed by ordinal. For example, index 6, LineTypeError, names the
          // value that from_int(6) returns.
          String[] members = new String[] {"LineTypeNormal", "LineTypeHilighted", "LineTypeSource", "LineTypeTitle", "LineTypeByline", "LineTypeFootnote", "LineTypeError", "LineTypeWarning", "LineTypeNote", "LineTypeMessage"};
          _type = orb().create_enum_tc(id(), "LineType", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:9f2cba6b-793f-56da-9970-dbd91757e827:0";
    }

    public static LineType read (org.omg.CORBA.portable.InputStream in)
    {
        return LineType.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, LineType that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
