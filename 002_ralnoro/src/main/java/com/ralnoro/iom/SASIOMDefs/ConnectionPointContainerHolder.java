package com.ralnoro.iom.SASIOMDefs;

public final class ConnectionPointContainerHolder implements org.omg.CORBA.portable.Streamable
{
    public ConnectionPointContainer value = null;

    public ConnectionPointContainerHolder ()
    {
    }

    public ConnectionPointContainerHolder (ConnectionPointContainer initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ConnectionPointContainerHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ConnectionPointContainerHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ConnectionPointContainerHelper.type ();
    }

}
