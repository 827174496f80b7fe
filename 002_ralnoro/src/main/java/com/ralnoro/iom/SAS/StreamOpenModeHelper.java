/*
 * Marshals StreamOpenMode as a CORBA long that holds its int code. read maps the long back through
 * from_int, and write sends value(). insert and extract carry the code in an Any tagged with a
 * lazily built enum type code.
 */
package com.ralnoro.iom.SAS;

public abstract class StreamOpenModeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, StreamOpenMode that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static StreamOpenMode extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Member order must match the int codes: position 0 is reading, 1 is writing and 2 is
          // appending.
          String[] members = new String[] {"StreamOpenModeForReading", "StreamOpenModeForWriting", "StreamOpenModeForAppending"};
          _type = orb().create_enum_tc(id(), "StreamOpenMode", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:82b0c5ce-f408-55bf-8d08-0a6fd32b2cb5:0";
    }

    public static StreamOpenMode read (org.omg.CORBA.portable.InputStream in)
    {
        // A code outside 0 to 2 on the stream makes from_int throw BAD_PARAM.
        return StreamOpenMode.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, StreamOpenMode that)
    {
        // Writes only the int code. For example, StreamOpenModeForAppending goes out as 2.
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
