/*
 * Declares the IMeasureSet calls, ReadRows and Close, both of which may throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IMeasureSetOperations
{
    /**
     * Only startRow and numRows go in; the call fills every holder after them, including the short
     * sequences field11 and field12.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder measures, com.ralnoro.iom.SASIOMDefs.StringSeqHolder measuresUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder formats, com.ralnoro.iom.SASIOMDefs.StringSeqHolder aggregators, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field8, com.ralnoro.iom.SASIOMDefs.LongSeqHolder flags, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field11, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field12, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError;
    void Close() throws GenericError;

}
