/*
 * Tie adapter forwarding both accessors of the LocaleName attribute to the ILocaleOperations
 * delegate given to the constructor.
 */
package com.ralnoro.iom.SASIOMCommon;

public class _tie_ILocale extends _ILocaleImplBase {

	private ILocaleOperations _delegate = null;

	public _tie_ILocale(ILocaleOperations delegate) {
		_delegate = delegate;
	}

	public String LocaleName() {
		return _delegate.LocaleName();
	}

	public void LocaleName(String theLocaleName) {
		_delegate.LocaleName(theLocaleName);
	}

}
