/*
 * Marshals LoadBalanceError values as a single CORBA long and moves them into and out of Any
 * values. It also supplies the lazily built and cached enum TypeCode that extract checks against
 * and the holder reports.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

public abstract class LoadBalanceErrorHelper
{
    public static LoadBalanceError read(org.omg.CORBA.portable.InputStream in)
    {
        // Any integer other than 0 or 1 read here makes from_int throw BAD_PARAM.
        return LoadBalanceError.from_int(in.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, LoadBalanceError s)
    {
         out.write_long(s.value());
    }
    public static void insert(org.omg.CORBA.Any any, LoadBalanceError s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
        // Writing to a scratch stream and reading it back stores the value in the Any together
        // with its TypeCode.
        any.read_value(out.create_input_stream(), type());
    }
    public static LoadBalanceError extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // The names must stay in ordinal order, since the enum TypeCode pairs each name with
            // its index.
            final String _enums_name[] = new String[]
            {
                "LoadBalanceErrorNoError",
                "LoadBalanceErrorConnectionExists"
            };
            _type = _orb().create_enum_tc(id(), "LoadBalanceError", _enums_name);
        }
        return _type;
    }
    public static String id()
    {
        return "DCE:e8267261-6bca-11d5-8864-00c04f48bc53:0";
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    private static org.omg.CORBA.TypeCode _type = null;
}
