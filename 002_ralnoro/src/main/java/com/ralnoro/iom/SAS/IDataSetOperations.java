/*
 * Declares the operations of a data set object: getter-only accessors such as Name and
 * RecordLength, getter and setter pairs for Label and Type, and calls to count, lock, read, add,
 * update and delete records, to describe or alter columns, to close it and to change its mode.
 * Accessors declare no exceptions, while every method with a throws clause lists GenericError
 * last, after its more specific user exceptions. The org.omg.CORBA.IntHolder arguments are out
 * parameters whose value field the call fills in.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark;
import com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition;
import com.ralnoro.iom.SAS.IDataSetPackage.NoDelete;
import com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess;
import com.ralnoro.iom.SAS.IDataSetPackage.NoUpdate;
import com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import org.omg.CORBA.IntHolder;

public interface IDataSetOperations
{
    /**
     * Returns a plain CORBA Object rather than a typed interface, so a caller needs a helper's
     * narrow to use it as one.
     */
    org.omg.CORBA.Object Container();
    void Close() throws com.ralnoro.iom.SAS.NoReplace, com.ralnoro.iom.SASIOMDefs.GenericError;
    String Name();
    String Label();
    /**
     * Label and Type each come as a getter and a one-argument setter of the same name, while Name
     * has only a getter.
     */
    void Label(String Label);
    String Type();
    void Type(String Type);
    long DateCreated();
    long DateModified();
    int RecordLength();
    String CompressionRoutine();
    int BookmarkLength();
    boolean IsIndexed();
    boolean IsOffsetAddressable();
    /**
     * Both counts come back in the IntHolder value fields, and the method itself returns nothing.
     */
    void GetRecordCounts(IntHolder TotalRecords, IntHolder DeletedRecords) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void LockRecord(int LockMode, int TimeoutSeconds, byte[] Bookmark, StringSeqHolder BinKeyFieldNames, DoubleSeqHolder KeyFieldValues, OctetSeqHolder Point) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError;
    void GetColumnDefs(boolean[] DesiredColumns, IntHolder ColumnCount, StringSeqHolder ColumnNames, LongSeqHolder ColumnRangeRowCounts, LongSeqHolder ColumnRangeRowOffsets, StringSeqHolder ColumnFormats, StringSeqHolder ColumnInformats, ShortSeqHolder ColumnTypes, ShortSeqHolder ColumnFlags, ShortSeqHolder ColumnLevels, StringSeqHolder ColumnLabels, ShortSeqHolder ColumnWidths, ShortSeqHolder ColumnDecimals, OctetSeqHolder Point) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ProjectColumns(int ColumnCount, short[] ColumnTypes, String[] ColumnNames, short[] ColumnAttributes, short[] ColumnWidths, String[] ColumnFormats, short[] ColumnInformats, short[] ColumnDecimals, IntHolder RowCount, IntHolder RecordLength) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * Argument types go by position, not by name: ColumnChunk is the string holder,
     * DoubleColumnChunk the double holder and OctetColumnChunk the octet holder, while
     * NumberOfReads is an IntHolder out parameter.
     */
    void ReadRecords(int LockMode, int TimeoutSeconds, byte[] Bookmark, int NumberOfRecords, int FetchOptions, VariableArray2dOfStringHolder ColumnChunk, VariableArray2dOfDoubleHolder DoubleColumnChunk, VariableArray2dOfOctetHolder OctetColumnChunk, OctetSeqHolder Point, IntHolder NumberOfReads) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.InvalidPosition, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * Here the two-dimensional arrays are plain inputs, and their types differ from their names:
     * ColumnChunk is double[][], DoubleColumnChunk is byte[][] and OctetColumnChunk is String[][].
     */
    void AddRecords(int UpdateMode, double ColumnChunk[][], byte[][] DoubleColumnChunk, String[][] OctetColumnChunk, OctetSeqHolder Point, IntHolder NumberOfUpdates) throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * UpdateRecords declares nine exceptions, more than any other method here, and callers must
     * catch or declare each checked one.
     */
    void UpdateRecords(byte[] Bookmark, int UpdateMode, byte[][] DoubleColumnChunk, double ColumnChunk[][], byte[][] DeleteChunk, byte[][] InsertDoubleChunk, String[][] InsertOctetChunk, IntHolder RecordCount, LongSeqHolder ErrorMask) throws com.ralnoro.iom.SAS.DiskFull, com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.NoUpdate, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.NoRandomAccess, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError;
    void AlterColumnDef(String ColumnName, String NewColumnLabel, String NewColumnFormat, String NewColumnInformat, short NewColumnType, short NewColumnLength, String NewDataColumnName, short NewColumnLevel, short NewColumnRenmo) throws com.ralnoro.iom.SAS.InvalidPassword, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SASIOMDefs.GenericError;
    void DeleteRecords(byte[] Bookmark, IntHolder RecordCount, LongSeqHolder ErrorMask) throws com.ralnoro.iom.SAS.NoLock, com.ralnoro.iom.SAS.IDataSetPackage.NoDelete, com.ralnoro.iom.SAS.IDataSetPackage.AccessReadOnly, com.ralnoro.iom.SAS.IDataSetPackage.InvalidBookmark, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * ChangeMode is the only method declaring NotAuthorized and ReopenFailed, both from
     * IDataSetPackage.
     */
    void ChangeMode(int NewMode) throws com.ralnoro.iom.SAS.IDataSetPackage.NotAuthorized, com.ralnoro.iom.SAS.IDataSetPackage.ReopenFailed, com.ralnoro.iom.SASIOMDefs.GenericError;

}
