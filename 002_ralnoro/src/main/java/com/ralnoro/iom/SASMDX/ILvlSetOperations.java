/*
 * Declares the ILvlSet calls, ReadRows and Close, both of which may throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ILvlSetOperations
{
    /**
     * startRow and numRows are the only inputs; the call fills each holder that follows, all of
     * them sequence holders.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.StringSeqHolder orderings, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field9, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchies, com.ralnoro.iom.SASIOMDefs.LongSeqHolder badi, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrder, com.ralnoro.iom.SASIOMDefs.LongSeqHolder depths, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError;
    void Close() throws GenericError;

}
