/*
 * Moves the FileSpecType enum through CORBA streams and Any values, sending each value as its int.
 */
package com.ralnoro.iom.SAS;

public abstract class FileSpecTypeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, FileSpecType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static FileSpecType extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          String[] members = new String[] {"FileSpecTypeFilename", "FileSpecTypeFileref", "FileSpecTypeDirectory"};
          // The member names are listed in value order 0, 1, 2, which the enum TypeCode needs.
          _type = orb().create_enum_tc(id(), "FileSpecType", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:1312b17f-d557-51cd-984b-7fa0c30037fc:0";
    }

    public static FileSpecType read (org.omg.CORBA.portable.InputStream in)
    {
        // from_int maps 0, 1 and 2 to the shared instances and throws BAD_PARAM for any other
        // number.
        return FileSpecType.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, FileSpecType that)
    {
        // The int from value() is written as a 32-bit CORBA long.
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
