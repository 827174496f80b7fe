/*
 * Marshals jagged DataType arrays as a sequence of DataTypeSeq values: an outer count followed by
 * each row in its own encoding. The type code is an alias, under this repository id, of an
 * unbounded sequence of the row type. insert and extract use read and write.
 */
package com.ralnoro.iom.SASMDX;

public abstract class VariableArray2dOfDataTypeHelper
{
    public static DataType[][] read(org.omg.CORBA.portable.InputStream in)
    {
        // The outer count sizes the array, and each row then reads its own length, so rows may
        // differ, for example lengths 3 and 0.
        int _len0 = in.read_long();
        DataType[][] _value = new DataType[_len0][];
        for(int i = 0; i < _value.length; i++)
            _value[i] = DataTypeSeqHelper.read(in);
        return _value;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, DataType[][] s)
    {
        // Writes in the same order read expects: count first, then each row. A null outer array
        // throws NullPointerException here.
        out.write_long(s.length);
        for(int i = 0; i < s.length; i++)
            DataTypeSeqHelper.write(out,s[i]);
    }
    public static void insert(org.omg.CORBA.Any any, DataType[][] s)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
        any.read_value(out.create_input_stream(), type());
    }
    public static DataType[][] extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequenceTypeCode = 
                _orb().create_sequence_tc(0, DataTypeSeqHelper.type());
            _type = _orb().create_alias_tc(id(), "VariableArray2dOfDataType", sequenceTypeCode);
        }
        return _type;
    }
    public static String id()
    {
        return "IDL:SASMDX/VariableArray2dOfDataType:1.0";
    }
    private static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    private static org.omg.CORBA.TypeCode _type = null;
}
