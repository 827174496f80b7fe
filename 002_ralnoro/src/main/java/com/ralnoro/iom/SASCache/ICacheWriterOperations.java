/*
 * Declares four writer operations, all raising GenericError: writing a byte array, setting a
 * key/value pair, returning the UUID, and closing.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ICacheWriterOperations
{
    void Write(byte[] buffer) throws GenericError;
    void SetProperty(String key, String value) throws GenericError;
    com.ralnoro.iom.SASIOMDefs.UUID GetUUID() throws GenericError;
    void Close() throws GenericError;

}
