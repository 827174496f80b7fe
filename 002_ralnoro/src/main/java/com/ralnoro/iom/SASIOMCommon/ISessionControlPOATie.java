/*
 * Lets any ISessionControlOperations object serve ISessionControl without subclassing
 * ISessionControlPOA. Kill is passed straight to the delegate, and a thrown GenericError reaches
 * the inherited invoke, which reports it.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;

import org.omg.PortableServer.POA;

public class ISessionControlPOATie extends ISessionControlPOA {
    /**
     * Receives each Kill call and can be swapped through _delegate(del).
     */
    private ISessionControlOperations _delegate = null;
    private POA _poa = null;
    public ISessionControlPOATie(ISessionControlOperations del) {
        this._delegate = del;
    }

    public ISessionControlPOATie(ISessionControlOperations del, org.omg.PortableServer.POA poa) {
        _delegate = del;
        _poa = poa;
    }

    public ISessionControlOperations _delegate() {
        return _delegate;
    }

    public void _delegate(ISessionControlOperations del) {
        _delegate = del;
    }

    /**
     * Returns the POA from the two-argument constructor when one was given, and otherwise the
     * inherited default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public void Kill(int extremeKillTimer) throws GenericError {
        _delegate.Kill(extremeKillTimer);
    }
} // class ISessionControlPOATie
