/*
 * Boxes a jagged LoadBalanceError array for out and in/out arguments, handing marshalling and
 * TypeCode lookup to VariableArray2dOfLoadBalanceErrorHelper.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

final public class VariableArray2dOfLoadBalanceErrorHolder implements org.omg.CORBA.portable.Streamable
{
    public LoadBalanceError[][] value;
    public VariableArray2dOfLoadBalanceErrorHolder()
    {
    }
    public VariableArray2dOfLoadBalanceErrorHolder(LoadBalanceError[][] initialValue)
    {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = VariableArray2dOfLoadBalanceErrorHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // A null outer array, or a null row inside it, fails here, because the helpers read each
        // array's length.
        VariableArray2dOfLoadBalanceErrorHelper.write(out,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return VariableArray2dOfLoadBalanceErrorHelper.type();
    }
}
