/*
 * Marshals LoadBalanceError arrays as a CORBA sequence: a long element count followed by each
 * element through LoadBalanceErrorHelper. Any insert and extract use the same encoding, checked
 * against a cached alias TypeCode that names the sequence.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

public abstract class LoadBalanceErrorSeqHelper
{
    public static LoadBalanceError[] read(org.omg.CORBA.portable.InputStream in)
    {
        int _len0 = in.read_long();
        LoadBalanceError[] _value = new LoadBalanceError[_len0];
        for(int i = 0; i < _value.length; i++)
            _value[i] = LoadBalanceErrorHelper.read(in);
        return _value;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, LoadBalanceError[] s)
    {
        // The count goes first so that read can size the array. For example, {ConnectionExists,
        // NoError} is written as the longs 2, 1, 0, and an empty array is written as just 0.
        out.write_long(s.length);
        for(int i = 0; i < s.length; i++)
            LoadBalanceErrorHelper.write(out,s[i]);
    }
    public static void insert(org.omg.CORBA.Any any, LoadBalanceError[] s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
        any.read_value(out.create_input_stream(), type());
    }
    public static LoadBalanceError[] extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // A bound of 0 marks the sequence as unbounded, and the alias wraps it under this
            // type's repository id.
            org.omg.CORBA.TypeCode sequenceTypeCode = 
                _orb().create_sequence_tc(0, LoadBalanceErrorHelper.type());
            _type = _orb().create_alias_tc(id(), "LoadBalanceErrorSeq", sequenceTypeCode);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:SASIOMCommon/ILoadBalance/LoadBalanceErrorSeq:1.0";
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    private static org.omg.CORBA.TypeCode _type = null;
}
