/*
 * Static helper for IServerAdmin object references. It reads and writes references on CORBA
 * streams, inserts them into and extracts them from Anys, lazily builds the interface type code
 * from id(), and narrows objects to IServerAdmin.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class IServerAdminHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static IServerAdmin narrow(org.omg.CORBA.Object obj)
    {
	return narrow(obj, false);
    }

    public static IServerAdmin read(org.omg.CORBA.portable.InputStream istream)
    {
	return narrow(istream.read_Object(), true);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
			     IServerAdmin val)
    {
	ostream.write_Object(val);
    }

    public static void insert(org.omg.CORBA.Any any, IServerAdmin val)
    {
	// Insertion marshals the reference into a fresh stream and reads it back into the Any together
	// with the interface type code, so the type check in extract later matches.
	org.omg.CORBA.portable.OutputStream ostream = any.create_output_stream();
	write(ostream, val);
	any.read_value(ostream.create_input_stream(), type());
    }

    public static IServerAdmin extract(org.omg.CORBA.Any any)
    {
	if (any.type().equal(type()) == false)
	    throw new org.omg.CORBA.BAD_TYPECODE();
	return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
	{
	    _type = _orb().create_interface_tc(IServerAdminHelper.id(),
				"IServerAdmin");
	}
	return _type;
    }

    public static String id()
    {
	return "DCE:99500170-27a7-11d5-8840-00c04f48bc53:0";
    }

    private static org.omg.CORBA.ORB _orb()
    {
	// The no-argument ORB.init returns the singleton ORB, which is used here only to build the
	// type code in type().
	return org.omg.CORBA.ORB.init();
    }

    private static IServerAdmin narrow(org.omg.CORBA.Object obj, boolean is_a)
    {
	if (obj == null)
	{
		return null;
	}

	if(obj instanceof IServerAdmin)
	    return (IServerAdmin) obj;

	if (is_a == false && obj._is_a(id()) == false)
	    return null;

	_portable_stub_IServerAdmin stub = new _portable_stub_IServerAdmin();
	stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
	return stub;
    }
}
