package com.ralnoro.net.brg.orb;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA_2_3.portable.ObjectImpl;
import org.omg.PortableServer.Servant;

/**
 * This class is used to implement the generic CORBA ObjectImpl.
 * 
 */
public class GenericObject extends ObjectImpl  {

	private static final String[] __ids = {
		"IDL:omg.org/CORBA/Object:1.0"
	};

	/* (non-Javadoc)
	 * @see org.omg.CORBA.portable.ObjectImpl#_ids()
	 */
	public String[] _ids() {
		// Returns the servant's interfaces when one is set. With no delegate set (BAD_INV_ORDER)
		// or no servant, the plain CORBA Object id is used.
		try {
			DelegateBase d = (DelegateBase)_get_delegate();
			Servant s = (Servant)d.getServant();
			if (s != null) {
				return s._all_interfaces(null,null);
			}
		} catch (BAD_INV_ORDER b) {
			// Ignore.
		}
		return __ids;
	}
}
