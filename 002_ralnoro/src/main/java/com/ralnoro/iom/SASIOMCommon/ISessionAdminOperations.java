/*
 * Session admin operations keyed by UUID. ListSessions takes a label, returns an int and hands
 * back its results through four holders, and GetSession returns an untyped reference. Each can
 * throw GenericError.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUID;

public interface ISessionAdminOperations
{
    int ListSessions(String theLabel, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder theUUIDs, com.ralnoro.iom.SASIOMDefs.StringSeqHolder theDescriptions, com.ralnoro.iom.SASIOMDefs.LongSeqHolder theServerIDs, com.ralnoro.iom.SASIOMDefs.LongSeqHolder theSessionIDs) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    org.omg.CORBA.Object GetSession(UUID theID) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void CloseSession(UUID theID) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
