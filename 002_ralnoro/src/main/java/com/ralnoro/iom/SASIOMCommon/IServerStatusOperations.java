/*
 * Server status operations: the id, DNS name and state are returned directly. Server class ids,
 * info strings, and local and UTC times come back through holder out parameters, and only those
 * three operations can throw GenericError.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.UUID;

public interface IServerStatusOperations
{
    UUID ServerStatusUniqueID();
    String ServerStatusDNSName();
    ServerState ServerStatusState();
    void ServerStatusServerClassIDs(com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder theServerClassesIDs) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerStatusGetInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder theInfo) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ServerStatusServerTime(com.ralnoro.iom.SASIOMDefs.DateTimeHolder theLocalTime, com.ralnoro.iom.SASIOMDefs.DateTimeHolder theUtcTime) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
