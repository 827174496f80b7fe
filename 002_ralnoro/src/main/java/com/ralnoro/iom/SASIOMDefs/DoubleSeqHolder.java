/*
 * Wraps a double array as a Streamable: _read replaces value with an array freshly read by
 * DoubleSeqHelper and _write sends value through it, so a null value throws when written.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class DoubleSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public double[] value = null;

    public DoubleSeqHolder ()
    {
    }

    public DoubleSeqHolder (double[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DoubleSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DoubleSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DoubleSeqHelper.type ();
    }

}
