/*
 * Declares the ICubeSet calls: ReadRows, which takes a start row and a count plus holders to fill,
 * and Close; both may throw GenericError.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface ICubeSetOperations
{
    /**
     * The call fills each holder on return, so callers pass empty holders and read value
     * afterwards; the ShortHolder arguments carry one value each, the others carry sequences.
     */
    int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeType, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeDescriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field6, org.omg.CORBA.ShortHolder field7, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder datetimeCreated, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field9, org.omg.CORBA.ShortHolder field10, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder field11, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field12, org.omg.CORBA.ShortHolder field13, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder datetimeModified, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field15, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder enabled) throws GenericError;
    void Close() throws GenericError;

}
