/*
 * Keeps an ILanguageEvents reference in a public mutable field for use as an out or inout
 * parameter, delegating stream reads, writes and the type code to ILanguageEventsHelper.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ILanguageEventsHolder implements Streamable
{
    public ILanguageEvents value;

    public ILanguageEventsHolder()
    {
    }

    public ILanguageEventsHolder(ILanguageEvents o)
    {
        value = o;
    }

    public void _read(InputStream i)
    {
        value = ILanguageEventsHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ILanguageEventsHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return ILanguageEventsHelper.type();
    }
}
