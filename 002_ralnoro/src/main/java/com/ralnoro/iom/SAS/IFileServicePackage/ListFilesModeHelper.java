/*
 * Marshals ListFilesMode as one CORBA long holding value() and reads it back through from_int. It
 * builds, once, the enum type code used by insert and extract.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public abstract class ListFilesModeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ListFilesMode that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ListFilesMode extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Names are listed in value order because the enum type code numbers members by
          // position: 0 is ListFilesModeAll and 2 is ListFilesModeDirectories.
          String[] members = new String[] {"ListFilesModeAll", "ListFilesModeFiles", "ListFilesModeDirectories"};
          _type = orb().create_enum_tc(id(), "ListFilesMode", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:dbd5a6e1-de00-5d48-abf9-9139134edfb1:0";
    }

    public static ListFilesMode read (org.omg.CORBA.portable.InputStream in)
    {
        // A stream value outside 0..2, such as 5, ends in BAD_PARAM from from_int.
        return ListFilesMode.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ListFilesMode that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
