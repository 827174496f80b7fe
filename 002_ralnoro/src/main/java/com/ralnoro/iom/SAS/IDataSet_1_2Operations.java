/*
 * Adds two operations to everything IDataSet_1_1Operations declares. As there, outputs come back
 * through Holder arguments.
 */
package com.ralnoro.iom.SAS;

public interface IDataSet_1_2Operations extends IDataSet_1_1Operations
{
    /**
     * ProjectColumns_2 takes its column settings as arrays. It returns two ints, offsetAddr and
     * recordLen, through IntHolders.
     */
    void ProjectColumns_2(int requestedRecordFormat, int[] columns, String[] labels, short[] informats, short[] formats, String[] varFmts, short[] infmtWidths, short[] infmtDecims, org.omg.CORBA.IntHolder offsetAddr, org.omg.CORBA.IntHolder recordLen) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * ReadRecords_3 fills the same kinds of holders as ReadRecords_2, but it returns an isEOF int
     * where ReadRecords_2 returns numRead. It adds FuncNotFound and FmtInfmtNotFound to
     * ReadRecords_2's exceptions.
     */
    void ReadRecords_3(int startIndex, int numberRecords, byte[] bookmark, int bookmarkType, int sendBookmarkMetaData, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder buffer, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder numBuffer, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder octetBuffer, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder nextReadPoint, org.omg.CORBA.IntHolder isEOF) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr, com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence, com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord, com.ralnoro.iom.SAS.IDataSet_1_2Package.FuncNotFound, com.ralnoro.iom.SAS.IDataSet_1_2Package.FmtInfmtNotFound, com.ralnoro.iom.SASIOMDefs.GenericError;

}
