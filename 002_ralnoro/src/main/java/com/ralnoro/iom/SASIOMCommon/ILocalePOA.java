/*
 * Dynamic skeleton for the ILocale interface, which exposes only the read-write LocaleName
 * attribute. invoke maps the _get_ and _set_ operation names to cases, and unknown names raise
 * BAD_OPERATION. The getter returns the value as the request result. The setter registers one
 * string in-parameter, reads it after the ORB fills the list, and passes it to the servant's
 * setter.
 */
package com.ralnoro.iom.SASIOMCommon;

import java.util.Hashtable;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

abstract public class ILocalePOA extends DynamicImplementation
	implements ILocaleOperations {

	// Type strings for this class and its superclases
	private static final String _type_ids[] = {
	    ILocaleHelper.id (),
	};

	public ILocale _this() {
		return ILocaleHelper.narrow(super._this_object());
	}

	public ILocale _this(ORB orb) {
		return ILocaleHelper.narrow(super._this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objId) {
		return _type_ids;
	}

	private static Hashtable _methodTable = new Hashtable();
	static
	{
		_methodTable.put("_get_LocaleName",
							new java.lang.Integer(0));
		_methodTable.put("_set_LocaleName",
							new java.lang.Integer(1));
	}

	public void invoke(ServerRequest req)
	{
		org.omg.CORBA.Any param = null;
		java.lang.Integer opid =
			(java.lang.Integer) _methodTable.get(req.operation());

		if (opid == null)
			throw new org.omg.CORBA.BAD_OPERATION(req.operation());

		NVList args = null;
		switch (opid.intValue())
		{
			case 0:
			{		// _get_LocaleName
				// The getter registers an empty argument list even though it takes no parameters,
				// then sets the string result.
				args = _orb().create_list(0);
				req.arguments(args);
				java.lang.String _result;
				_result = this.LocaleName();

				param = _orb().create_any();
				param.insert_string(_result);
				req.set_result(param);
				return;
			}

			case 1:
			{		// _set_LocaleName
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("LocaleName", param, ARG_IN.value);
				req.arguments(args);
				java.lang.String _LocaleName;
				// The value is extracted only after req.arguments has filled the Any; the setter
				// produces no result, so nothing is set on the request.
				_LocaleName = param.extract_string();

				this.LocaleName(_LocaleName);
				return;
			}

		}
	}
}
