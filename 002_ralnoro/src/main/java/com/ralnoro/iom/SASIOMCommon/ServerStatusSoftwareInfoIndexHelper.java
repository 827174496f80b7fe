/*
 * Marshals ServerStatusSoftwareInfoIndex as a CORBA enum. write sends the instance's int value as
 * an IDL long, read converts it back through from_int, and type() builds and caches an enum
 * TypeCode. insert and extract reuse write, read and that TypeCode.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class ServerStatusSoftwareInfoIndexHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ServerStatusSoftwareInfoIndex that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ServerStatusSoftwareInfoIndex extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // A name's position is its wire value, so this order must stay in step with the int
          // constants 0 to 2.
          String[] members = new String[] {"ServerStatusSoftwareInfoIndexName", "ServerStatusSoftwareInfoIndexVersion", "ServerStatusSoftwareInfoIndexNumIndices"};
          _type = orb().create_enum_tc(id(), "ServerStatusSoftwareInfoIndex", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:c817da67-0251-59b8-ac30-21acde0a5547:0";
    }

    public static ServerStatusSoftwareInfoIndex read (org.omg.CORBA.portable.InputStream in)
    {
        // A number outside 0 to 2 raises BAD_PARAM from from_int.
        return ServerStatusSoftwareInfoIndex.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ServerStatusSoftwareInfoIndex that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
