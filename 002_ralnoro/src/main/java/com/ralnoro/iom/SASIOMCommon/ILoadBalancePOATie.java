/*
 * Tie servant for the load-balance interface. It inherits request dispatch from ILoadBalancePOA
 * and forwards every operation, plus the LoadBalanceID attribute, unchanged to a delegate
 * implementing ILoadBalanceOperations, so the implementation need not extend a POA class. The
 * delegate can be swapped at runtime through the setter. An optional POA given to the constructor
 * overrides the inherited default.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUIDHolder;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class ILoadBalancePOATie extends ILoadBalancePOA
{
	/**
	 * Receives every forwarded call; the holders passed through are the same objects the skeleton
	 * later reads out values from.
	 */
	private ILoadBalanceOperations _delegate = null;
	private POA _poa = null;
	public ILoadBalancePOATie(ILoadBalanceOperations delegate) {
		this._delegate = delegate;
	}
	public ILoadBalancePOATie(ILoadBalanceOperations delegate, POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	public ILoadBalanceOperations _delegate() {
		return this._delegate;
	}
	public void _delegate(ILoadBalanceOperations delegate) {
		this._delegate = delegate;
	}
	/**
	 * Falls back to the inherited default only when no POA was supplied to the constructor.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}

	public void AddLoadBalancer(ILoadBalance _pILoadBalance)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.AddLoadBalancer(_pILoadBalance);
	};

	public void ServerChanged(java.lang.String _xmlInfo)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.ServerChanged(_xmlInfo);
	};

	public void GetServerProperties(StringHolder _strXMLServerProperties)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.GetServerProperties(_strXMLServerProperties);
	};

	public void LBInfoChanged(java.lang.String _serverID, int _longHint,
			java.lang.String _strHint)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.LBInfoChanged(_serverID, _longHint, _strHint);
	};

	public void Ping(java.lang.String _spawnerID)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.Ping(_spawnerID);
	};

	public java.lang.String LoadBalanceID() {
		return _delegate.LoadBalanceID();
	};

	public void SpwStartServer(java.lang.String _serverID, int _port,
			BooleanHolder _active, UUIDHolder _srvuuid)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		// Exceptions from the delegate propagate unchanged, so a GenericError reaches the
		// skeleton's catch and becomes a request exception.
		_delegate.SpwStartServer(_serverID, _port, _active, _srvuuid);
	};

	public void GetResponseTime(java.lang.String _connID,
			DoubleHolder _respTime) throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.GetResponseTime(_connID, _respTime);
	};

}
