/*
 * Servant that forwards every ISessionAdmin operation to a separate ISessionAdminOperations
 * object, so an implementation need not extend ISessionAdminPOA. The inherited invoke dispatches
 * into the three methods here. They pass arguments and holders straight to the delegate and let
 * GenericError propagate for invoke to report.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder;

import org.omg.PortableServer.POA;

public class ISessionAdminPOATie extends ISessionAdminPOA {
    /**
     * Target of every call, replaceable at runtime through _delegate(del). If it is null, each
     * operation throws NullPointerException.
     */
    private ISessionAdminOperations _delegate = null;
    private POA _poa = null;
    public ISessionAdminPOATie(ISessionAdminOperations del) {
        this._delegate = del;
    }

    public ISessionAdminPOATie(ISessionAdminOperations del, org.omg.PortableServer.POA poa) {
        _delegate = del;
        _poa = poa;
    }

    public ISessionAdminOperations _delegate() {
        return _delegate;
    }

    public void _delegate(ISessionAdminOperations del) {
        _delegate = del;
    }

    /**
     * Prefers the POA given to the two-argument constructor and otherwise falls back to the
     * inherited default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public int ListSessions(String userFilter, UUIDSeqHolder sessionIDs, StringSeqHolder owners,
            LongSeqHolder secsInact, LongSeqHolder nMembers) throws GenericError {
        return _delegate.ListSessions(userFilter, sessionIDs, owners, secsInact, nMembers);
    }

    public org.omg.CORBA.Object GetSession(UUID sessionID) throws
            GenericError {
        return _delegate.GetSession(sessionID);
    }

    public void CloseSession(UUID sessionID) throws GenericError {
        _delegate.CloseSession(sessionID);
    }
} // class ISessionAdminPOATie
