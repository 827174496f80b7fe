/*
 * Tie servant for ILocale that inherits dispatch from ILocalePOA and forwards both LocaleName
 * accessors to a replaceable delegate; a POA passed to the constructor takes precedence over the
 * inherited default POA.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.PortableServer.POA;

public class ILocalePOATie extends ILocalePOA
{
	private ILocaleOperations _delegate = null;
	private POA _poa = null;
	public ILocalePOATie(ILocaleOperations delegate) {
		this._delegate = delegate;
	}
	public ILocalePOATie(ILocaleOperations delegate, POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	public ILocaleOperations _delegate() {
		return this._delegate;
	}
	public void _delegate(ILocaleOperations delegate) {
		this._delegate = delegate;
	}
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}

	public java.lang.String LocaleName() {
		return _delegate.LocaleName();
	};

	public void LocaleName(java.lang.String _LocaleName) {
		_delegate.LocaleName(_LocaleName);
	};

}
