/*
 * Encodes the NoLock user exception for CORBA as its repository id and then its message. read
 * rebuilds the exception from the message alone. insert and extract carry the encoding in an Any
 * whose exception type code is built once and cached.
 */
package com.ralnoro.iom.SAS;

public abstract class NoLockHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, NoLock that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static NoLock extract (org.omg.CORBA.Any a)
    {
        // extract refuses an Any tagged with any other type code and throws BAD_TYPECODE.
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[] {
            new org.omg.CORBA.StructMember("reason", orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null)};
          _type = orb().create_exception_tc(id(), "NoLock", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:60c62261-f97c-5a04-ae68-b6e05711cf57:0";
    }

    /**
     * Reads the repository id, then the message.
     */
    public static NoLock read (org.omg.CORBA.portable.InputStream in)
    {
        // Skips past the id; its value is not checked against id().
        in.read_string ();
        return new NoLock (in.read_string ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, NoLock that)
    {
        out.write_string (id ());
        // Null becomes "", so the decoded NoLock has an empty message, not a null one.
        out.write_string (that.getMessage () == null ? "" : that.getMessage ());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
