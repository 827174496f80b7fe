/*
 * Out and inout parameter holder for ClassStats that reads and writes its value through
 * ClassStatsHelper and reports the helper's enum typecode.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class ClassStatsHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by a constructor or by _read.
     */
    public ClassStats value = null;

    public ClassStatsHolder ()
    {
    }

    public ClassStatsHolder (ClassStats initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ClassStatsHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ClassStatsHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ClassStatsHelper.type ();
    }

}
