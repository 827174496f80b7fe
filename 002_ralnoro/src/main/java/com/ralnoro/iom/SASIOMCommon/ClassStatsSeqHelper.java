/*
 * Marshals arrays of ClassStats as an unbounded sequence, written as a count followed by each
 * element's enum int. It exposes that sequence under an alias typecode named ClassStatsSeq.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class ClassStatsSeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, ClassStats[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ClassStats[] extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null) {
        // NOTE: alias typecode
        org.omg.CORBA.TypeCode seqTypeCode = orb().create_sequence_tc
            (0, ClassStatsHelper.type());
        // Wrapping the sequence in an alias gives it this helper's repository ID, which extract
        // compares against.
        _type = orb().create_alias_tc(id(), "ClassStatsSeq", seqTypeCode);
      }

      return _type;
    }

    public static String id()
    {
        return "IDL:SASIOMCommon/ClassStatsSeq:1.0";
    }

    public static ClassStats[] read (org.omg.CORBA.portable.InputStream in)
    {
        ClassStats __result[] = null;
        // The count is read first and sizes the array; a negative count makes the allocation throw
        // NegativeArraySizeException.
        int __length = in.read_long ();
        __result = new ClassStats[__length];
        for (int i = 0; i < __result.length; i++)
            __result[i] = ClassStatsHelper.read (in);
        return __result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ClassStats[] that)
    {
        // For example, {ClassStatsTotalInstances, ClassStatsNumIndices} is written as the longs 2,
        // 0, 2; a null array throws NullPointerException.
        out.write_long (that.length);
        for (int i = 0; i < that.length; i++)
            ClassStatsHelper.write (out, that[i]);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
