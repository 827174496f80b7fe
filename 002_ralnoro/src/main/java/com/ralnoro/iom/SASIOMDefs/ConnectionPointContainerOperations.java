/*
 * Looks up a connection point by CP_ID and passes it back through the holder.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface ConnectionPointContainerOperations
{
    void FindConnectionPoint(com.ralnoro.iom.SASIOMDefs.CP_ID iid, com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder obj);

}
