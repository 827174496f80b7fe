/*
 * Declares the server administration operations: start, stop, pause and continue controls,
 * performance counters and info queries. ServerAdminUniqueID and both ServerAdminName accessors
 * declare no exceptions, while every other operation declares GenericError. Results come back
 * through the value fields of holder parameters. Only JnlAccess can also raise the three
 * exceptions imported from IServerAdminPackage.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist;
import com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd;

public interface IServerAdminOperations
{
    String ServerAdminUniqueID();
    String ServerAdminName();
    void ServerAdminName(String ServerAdminNameNew);
    void ServerAdminStart() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminStop() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminDeferredStop() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminPause() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminContinue() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ResetServerPerformance() throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void GetServerPerformance(com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder theServerPerformance) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder theInfo, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder theDetails) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerAdminControlInfo(org.omg.CORBA.BooleanHolder theCmdStatsIsValid, org.omg.CORBA.BooleanHolder theExpStatsIsValid, org.omg.CORBA.BooleanHolder theFullStatsIsValid, org.omg.CORBA.BooleanHolder theThreadStatsIsValid, org.omg.CORBA.BooleanHolder theGcStatsIsValid) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * theBlock, theHost and theWait are plain inputs, while theRecord and theNumBlocks carry their
     * values through holders.
     */
    void JnlAccess(int theBlock, int theHost, boolean theWait, com.ralnoro.iom.SASIOMDefs.StringSeqHolder theRecord, org.omg.CORBA.IntHolder theNumBlocks) throws jnlNotAvail, jnlRecNotExist, jnlRecPastEnd, com.ralnoro.iom.SASIOMDefs.GenericError;

}
