/*
 * Client-side proxy that forwards each IHostSystem call to a remote object through CORBA dynamic
 * invocation. Every method builds a Request named after the remote operation, declares the return
 * and out-argument types, invokes it synchronously and decodes the reply. GetInfo, GetEnv and
 * ServerTime also register GenericError, so a server-raised error comes back as that checked
 * exception. Out values are written into caller-supplied holders.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.DateTimeHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;

import org.omg.CORBA.Any;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UnknownUserException;

/**
 * Dynamic invocation stub for the IHostSystem interface.
 */

public class _portable_stub_IHostSystem 
	extends org.omg.CORBA.portable.ObjectImpl
	implements IHostSystem
{

	//
	// Read-only attribute Parent of type IUtilities.
	//
	/**   
	 * Read-only Parent property. Reference to the parent object.	
	 */
	public IUtilities Parent()
	{
		// Attribute reads travel as operations named "_get_" plus the attribute name; the return
		// typecode must be set before invoke so the ORB can decode the reply into return_value().
		Request r = _request("_get_Parent");
		r.set_return_type(IUtilitiesHelper.type());
		r.invoke();
		// No user exceptions are registered for attribute reads, so any exception reported in the
		// environment is treated as a CORBA system exception and rethrown unchecked.
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		IUtilities ret = IUtilitiesHelper.extract( r.return_value() );
		return ret;
	}
    
	//
	// Read-only attribute Extensions of type Object.
	//
	/**   
	 * Read-only Extensions property.
	 */
	public org.omg.CORBA.Object Extensions()
	{
		Request r = _request("_get_Extensions");
		// Extensions is an untyped object reference, so the ORB's generic tk_objref typecode is
		// used instead of a helper's type.
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		org.omg.CORBA.Object ret = r.return_value().extract_Object();
		return ret;
	}
    
	//
	// Read-only attribute DNSName of type string.
	//
	/**   
	 * Read-only DNSName property. Returns the machine name as registered in the domain name service.
	 */
	public String DNSName()
	{
		Request r = _request("_get_DNSName");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		r.invoke();
		if (r.env().exception() != null)
			throw (org.omg.CORBA.SystemException)r.env().exception();
		String ret = r.return_value().extract_string();
		return ret;
	}
    
	//
	// Method GetInfo
	//
	public void GetInfo (StringSeqHolder whatInfo , VariableArray2dOfStringHolder info)
		throws GenericError
	{
		Request r = _request("GetInfo");
		// Both parameters are out-only: nothing is sent for them, and their typecodes only tell
		// the ORB how to decode the reply, so the holders' earlier contents are ignored.
		Any _whatInfo = r.add_out_arg();
		_whatInfo.type(StringSeqHelper.type());
		Any _info = r.add_out_arg();
		_info.type(VariableArray2dOfStringHelper.type());
		// Registering GenericError's typecode lets the ORB recognise it in the reply and report it
		// as an UnknownUserException whose except field carries the encoded error.
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				// The typecode comparison confirms the Any holds a GenericError before extracting
				// it; any other exception falls through to the system-exception rethrow.
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		// Holders are written only after a successful reply, so when an exception is thrown the
		// caller's holders keep their previous values.
		whatInfo.value = StringSeqHelper.extract( _whatInfo );
		info.value = VariableArray2dOfStringHelper.extract( _info );
	}
	//
	// Method GetEnv
	//
	public boolean GetEnv (String envVar , StringHolder value)
		throws GenericError
	{
		Request r = _request("GetEnv");
		r.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
		Any _envVar = r.add_in_arg();
		_envVar.insert_string(envVar);
		Any _value = r.add_out_arg();
		_value.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		boolean ret = r.return_value().extract_boolean();
		value.value = _value.extract_string();
		return ret;
	}
	//
	// Method ServerTime
	//
	public void ServerTime (DateTimeHolder gmtTime , DateTimeHolder localTime)
		throws GenericError
	{
		Request r = _request("ServerTime");
		// Out arguments are matched to the remote signature by the order they are added, so adding
		// _localTime first would swap the two times.
		Any _gmtTime = r.add_out_arg();
		_gmtTime.type(DateTimeHelper.type());
		Any _localTime = r.add_out_arg();
		_localTime.type(DateTimeHelper.type());
		r.exceptions().add(GenericErrorHelper.type());
		r.invoke();
		if (r.env().exception() != null)
		{
			Exception ex = r.env().exception();
			if (ex instanceof UnknownUserException)
			{
				UnknownUserException eu = (UnknownUserException)ex;
				Throwable cause = eu.getCause();
				if (eu.except.type().equals(GenericErrorHelper.type()))
				{
					GenericError e = GenericErrorHelper.extract(eu.except);
					e.initCause(cause);
					throw e;
				}
			}
			throw (org.omg.CORBA.SystemException)ex;
		}
		gmtTime.value = DateTimeHelper.extract( _gmtTime );
		localTime.value = DateTimeHelper.extract( _localTime );
	}
	/**
	 * Repository ids this stub claims to implement; ObjectImpl consults _ids() when asked whether
	 * the reference supports an interface.
	 */
	private static String[] __ids = {
			IHostSystemHelper.id(),
	};
	public String[] _ids() { return __ids; }
}
