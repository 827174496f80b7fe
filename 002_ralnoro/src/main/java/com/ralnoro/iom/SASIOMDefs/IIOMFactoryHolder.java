package com.ralnoro.iom.SASIOMDefs;

public final class IIOMFactoryHolder implements org.omg.CORBA.portable.Streamable
{
    public IIOMFactory value = null;

    public IIOMFactoryHolder ()
    {
    }

    public IIOMFactoryHolder (IIOMFactory initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = IIOMFactoryHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        IIOMFactoryHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return IIOMFactoryHelper.type ();
    }

}
