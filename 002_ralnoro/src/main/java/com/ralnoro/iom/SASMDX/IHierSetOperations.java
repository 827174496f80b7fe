/*
 * Declares the IHierSet calls, ReadRows and Close, either of which may throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IHierSetOperations
{
    /**
     * After the two int inputs, every argument is a holder that the call fills; the string, UUID
     * and long holders all carry sequences.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchies, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchiesUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder allMemberNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field8, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchyVisibilities, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field10, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.StringSeqHolder defaultLevels, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimesnionType, com.ralnoro.iom.SASIOMDefs.LongSeqHolder fields) throws GenericError;
    void Close() throws GenericError;

}
