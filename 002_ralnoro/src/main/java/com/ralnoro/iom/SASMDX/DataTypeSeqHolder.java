/*
 * Carries a DataType array as an out or inout argument: the ORB calls _read and _write, which
 * defer to DataTypeSeqHelper, and _type reports the aliased sequence TypeCode.
 */
package com.ralnoro.iom.SASMDX;

public final class DataTypeSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public DataType[] value = null;

    public DataTypeSeqHolder ()
    {
    }

    public DataTypeSeqHolder (DataType[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DataTypeSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DataTypeSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DataTypeSeqHelper.type ();
    }

}
