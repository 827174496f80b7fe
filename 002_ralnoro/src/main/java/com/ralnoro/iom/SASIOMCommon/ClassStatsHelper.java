/*
 * Converts ClassStats to and from CORBA streams and Any values, writing the enum as its int value
 * and reading it back through ClassStats.from_int.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class ClassStatsHelper
{
    /**
     * Built on the first call to type() and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ClassStats that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        // The value is written to a scratch stream, then loaded into the Any together with the
        // enum typecode.
        a.read_value(out.create_input_stream(), type());
    }

    public static ClassStats extract (org.omg.CORBA.Any a)
    {
        // Only an Any whose typecode equals this enum's is accepted; any other raises
        // BAD_TYPECODE.
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
          String[] members = new String[] {"ClassStatsTotalInstances",
          "ClassStatsActiveInstances", "ClassStatsNumIndices"};
          _type = orb().create_enum_tc(id(), "ClassStats", members);
        }
        return _type;
    }

    public static String id()
    {
        return "DCE:853bc601-5442-11d5-8857-00c04f48bc53:0";
    }

    public static ClassStats read (org.omg.CORBA.portable.InputStream in)
    {
        return ClassStats.from_int (in.read_long());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ClassStats that)
    {
        out.write_long (that.value());
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
