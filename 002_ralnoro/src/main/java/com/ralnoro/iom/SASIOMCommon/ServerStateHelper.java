/*
 * Marshals ServerState as a CORBA enum. On the stream it is the instance's int value written as an
 * IDL long. type() caches an enum TypeCode whose member names follow the same 0 to 3 order, and
 * insert and extract go through write and read.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class ServerStateHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ServerState that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ServerState extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Each name's position is its wire value, so this order must match the int constants in
          // ServerState.
          String[] members = new String[] {"ServerStateStopped", "ServerStateRunning", "ServerStatePaused", "ServerStateStopping"};
          _type = orb().create_enum_tc(id(), "ServerState", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:9a40ee9d-bc22-554e-a2be-f56ed027e6fb:0";
    }

    public static ServerState read (org.omg.CORBA.portable.InputStream in)
    {
        // A number outside 0 to 3 on the stream surfaces as the BAD_PARAM thrown by from_int.
        return ServerState.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ServerState that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
