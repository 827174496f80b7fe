/*
 * Forwards Kill and its statement id to the ISessionControlOperations delegate held since
 * construction; any GenericError from the delegate propagates unchanged.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public class _tie_ISessionControl extends _ISessionControlImplBase
{
    public _tie_ISessionControl(ISessionControlOperations delegate)
    {
        this._delegate = delegate;
    }
    public void Kill(int StatementID)
        throws GenericError
    {
        _delegate.Kill(StatementID);
    }
    private ISessionControlOperations _delegate = null;
}
