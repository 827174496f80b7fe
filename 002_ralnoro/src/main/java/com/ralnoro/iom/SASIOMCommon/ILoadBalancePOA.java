/*
 * Server-side dynamic skeleton for the load-balance interface. The ORB hands each incoming request
 * to invoke, which maps the operation name to a small integer through a static table, unpacks the
 * arguments, calls the matching abstract operation and packs the results. Servants supply the
 * operations either by subclassing or through the tie class that forwards to a delegate. For each
 * operation the argument list is built from typed Anys and registered with the request before any
 * value is read. Out values are written back into those same Anys only after the call returns
 * normally, and a GenericError becomes a request exception instead of propagating.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.iom.SASIOMDefs.UUIDHelper;
import com.ralnoro.iom.SASIOMDefs.UUIDHolder;

import java.util.Hashtable;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

/**
 * Abstract because the ILoadBalanceOperations methods are left to the servant; only dispatch is
 * implemented here.
 */
abstract public class ILoadBalancePOA extends DynamicImplementation
	implements ILoadBalanceOperations {

	// Type strings for this class and its superclases
	private static final String _type_ids[] = {
	    ILoadBalanceHelper.id (),
	};

	/**
	 * Gets the object reference for this servant from the POA machinery and narrows it to
	 * ILoadBalance through the helper.
	 */
	public ILoadBalance _this() {
		return ILoadBalanceHelper.narrow(super._this_object());
	}

	/**
	 * Same as the no-argument form, but the caller supplies the ORB the servant is associated
	 * with.
	 */
	public ILoadBalance _this(ORB orb) {
		return ILoadBalanceHelper.narrow(super._this_object(orb));
	}

	/**
	 * Ignores the POA and object id, so every instance reports the single repository id held in
	 * _type_ids.
	 */
	public String[] _all_interfaces(POA poa, byte[] objId) {
		return _type_ids;
	}

	/**
	 * Maps operation names as they arrive on the wire to case numbers in invoke. An attribute read
	 * arrives as _get_ plus the attribute name, which is why the LoadBalanceID entry has that
	 * prefix. Adding an operation needs both a new entry here and a matching case.
	 */
	private static Hashtable _methodTable = new Hashtable();
	static
	{
		_methodTable.put("AddLoadBalancer",
							new java.lang.Integer(0));
		_methodTable.put("ServerChanged",
							new java.lang.Integer(1));
		_methodTable.put("GetServerProperties",
							new java.lang.Integer(2));
		_methodTable.put("LBInfoChanged",
							new java.lang.Integer(3));
		_methodTable.put("Ping",
							new java.lang.Integer(4));
		_methodTable.put("_get_LoadBalanceID",
							new java.lang.Integer(5));
		_methodTable.put("SpwStartServer",
							new java.lang.Integer(6));
		_methodTable.put("GetResponseTime",
							new java.lang.Integer(7));
	}

	public void invoke(ServerRequest req)
	{
		org.omg.CORBA.Any param = null;
		// For example, an incoming Ping request yields 4 and SpwStartServer yields 6, while any
		// name not in the table gives null.
		java.lang.Integer opid =
			(java.lang.Integer) _methodTable.get(req.operation());

		// Unknown names are rejected with BAD_OPERATION carrying the requested name, so nothing is
		// dispatched.
		if (opid == null)
			throw new org.omg.CORBA.BAD_OPERATION(req.operation());

		NVList args = null;
		switch (opid.intValue())
		{
			case 0:
			{		// AddLoadBalancer
				args = _orb().create_list(0);
				// The Any gets its type code before it is added, so the ORB knows how to unmarshal
				// the incoming object reference into it.
				param = _orb().create_any();
				param.type(com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.type());
				args.add_value("pILoadBalance", param, ARG_IN.value);
				// Registering the list is what fills the in-parameter Anys, so extracting before
				// this call would not yet see the caller's value.
				req.arguments(args);
				com.ralnoro.iom.SASIOMCommon.ILoadBalance
					_pILoadBalance;
				_pILoadBalance = com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.
					extract(param);

				try {
					AddLoadBalancer(_pILoadBalance);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					// The exception is reported through the request rather than thrown, and
					// returning at once skips any later result handling.
					req.set_exception(exParam);
					return;
				}
				return;
			}

			case 1:
			{		// ServerChanged
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("xmlInfo", param, ARG_IN.value);
				req.arguments(args);
				java.lang.String _xmlInfo;
				_xmlInfo = param.extract_string();

				try {
					ServerChanged(_xmlInfo);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				return;
			}

			case 2:
			{		// GetServerProperties
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				// Registered as an out parameter: the Any is empty now, is filled after the call,
				// and the ORB sends it back when invoke returns.
				args.add_value("strXMLServerProperties", param, ARG_OUT.value);
				req.arguments(args);
				StringHolder _strXMLServerProperties = new StringHolder();

				try {
					GetServerProperties(_strXMLServerProperties);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				java.lang.String valstrXMLServerProperties = _strXMLServerProperties.value;
				// Reached only on normal return; writing into the registered Any is what delivers
				// the holder's string to the caller.
				param.insert_string(valstrXMLServerProperties);
				return;
			}

			case 3:
			{		// LBInfoChanged
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				// Parameters are added in the order serverID, longHint, strHint, and that order
				// must match how the caller marshals them.
				args.add_value("serverID", param, ARG_IN.value);

				Any longHintParam = _orb().create_any();
				longHintParam.type(_orb().get_primitive_tc(TCKind.tk_long));
				args.add_value("longHint", longHintParam, ARG_IN.value);

				Any strHintParam = _orb().create_any();
				strHintParam.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("strHint", strHintParam, ARG_IN.value);

				req.arguments(args);

				java.lang.String _serverID;
				_serverID = param.extract_string();
				int _longHint;
				// An IDL long is a 32-bit value, so it is extracted as a Java int.
				_longHint = longHintParam.extract_long();
				java.lang.String _strHint;
				_strHint = strHintParam.extract_string();

				try {
					LBInfoChanged(_serverID, _longHint, _strHint);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				return;
			}

			case 4:
			{		// Ping
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("spawnerID", param, ARG_IN.value);
				req.arguments(args);
				java.lang.String _spawnerID;
				_spawnerID = param.extract_string();

				try {
					Ping(_spawnerID);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				return;
			}

			case 5:
			{		// _get_LoadBalanceID
				// The attribute getter takes no arguments, but an empty list is still registered
				// before the result is set.
				args = _orb().create_list(0);
				req.arguments(args);
				java.lang.String _result;
				_result = this.LoadBalanceID();

				param = _orb().create_any();
				param.insert_string(_result);
				// The operations return void and report data through out parameters, whereas this
				// attribute value travels back as the request result.
				req.set_result(param);
				return;
			}

			case 6:
			{		// SpwStartServer
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("serverID", param, ARG_IN.value);

				Any portParam = _orb().create_any();
				portParam.type(_orb().get_primitive_tc(TCKind.tk_long));
				args.add_value("port", portParam, ARG_IN.value);

				Any activeParam = _orb().create_any();
				activeParam.type(_orb().get_primitive_tc(TCKind.tk_boolean));
				// active and srvuuid are out parameters, filled by the servant through the holders
				// created below.
				args.add_value("active", activeParam, ARG_OUT.value);

				Any srvuuidParam = _orb().create_any();
				srvuuidParam.type(UUIDHelper.type());
				args.add_value("srvuuid", srvuuidParam, ARG_OUT.value);

				req.arguments(args);

				java.lang.String _serverID;
				_serverID = param.extract_string();
				int _port;
				_port = portParam.extract_long();
				BooleanHolder _active = new BooleanHolder();
				UUIDHolder _srvuuid = new UUIDHolder();

				try {
					SpwStartServer(_serverID, _port, _active, _srvuuid);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				// Both out values are copied from their holders into the registered Anys only
				// after the call succeeds; on GenericError the early return leaves them unset.
				boolean valactive = _active.value;
				activeParam.insert_boolean(valactive);

				com.ralnoro.iom.SASIOMDefs.UUID valsrvuuid = _srvuuid.value;
				com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert(srvuuidParam, valsrvuuid);
				return;
			}

			case 7:
			{		// GetResponseTime
				args = _orb().create_list(0);
				param = _orb().create_any();
				param.type(_orb().get_primitive_tc(TCKind.tk_string));
				args.add_value("connID", param, ARG_IN.value);

				Any respTimeParam = _orb().create_any();
				// respTime is a double out parameter: GetResponseTime writes into the
				// DoubleHolder, and the value is copied across after the call.
				respTimeParam.type(_orb().get_primitive_tc(TCKind.tk_double));
				args.add_value("respTime", respTimeParam, ARG_OUT.value);

				req.arguments(args);

				java.lang.String _connID;
				_connID = param.extract_string();
				DoubleHolder _respTime = new DoubleHolder();

				try {
					GetResponseTime(_connID, _respTime);
				} catch (GenericError ex) {
					Any exParam = _orb().create_any();
					GenericErrorHelper.insert(exParam, ex);
					req.set_exception(exParam);
					return;
				}
				double valrespTime = _respTime.value;
				respTimeParam.insert_double(valrespTime);
				return;
			}

		}
	}
}
