/*
 * Forwards each server-status query to the IServerStatusOperations delegate supplied at
 * construction. Results come back as returned, and holder arguments and GenericError exceptions
 * pass through unchanged; the delegate reference is the only state.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public class _tie_IServerStatus extends _IServerStatusImplBase
{
    /**
     * A null delegate is accepted and only fails at the first forwarded call.
     */
    public _tie_IServerStatus(IServerStatusOperations delegate)
    {
        this._delegate = delegate;
    }
    public com.ralnoro.iom.SASIOMDefs.UUID ServerStatusUniqueID()
    {
        return _delegate.ServerStatusUniqueID();
    }
    public void ServerStatusServerClassIDs(com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder ServerClassIDs)
        throws GenericError
    {
        _delegate.ServerStatusServerClassIDs(ServerClassIDs);
    }
    public java.lang.String ServerStatusDNSName()
    {
        return _delegate.ServerStatusDNSName();
    }
    public com.ralnoro.iom.SASIOMCommon.ServerState ServerStatusState()
    {
        return _delegate.ServerStatusState();
    }
    public void ServerStatusGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder info)
        throws GenericError
    {
        _delegate.ServerStatusGetInfo(info);
    }
    /**
     * Both time holders are passed on as received; nothing here fills or checks them.
     */
    public void ServerStatusServerTime(com.ralnoro.iom.SASIOMDefs.DateTimeHolder ServerTime, com.ralnoro.iom.SASIOMDefs.DateTimeHolder LocalTime)
        throws GenericError
    {
        _delegate.ServerStatusServerTime(ServerTime,LocalTime);
    }
    private IServerStatusOperations _delegate = null;
}
