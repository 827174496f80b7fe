/*
 * Holder that lets a ClassStats array travel as an out or inout parameter, delegating reading,
 * writing and the typecode to ClassStatsSeqHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class ClassStatsSeqHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until assigned; _write with a null value fails in the helper's length read.
     */
    public ClassStats[] value = null;

    public ClassStatsSeqHolder ()
    {
    }

    public ClassStatsSeqHolder (ClassStats[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ClassStatsSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ClassStatsSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ClassStatsSeqHelper.type ();
    }

}
