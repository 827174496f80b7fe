/*
 * Marshals DateTime values, held in Java as long, as a single IDL long long. type() caches an
 * alias TypeCode over tk_longlong under this id.
 */
package com.ralnoro.iom.SASIOMDefs;

/**
 * DateTime is a 64-bit integer (IDL long long).
 */
public abstract class DateTimeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, long that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static long extract (org.omg.CORBA.Any a)
    {
        // TypeCode.equal does not look through aliases, so an Any carrying a plain long long fails
        // this check and throws BAD_TYPECODE.
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
          _type = orb().create_alias_tc(id(), "DateTime", orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong));
        return _type;
    }

    public static String id()
    {
        return "IDL:SASIOMDefs/DateTime:1.0";
    }

    public static long read (org.omg.CORBA.portable.InputStream in)
    {
        // The 64 bits read are returned as they are, with no conversion.
        return in.read_longlong ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, long that)
    {
        out.write_longlong (that);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
