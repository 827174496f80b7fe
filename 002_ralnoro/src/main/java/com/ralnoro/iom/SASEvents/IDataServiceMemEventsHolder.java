/*
 * Keeps an IDataServiceMemEvents reference in a public mutable field so it can serve as an out or
 * inout parameter; reading, writing and the type code are all delegated to
 * IDataServiceMemEventsHelper.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IDataServiceMemEventsHolder implements Streamable
{
    public IDataServiceMemEvents value;

    public IDataServiceMemEventsHolder()
    {
    }

    public IDataServiceMemEventsHolder(IDataServiceMemEvents o)
    {
        value = o;
    }

    public void _read(InputStream i)
    {
        value = IDataServiceMemEventsHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        IDataServiceMemEventsHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return IDataServiceMemEventsHelper.type();
    }
}
