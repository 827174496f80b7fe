/*
 * Carries a LineType array as a CORBA out or inout argument, with marshalling and TypeCode taken
 * from LineTypeSeqHelper.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public final class LineTypeSeqHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until it is set or read. _write needs a non-null array.
     */
    public LineType[] value = null;

    public LineTypeSeqHolder ()
    {
    }

    public LineTypeSeqHolder (LineType[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = LineTypeSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        LineTypeSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return LineTypeSeqHelper.type ();
    }

}
