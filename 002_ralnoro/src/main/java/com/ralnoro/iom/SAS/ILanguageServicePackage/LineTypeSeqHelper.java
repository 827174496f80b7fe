/*
 * Marshals LineType arrays as a 32-bit count followed by each element's ordinal through
 * LineTypeHelper. The arrays are described by an alias TypeCode wrapping an unbounded sequence of
 * the enum type, and the Any helpers reuse the same stream methods.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public abstract class LineTypeSeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, LineType[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static LineType[] extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null) {
        // A bound of 0 means unbounded, so arrays of any length fit this TypeCode.
        org.omg.CORBA.TypeCode seqTypeCode = orb().create_sequence_tc
            (0, LineTypeHelper.type());
        _type = orb().create_alias_tc(id(), "LineTypeSeq", seqTypeCode);
      }

      return _type;
    }

    public static String id()
    {
        return "IDL:SAS/ILanguageService/LineTypeSeq:1.0";
    }

    public static LineType[] read (org.omg.CORBA.portable.InputStream in)
    {
        // For example, a count of 3 followed by 2, 6 and 9 gives {LineTypeSource, LineTypeError,
        // LineTypeMessage}. A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int __length = in.read_long ();
        LineType[] __result = new LineType[__length];
        for (int i = 0; i < __result.length; i++)
            __result[i] = LineTypeHelper.read (in);
        return __result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, LineType[] that)
    {
        // The array and each element must be non-null.
        out.write_long (that.length);
        for (int i = 0; i < that.length; i++)
            LineTypeHelper.write (out, that[i]);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
