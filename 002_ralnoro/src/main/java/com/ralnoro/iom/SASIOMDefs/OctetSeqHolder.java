/*
 * Carries a byte array through Streamable calls and takes all encoding and the TypeCode from
 * OctetSeqHelper; value starts null and must be set before _write is called.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class OctetSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[] value = null;

    public OctetSeqHolder ()
    {
    }

    public OctetSeqHolder (byte[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = OctetSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        OctetSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return OctetSeqHelper.type ();
    }

}
