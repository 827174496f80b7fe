/*
 * Declares paged reads that fill six string-sequence holders with schema rows, and a close call;
 * both can raise GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ISchemaSetOperations
{
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field2, com.ralnoro.iom.SASIOMDefs.StringSeqHolder schemas, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field4, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field5, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field6, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field7) throws GenericError;
    void Close() throws GenericError;

}
