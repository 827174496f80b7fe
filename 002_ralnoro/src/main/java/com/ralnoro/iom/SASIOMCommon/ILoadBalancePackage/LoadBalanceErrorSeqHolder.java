/*
 * Boxes a LoadBalanceError array for out and in/out arguments, reading and writing it through
 * LoadBalanceErrorSeqHelper and reporting that helper's alias TypeCode.
 */
package com.ralnoro.iom.SASIOMCommon.ILoadBalancePackage;

final public class LoadBalanceErrorSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public LoadBalanceError[] value;
    public LoadBalanceErrorSeqHolder()
    {
    }
    public LoadBalanceErrorSeqHolder(LoadBalanceError[] initialValue)
    {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Reading replaces the reference with a new array sized by the count found on the stream.
        value = LoadBalanceErrorSeqHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        LoadBalanceErrorSeqHelper.write(out,value);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return LoadBalanceErrorSeqHelper.type();
    }
}
