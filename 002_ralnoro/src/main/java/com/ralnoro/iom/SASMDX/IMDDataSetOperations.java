/*
 * Declares the IMDDataSet calls GetAxisInfo, ReadCells, ReadTuples and Close, each of which may
 * throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IMDDataSetOperations
{
    /**
     * Takes no inputs; all nine holders are filled, and propertyTypes receives DataType values
     * through DataTypeSeqHolder.
     */
    void GetAxisInfo(com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisDimCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisMemberCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder memberUniqueNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axesTupleCounts, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisDimPropertyCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder propertyNames, DataTypeSeqHolder propertyTypes, com.ralnoro.iom.SASIOMDefs.LongSeqHolder longDimFlags) throws GenericError;
    /**
     * startRow, endRow and format are inputs; the seven holders that follow are filled by the
     * call.
     */
    int ReadCells(int startRow, int endRow, CellValueFormat format, com.ralnoro.iom.SASIOMDefs.LongSeqHolder cellOrdinals, DataTypeSeqHolder cellTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cellNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder xsrcLengths, com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder cellNumerics, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder cellValueStatus, com.ralnoro.iom.SASIOMDefs.StringSeqHolder buffer) throws GenericError;
    /**
     * start, returnCount and returnFalseTuples are passed in as plain arrays and are not holders,
     * so only members and memberIds carry results back.
     */
    void ReadTuples(int[] start, int[] returnCount, boolean[] returnFalseTuples, com.ralnoro.iom.SASIOMDefs.StringSeqHolder members, com.ralnoro.iom.SASIOMDefs.LongSeqHolder memberIds) throws GenericError;
    void Close() throws GenericError;

}
