package com.ralnoro.iom.SASIOMDefs;

public final class CP_IDHolder implements org.omg.CORBA.portable.Streamable
{
    public CP_ID value = null;

    public CP_IDHolder ()
    {
    }

    public CP_IDHolder (CP_ID initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = CP_IDHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        CP_IDHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CP_IDHelper.type ();
    }

}
