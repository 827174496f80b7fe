/*
 * Holder that carries an ILocale reference as an out or inout value; reading, writing and the type
 * code all go through ILocaleHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

final public class ILocaleHolder implements org.omg.CORBA.portable.Streamable
{
    public ILocale value;

    public ILocaleHolder()
    {
    }

    public ILocaleHolder(ILocale val)
    {
        this.value= val;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
	value= ILocaleHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
	ILocaleHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ILocaleHelper.type();
    }
}
