/*
 * Marshals jagged String[][] values as a sequence of StringSeq rows: the outer count, then every
 * row with its own count and strings, read back in the same order. type wraps StringSeqHelper's
 * alias in an outer unbounded sequence aliased under id() and caches it. insert and extract check
 * and fill an Any with that TypeCode.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class VariableArray2dOfStringHelper
{
    public static String[][] read(org.omg.CORBA.portable.InputStream in)
    {
        int _len0 = in.read_long();
        String[][] _value = new String[_len0][];
        for(int i = 0; i < _value.length; i++)
            _value[i] = StringSeqHelper.read(in);
        return _value;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, String[][] s)
    {
        out.write_long(s.length);
        // A null row reaches StringSeqHelper.write and throws NullPointerException there, after
        // the outer count is already in the stream.
        for(int i = 0; i < s.length; i++)
            StringSeqHelper.write(out,s[i]);
    }
    public static void insert(org.omg.CORBA.Any any, String[][] s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
        any.read_value(out.create_input_stream(), type());
    }
    public static String[][] extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            org.omg.CORBA.TypeCode sequenceTypeCode = 
                _orb().create_sequence_tc(0, StringSeqHelper.type());
            _type = _orb().create_alias_tc(id(), "VariableArray2dOfString", sequenceTypeCode);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:SASIOMDefs/VariableArray2dOfString:1.0";
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    private static org.omg.CORBA.TypeCode _type = null;
}
