/*
 * Marshals CarriageControl arrays as a 32-bit count followed by each element's ordinal, delegating
 * each element to CarriageControlHelper. The arrays are described by an alias TypeCode over an
 * unbounded sequence of the enum type. Any insertion and extraction reuse the same write and read.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public abstract class CarriageControlSeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any a, CarriageControl[] that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static CarriageControl[] extract (org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
          throw new org.omg.CORBA.BAD_TYPECODE();
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null) {
        // A bound of 0 means an unbounded sequence, so arrays of any length fit this TypeCode.
        org.omg.CORBA.TypeCode seqTypeCode = orb().create_sequence_tc
            (0, CarriageControlHelper.type());
        _type = orb().create_alias_tc(id(), "CarriageControlSeq", seqTypeCode);
      }

      return _type;
    }

    public static String id()
    {
        return "IDL:SAS/ILanguageService/CarriageControlSeq:1.0";
    }

    public static CarriageControl[] read (org.omg.CORBA.portable.InputStream in)
    {
        // For example, a count of 2 followed by ordinals 0 and 1 yields {CarriageControlNormal,
        // CarriageControlNewPage}. A count of 0 yields an empty array, and a negative count throws
        // NegativeArraySizeException.
        int __length = in.read_long ();
        CarriageControl[] __result = new CarriageControl[__length];
        for (int i = 0; i < __result.length; i++)
            __result[i] = CarriageControlHelper.read (in);
        return __result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, CarriageControl[] that)
    {
        // The array and each of its elements must be non-null, because the count and every ordinal
        // are read from them.
        out.write_long (that.length);
        for (int i = 0; i < that.length; i++)
            CarriageControlHelper.write (out, that[i]);
    }

    private static org.omg.CORBA.ORB orb() {
        return org.omg.CORBA.ORB.init();
    }

}
