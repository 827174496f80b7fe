/*
 * Adapts a server-administration operations object to its _IServerAdminImplBase superclass by
 * forwarding every operation to the delegate given at construction. Arguments, holders and return
 * values pass through untouched, so whatever the delegate stores in a holder is what the caller
 * receives. Any GenericError or journal exception the delegate throws propagates unchanged. No
 * state is kept beyond the delegate reference.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd;
import com.ralnoro.iom.SASIOMDefs.GenericError;

public class _tie_IServerAdmin extends _IServerAdminImplBase
{
    /**
     * The delegate is not checked here; passing null makes the first forwarded call throw
     * NullPointerException.
     */
    public _tie_IServerAdmin(IServerAdminOperations delegate)
    {
        this._delegate = delegate;
    }
    public void ServerAdminStart()
        throws GenericError
    {
        _delegate.ServerAdminStart();
    }
    public void ServerAdminStop()
        throws GenericError
    {
        _delegate.ServerAdminStop();
    }
    public void ServerAdminDeferredStop()
        throws GenericError
    {
        _delegate.ServerAdminDeferredStop();
    }
    public void ServerAdminPause()
        throws GenericError
    {
        _delegate.ServerAdminPause();
    }
    public void ServerAdminContinue()
        throws GenericError
    {
        _delegate.ServerAdminContinue();
    }
    public java.lang.String ServerAdminUniqueID()
    {
        return _delegate.ServerAdminUniqueID();
    }
    public java.lang.String ServerAdminName()
    {
        return _delegate.ServerAdminName();
    }
    /**
     * This overload is the write side of the name, paired with the no-argument read form above.
     */
    public void ServerAdminName(java.lang.String arg)
    {
        _delegate.ServerAdminName(arg);
    }
    public void ResetServerPerformance()
        throws GenericError
    {
        _delegate.ResetServerPerformance();
    }
    public void GetServerPerformance(com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder performance)
        throws GenericError
    {
        _delegate.GetServerPerformance(performance);
    }
    public void ServerAdminGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder info, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder details)
        throws GenericError
    {
        _delegate.ServerAdminGetInfo(info,details);
    }
    /**
     * The five capability holders are handed over as received; this method sets none of them
     * itself.
     */
    public void ServerAdminControlInfo(org.omg.CORBA.BooleanHolder CanStart, org.omg.CORBA.BooleanHolder CanStop, org.omg.CORBA.BooleanHolder CanDeferredStop, org.omg.CORBA.BooleanHolder CanPause, org.omg.CORBA.BooleanHolder CanContinue)
        throws GenericError
    {
        _delegate.ServerAdminControlInfo(CanStart,CanStop,CanDeferredStop,CanPause,CanContinue);
    }
    public void JnlAccess(int inpRecNum, int recNums, boolean increment, com.ralnoro.iom.SASIOMDefs.StringSeqHolder records, org.omg.CORBA.IntHolder actualRecNums)
        throws jnlNotAvail, jnlRecNotExist, jnlRecPastEnd, GenericError
    {
        // The three journal-specific exceptions and GenericError are all declared so the
        // delegate's checked exceptions can pass straight through.
        _delegate.JnlAccess(inpRecNum,recNums,increment,records,actualRecNums);
    }
    private IServerAdminOperations _delegate = null;
}
