/*
 * Holds a long array passed as a DateTimeSeq out parameter. value starts null and is replaced by a
 * fresh array on each _read, while _write and _type delegate to DateTimeSeqHelper.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class DateTimeSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public long[] value = null;

    public DateTimeSeqHolder ()
    {
    }

    public DateTimeSeqHolder (long[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DateTimeSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DateTimeSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DateTimeSeqHelper.type ();
    }

}
