/*
 * Streamable wrapper around a short array. _read overwrites value with a newly allocated array,
 * and _write encodes whatever value holds through ShortSeqHelper, failing on null.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class ShortSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public short[] value = null;

    public ShortSeqHolder ()
    {
    }

    public ShortSeqHolder (short[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ShortSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ShortSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ShortSeqHelper.type ();
    }

}
