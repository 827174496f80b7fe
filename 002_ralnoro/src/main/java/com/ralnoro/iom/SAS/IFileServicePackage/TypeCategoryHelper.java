/*
 * Converts TypeCategory values to and from CORBA streams and Any containers, and builds the
 * matching enum TypeCode on first use. insert and extract both go through write and read, so a
 * value travels as the 32-bit ordinal from value(), and read maps it back to the shared instance
 * through from_int.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public abstract class TypeCategoryHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, TypeCategory that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static TypeCategory extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and then cached. The member names must stay in ordinal order, because the
        // name at index n describes the value whose ordinal is n.
        if (_type == null) {
          String[] members = new String[] {"TypeCategoryFile", "TypeCategoryDirectory"};
          _type = orb().create_enum_tc(id(), "TypeCategory", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:25149b7e-f06a-523b-8f77-40d62c1a4231:0";
    }

    public static TypeCategory read (org.omg.CORBA.portable.InputStream in)
    {
        return TypeCategory.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, TypeCategory that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
