/*
 * Boxes a String array for Streamable use, replacing value on _read and writing it on _write, with
 * both the encoding and the TypeCode taken from StringSeqHelper.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class StringSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value = null;

    public StringSeqHolder ()
    {
    }

    public StringSeqHolder (String[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = StringSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        StringSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StringSeqHelper.type ();
    }

}
