/*
 * Declares five cache operations, all raising GenericError; CreateCache returns a UUID, and the
 * other four take one to delete a cache, obtain its reader or writer, or report keys and values
 * through two StringSeqHolder parameters.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ICacheServiceOperations
{
    com.ralnoro.iom.SASIOMDefs.UUID CreateCache(int size) throws GenericError;
    void DeleteCache(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError;
    ICacheReader GetCacheReader(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError;
    ICacheWriter GetCacheWriter(com.ralnoro.iom.SASIOMDefs.UUID uuid) throws GenericError;
    void GetCacheProperties(com.ralnoro.iom.SASIOMDefs.UUID uuid, com.ralnoro.iom.SASIOMDefs.StringSeqHolder keys, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws GenericError;

}
