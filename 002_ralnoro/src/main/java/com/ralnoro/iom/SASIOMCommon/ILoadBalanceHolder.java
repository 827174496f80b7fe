/*
 * Holder carrying an ILoadBalance reference for out and inout parameters; reading, writing and the
 * interface typecode all come from ILoadBalanceHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class ILoadBalanceHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set; _read replaces it with a narrowed reference.
     */
    public ILoadBalance value = null;

    public ILoadBalanceHolder ()
    {
    }

    public ILoadBalanceHolder (ILoadBalance initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ILoadBalanceHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ILoadBalanceHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ILoadBalanceHelper.type ();
    }

}
