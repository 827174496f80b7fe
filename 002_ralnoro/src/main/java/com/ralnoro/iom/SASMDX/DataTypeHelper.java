/*
 * Marshals DataType for CORBA: write sends value() as a long, and read passes the long back
 * through DataType.from_int. insert and extract wrap that same encoding in an Any tagged with the
 * enum TypeCode, which type() builds on first use and caches.
 */
package com.ralnoro.iom.SASMDX;

public abstract class DataTypeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, DataType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static DataType extract (org.omg.CORBA.Any a)
    {
        // The Any's TypeCode must equal this one exactly, otherwise BAD_TYPECODE is thrown before
        // anything is read.
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Names follow ordinals 0 to 3, the same order as the integer constants in DataType.
          String[] members = new String[] {"DataTypeUnspecified", "DataTypeString", "DataTypeDouble", "DataTypeLong"};
          _type = orb().create_enum_tc(id(), "DataType", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:ff70dd22-cc19-554d-9cae-30585d5a76d1:0";
    }

    public static DataType read (org.omg.CORBA.portable.InputStream in)
    {
        return DataType.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, DataType that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
