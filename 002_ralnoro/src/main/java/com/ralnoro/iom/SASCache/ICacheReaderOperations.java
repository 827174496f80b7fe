/*
 * Declares six reader operations, each able to raise GenericError; Read returns an int and passes
 * bytes back through the OctetSeqHolder's value.
 */
package com.ralnoro.iom.SASCache;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ICacheReaderOperations
{
    int Read(int size, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder buffer) throws GenericError;
    String GetProperty(String key) throws GenericError;
    void Rewind() throws GenericError;
    com.ralnoro.iom.SASIOMDefs.UUID GetUUID() throws GenericError;
    void Close() throws GenericError;
    int Available() throws GenericError;

}
