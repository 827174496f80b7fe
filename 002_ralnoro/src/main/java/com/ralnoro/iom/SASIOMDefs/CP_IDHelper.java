/*
 * Marshals CP_ID as a CORBA struct whose four fields go on the wire in declaration order, without
 * names. type() describes the same layout, a ulong, two ushorts and an 8-element octet array, and
 * caches it. insert and extract use that TypeCode with write and read.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class CP_IDHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, CP_ID that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CP_ID extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          // Data4 is a fixed array rather than a sequence, so its 8 octets are sent with no length
          // prefix.
          org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[] {
            new org.omg.CORBA.StructMember("Data1", orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong), null),
            new org.omg.CORBA.StructMember("Data2", orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort), null),
            new org.omg.CORBA.StructMember("Data3", orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort), null),
            new org.omg.CORBA.StructMember("Data4", orb().create_array_tc(8, orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)), null)};
          _type = orb().create_struct_tc(id(), "CP_ID", members);
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:SASIOMDefs/CP_ID:1.0";
    }

    /**
     * Fields in order: Data1 as ulong, Data2 and Data3 as ushort, then the 8 octets of Data4.
     */
    public static CP_ID read (org.omg.CORBA.portable.InputStream in)
    {
        CP_ID value = new CP_ID ();
        // The unsigned IDL types land in signed Java fields, so 0x80000000 in Data1 reads as
        // Integer.MIN_VALUE and 0xFFFF in Data2 reads as -1. write sends the same bits back.
        value.Data1 = in.read_ulong ();
        value.Data2 = in.read_ushort ();
        value.Data3 = in.read_ushort ();
        // Each read allocates a fresh 8-byte array instead of filling the one the constructor
        // created.
        value.Data4 = new byte[8];
        in.read_octet_array (value.Data4, 0, 8);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, CP_ID value)
    {
        out.write_ulong (value.Data1);
        out.write_ushort (value.Data2);
        out.write_ushort (value.Data3);
        out.write_octet_array (value.Data4, 0, 8);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
