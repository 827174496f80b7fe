/*
 * Boxes one LoadBalanceError so it can travel as an out or in/out argument, handing marshalling
 * and TypeCode lookup to LoadBalanceErrorHelper.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

final public class LoadBalanceErrorHolder implements org.omg.CORBA.portable.Streamable
{
    public LoadBalanceError value;
    public LoadBalanceErrorHolder()
    {
    }
    public LoadBalanceErrorHolder(LoadBalanceError initialValue)
    {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = LoadBalanceErrorHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // A null value fails here, because the helper calls value() on it.
        LoadBalanceErrorHelper.write(out,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return LoadBalanceErrorHelper.type();
    }
}
