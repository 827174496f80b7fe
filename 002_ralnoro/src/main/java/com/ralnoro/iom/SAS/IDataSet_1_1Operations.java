/*
 * Declares three more operations for IDataSet_1_1 on top of those inherited from
 * IDataSetOperations. Each returns its results through Holder arguments, which the caller creates
 * and the call fills. Failures come back as the checked CORBA user exceptions listed in each
 * throws clause.
 */
package com.ralnoro.iom.SAS;

public interface IDataSet_1_1Operations extends IDataSetOperations
{
    void GetRecordCounts_2(org.omg.CORBA.IntHolder totalRecords, org.omg.CORBA.IntHolder visibleRecords) throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * ReadRecords_2 hands back string, double and octet grids, a new position and a numRead count,
     * all through holders. Its exceptions include the three types declared in IDataSet_1_1Package.
     */
    void ReadRecords_2(int offset, int num, byte[] pos, int readExcluded, int vbVarChar, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder data, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder nums, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder mask, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder newPosition, org.omg.CORBA.IntHolder numRead) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SAS.IDataSet_1_1Package.NotOffsetAddr, com.ralnoro.iom.SAS.IDataSet_1_1Package.InvalidSequence, com.ralnoro.iom.SAS.IDataSet_1_1Package.DeletedRecord, com.ralnoro.iom.SASIOMDefs.GenericError;
    void AlterColumnDef_2(String ticket, String columnName, String newName, String newLabel, short newType, short width, String newFormat, short asFlags, short useFlags) throws com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.InvalidVarName, com.ralnoro.iom.SAS.VarNameExists, com.ralnoro.iom.SAS.VarNameConflicts, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed, com.ralnoro.iom.SASIOMDefs.GenericError;

}
