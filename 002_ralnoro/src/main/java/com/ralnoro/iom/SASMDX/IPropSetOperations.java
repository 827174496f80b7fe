/*
 * Declares the row-read and close calls of a property result set.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IPropSetOperations
{
    /**
     * Fills sixteen holders with rows from startRow: ten string sequences, long sequences for
     * datatypes, flags, field13 and field14, and short sequences for field15 and field16. Returns
     * the server's int.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field2, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field3, com.ralnoro.iom.SASIOMDefs.StringSeqHolder propnames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field5, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field6, com.ralnoro.iom.SASIOMDefs.StringSeqHolder proplabels, com.ralnoro.iom.SASIOMDefs.StringSeqHolder uniquenames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder datatypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.LongSeqHolder flags, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field13, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field14, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field15, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field16, com.ralnoro.iom.SASIOMDefs.StringSeqHolder source) throws GenericError;
    void Close() throws GenericError;

}
