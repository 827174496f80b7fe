/*
 * Holder letting an IServerAdmin reference travel as an out or inout parameter; value starts null
 * with the default constructor, and streaming and the type code come from IServerAdminHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

final public class IServerAdminHolder implements org.omg.CORBA.portable.Streamable
{
    public IServerAdmin value;

    public IServerAdminHolder()
    {
    }

    public IServerAdminHolder(IServerAdmin val)
    {
        this.value= val;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
	value= IServerAdminHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
	IServerAdminHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return IServerAdminHelper.type();
    }
}
