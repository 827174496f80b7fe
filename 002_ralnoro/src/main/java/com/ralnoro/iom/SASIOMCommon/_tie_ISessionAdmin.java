/*
 * Forwards session listing, lookup and closing to the ISessionAdminOperations delegate given at
 * construction, with no state of its own beyond that reference.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public class _tie_ISessionAdmin extends _ISessionAdminImplBase
{
    public _tie_ISessionAdmin(ISessionAdminOperations delegate)
    {
        this._delegate = delegate;
    }
    public int ListSessions(java.lang.String filterString, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder sessionID, com.ralnoro.iom.SASIOMDefs.StringSeqHolder connectPort, com.ralnoro.iom.SASIOMDefs.LongSeqHolder startTime, com.ralnoro.iom.SASIOMDefs.LongSeqHolder endTime)
        throws GenericError
    {
        // The int result and the four parallel holder sequences all come straight from the
        // delegate, and filterString is passed on without any filtering here.
        return _delegate.ListSessions(filterString,sessionID,connectPort,startTime,endTime);
    }
    public org.omg.CORBA.Object GetSession(com.ralnoro.iom.SASIOMDefs.UUID sessionID)
        throws GenericError
    {
        return _delegate.GetSession(sessionID);
    }
    public void CloseSession(com.ralnoro.iom.SASIOMDefs.UUID sessionID)
        throws GenericError
    {
        _delegate.CloseSession(sessionID);
    }
    private ISessionAdminOperations _delegate = null;
}
