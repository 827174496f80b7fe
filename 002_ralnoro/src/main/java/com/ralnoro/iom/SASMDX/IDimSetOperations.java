/*
 * Declares the IDimSet calls, ReadRows and Close, both of which may throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IDimSetOperations
{
    /**
     * Only startRow and numRows are inputs; every holder after them is overwritten by the call,
     * and the LongSeqHolder arguments receive int sequences.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensionUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensionTypes, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field7, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field9, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.LongSeqHolder dim_attribs, com.ralnoro.iom.SASIOMDefs.StringSeqHolder defaultHier, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError;
    void Close() throws GenericError;

}
