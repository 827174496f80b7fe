/*
 * Keeps an IDataServiceEvents reference in a public mutable field so it can serve as an out or
 * inout parameter; reading, writing and the type code are all handed to IDataServiceEventsHelper.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IDataServiceEventsHolder implements Streamable
{
    public IDataServiceEvents value;

    public IDataServiceEventsHolder()
    {
    }

    public IDataServiceEventsHolder(IDataServiceEvents o)
    {
        value = o;
    }

    public void _read(InputStream i)
    {
        value = IDataServiceEventsHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        IDataServiceEventsHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return IDataServiceEventsHelper.type();
    }
}
