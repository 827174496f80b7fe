/*
 * Holds a UUID array as a Streamable. _read stores a new array from UUIDSeqHelper.read, and _write
 * hands value to UUIDSeqHelper.write, which needs it to be non-null.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class UUIDSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public UUID[] value = null;

    public UUIDSeqHolder ()
    {
    }

    public UUIDSeqHolder (UUID[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = UUIDSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        UUIDSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return UUIDSeqHelper.type ();
    }

}
