/*
 * Keeps an ILibrefEvents reference in a public mutable field for use as an out or inout parameter,
 * with all streaming and the type code delegated to ILibrefEventsHelper.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ILibrefEventsHolder implements Streamable
{
    public ILibrefEvents value;

    public ILibrefEventsHolder()
    {
    }

    public ILibrefEventsHolder(ILibrefEvents o)
    {
        value = o;
    }

    public void _read(InputStream i)
    {
        value = ILibrefEventsHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ILibrefEventsHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ILibrefEventsHelper.type();
    }
}
