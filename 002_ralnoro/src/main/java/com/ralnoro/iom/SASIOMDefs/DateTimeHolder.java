/*
 * Carries a DateTime long through holder out parameters, such as the two in
 * ServerStatusServerTime. value starts at 0, and _read and _write stream it through
 * DateTimeHelper.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class DateTimeHolder implements org.omg.CORBA.portable.Streamable
{
    public long value = 0;

    public DateTimeHolder ()
    {
    }

    public DateTimeHolder (long initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = DateTimeHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        DateTimeHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return DateTimeHelper.type ();
    }

}
