/*
 * Declares the IFlatDataSet calls: ReadRows and GetColumnInfo, each of which may throw
 * GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IFlatDataSetOperations
{
    /**
     * startRow, numRows and format are inputs; the six holders that follow are all filled by the
     * call.
     */
    int ReadRows(int startRow, int numRows, CellValueFormat format, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder stringHolder, VariableArray2dOfDataTypeHolder dataTypeHolder, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder octetHolder, com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder doubleHolder, com.ralnoro.iom.SASIOMDefs.StringSeqHolder moreStringsHolder, com.ralnoro.iom.SASIOMDefs.LongSeqHolder intHolder) throws GenericError;
    /**
     * All four arguments are out parameters; dataType receives a DataType array through
     * DataTypeSeqHolder.
     */
    void GetColumnInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder headings, com.ralnoro.iom.SASIOMDefs.StringSeqHolder longHeadings, DataTypeSeqHolder dataType, com.ralnoro.iom.SASIOMDefs.LongSeqHolder maxColumnSize) throws GenericError;

}
