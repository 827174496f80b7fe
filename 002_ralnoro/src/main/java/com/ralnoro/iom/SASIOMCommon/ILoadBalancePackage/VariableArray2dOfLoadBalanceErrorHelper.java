/*
 * Marshals two-level LoadBalanceError arrays as a sequence of sequences: an outer count, then each
 * row in LoadBalanceErrorSeqHelper's own count-prefixed form, so rows may differ in length. Any
 * insert and extract reuse this encoding under a cached alias TypeCode.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

public abstract class VariableArray2dOfLoadBalanceErrorHelper
{
    public static LoadBalanceError[][] read(org.omg.CORBA.portable.InputStream in)
    {
        int _len0 = in.read_long();
        // Only the outer dimension is allocated here; each row array comes from the nested
        // sequence read.
        LoadBalanceError[][] _value = new LoadBalanceError[_len0][];
        for(int i = 0; i < _value.length; i++)
            _value[i] = LoadBalanceErrorSeqHelper.read(in);
        return _value;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, LoadBalanceError[][] s)
    {
        // For example, {{NoError}, {}} is written as the longs 2, 1, 0, 0: the outer count, the
        // first row's count and element, then the empty row's count.
        out.write_long(s.length);
        for(int i = 0; i < s.length; i++)
            LoadBalanceErrorSeqHelper.write(out,s[i]);
    }
    public static void insert(org.omg.CORBA.Any any, LoadBalanceError[][] s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
        any.read_value(out.create_input_stream(), type());
    }
    public static LoadBalanceError[][] extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            org.omg.CORBA.TypeCode sequenceTypeCode = 
                _orb().create_sequence_tc(0, LoadBalanceErrorSeqHelper.type());
            _type = _orb().create_alias_tc(id(), "VariableArray2dOfLoadBalanceError", sequenceTypeCode);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:SASIOMCommon/ILoadBalance/VariableArray2dOfLoadBalanceError:1.0";
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    private static org.omg.CORBA.TypeCode _type = null;
}
