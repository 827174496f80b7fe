/*
 * Declares the calls of a member result set: a paged row read that fills one holder per column,
 * and a call that releases the set.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IMemSetOperations
{
    /**
     * Asks for up to numRows rows from startRow. Each holder receives one sequence for its column,
     * except props, which receives a two-dimensional string array. Returns the server's int result
     * and can raise GenericError.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder uname, com.ralnoro.iom.SASIOMDefs.StringSeqHolder name, com.ralnoro.iom.SASIOMDefs.StringSeqHolder label, com.ralnoro.iom.SASIOMDefs.StringSeqHolder desc, com.ralnoro.iom.SASIOMDefs.StringSeqHolder metaid, com.ralnoro.iom.SASIOMDefs.StringSeqHolder pmetaid, com.ralnoro.iom.SASIOMDefs.LongSeqHolder ccount, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field9, com.ralnoro.iom.SASIOMDefs.StringSeqHolder lvlname, com.ralnoro.iom.SASIOMDefs.StringSeqHolder lvluname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder lvllevel, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder uuids, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder hlevel, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field16, com.ralnoro.iom.SASIOMDefs.StringSeqHolder huname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field18, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder dtype, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder props) throws GenericError;
    void Close() throws GenericError;

}
