/*
 * Static helper for the ILocale object reference type. It marshals references to and from streams
 * and Anys, builds and caches the interface type code from the repository id, and narrows generic
 * CORBA objects to ILocale, wrapping a remote reference in a portable stub.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class ILocaleHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static ILocale narrow(org.omg.CORBA.Object obj)
    {
	return narrow(obj, false);
    }

    public static ILocale read(org.omg.CORBA.portable.InputStream istream)
    {
	return narrow(istream.read_Object(), true);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
			     ILocale val)
    {
	ostream.write_Object(val);
    }

    public static void insert(org.omg.CORBA.Any any, ILocale val)
    {
	org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
	write(ostream, val);
	any.read_value(ostream.create_input_stream(), type());
    }

    public static ILocale extract(org.omg.CORBA.Any any)
    {
	// Type codes are compared with equal, so an Any holding any other type is rejected with
	// BAD_TYPECODE before anything is read.
	if (any.type().equal(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
	{
	    _type = _orb().create_interface_tc(ILocaleHelper.id(),
				"ILocale");
	}
	return _type;
    }

    public static String id()
    {
	return "DCE:f591bbc0-972e-11d5-87d6-00c04f38f9f6:0";
    }

    private static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    /**
     * Returns null for null input, casts when the object already implements ILocale, and otherwise
     * builds a stub sharing the original delegate. Only the public narrow asks the remote side
     * with _is_a; read passes true and skips that check.
     */
    private static ILocale narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
	if (obj == null)
	{
		return null;
	}

	if(obj instanceof ILocale)
	    return (ILocale) obj;

	if (is_a == false && obj._is_a(id()) == false)
	    return null;

	_portable_stub_ILocale stub = new _portable_stub_ILocale();
	stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
	return stub;
    }
}
