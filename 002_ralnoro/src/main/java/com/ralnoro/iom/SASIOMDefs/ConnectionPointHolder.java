/*
 * Carries a ConnectionPoint reference as an out parameter, as in FindConnectionPoint. _read,
 * _write and _type all delegate to ConnectionPointHelper, and value stays null until it is set or
 * read.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class ConnectionPointHolder implements org.omg.CORBA.portable.Streamable
{
    public ConnectionPoint value = null;

    public ConnectionPointHolder ()
    {
    }

    public ConnectionPointHolder (ConnectionPoint initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ConnectionPointHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ConnectionPointHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ConnectionPointHelper.type ();
    }

}
