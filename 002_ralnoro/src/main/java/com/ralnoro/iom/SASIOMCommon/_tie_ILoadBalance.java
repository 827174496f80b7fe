/*
 * Tie adapter that lets any ILoadBalanceOperations implementation receive ILoadBalance calls
 * through _ILoadBalanceImplBase without extending that class itself. Each method forwards its
 * arguments unchanged to the delegate given to the constructor and returns the delegate's result.
 * Exceptions from the delegate, including GenericError, propagate to the caller unchanged.
 */
package com.ralnoro.iom.SASIOMCommon;

public class _tie_ILoadBalance extends _ILoadBalanceImplBase {

	/**
	 * The delegate is set only by the constructor and never replaced; if it is null, the first
	 * forwarded call fails with a NullPointerException.
	 */
	private ILoadBalanceOperations _delegate = null;

	public _tie_ILoadBalance(ILoadBalanceOperations delegate) {
		_delegate = delegate;
	}

	public void AddLoadBalancer(ILoadBalance controller)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.AddLoadBalancer(controller);
	}

	public void ServerChanged(String theHostName)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.ServerChanged(theHostName);
	}

	public void GetServerProperties(org.omg.CORBA.StringHolder theProperties)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.GetServerProperties(theProperties);
	}

	public void LBInfoChanged(String theHostName, int theState,
			String theProperties) throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.LBInfoChanged(theHostName, theState, theProperties);
	}

	public void Ping(String theHostName) throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.Ping(theHostName);
	}

	public String LoadBalanceID() {
		return _delegate.LoadBalanceID();
	}

	/**
	 * The holders are passed through as they are, so the delegate fills theServerStarted and
	 * theUUID directly.
	 */
	public void SpwStartServer(String theHostName, int theRetries,
			org.omg.CORBA.BooleanHolder theServerStarted,
			com.ralnoro.iom.SASIOMDefs.UUIDHolder theUUID)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.SpwStartServer(theHostName, theRetries, theServerStarted,
				theUUID);
	}

	public void GetResponseTime(String theHostnameIn,
			org.omg.CORBA.DoubleHolder theResponseTime)
			throws com.ralnoro.iom.SASIOMDefs.GenericError {
		_delegate.GetResponseTime(theHostnameIn, theResponseTime);
	}

}
