/*
 * Declares the calls on an ILibref reference: read-only attributes mapped as no-argument getters,
 * plus operations that work on members and data sets. Results other than the return value come
 * back through holder arguments. Each operation can raise GenericError, and most can also raise
 * more specific exceptions.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILibrefPackage.InvalidName;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMember;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMember;
import com.ralnoro.iom.SASIOMDefs.DateTimeHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfLongHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface ILibrefOperations
{
    IDataService Parent();
    String Name();
    int Levels();
    boolean IsReadOnly();
    boolean IsSequential();
    boolean IsTemp();
    /**
     * The caller passes one boolean array in and reads the six holders' value fields after the
     * call returns. LNameNoAssign is raised in addition to GenericError.
     */
    void LevelInfo(boolean[] IncludeConcatMembers, StringSeqHolder LevelNames, VariableArray2dOfLongHolder LevelIds, LongSeqHolder NumberOfMembers, StringSeqHolder Types, VariableArray2dOfStringHolder PhysicalNames, VariableArray2dOfStringHolder LogicalNames) throws LNameNoAssign, GenericError;
    /**
     * Six exception types can arrive, so callers that need to tell the failures apart must catch
     * each type separately.
     */
    void DeleteMember(String Name, String Type, String Password) throws NoLock, InvalidPassword, OpenMember, NoMember, InvalidName, GenericError;
    void RenameMember(String OldName, String OldType, String NewName, String NewType) throws GenericError;
    void ListDataSets(StringSeqHolder Names) throws GenericError;
    /**
     * Returns the IDataSet, and the ten holders carry further results. The caller reads each
     * holder's value field after the call.
     */
    IDataSet OpenDataSet(int OpenMode, String Name, String Password, String[] Options, StringHolder Engine, StringHolder Path, DateTimeHolder Created, DateTimeHolder Last_Modified, IntHolder ObservationCount, StringHolder DSType, IntHolder VariableCount, IntHolder PageBytes, IntHolder PageCount, IntHolder PageFlags) throws InvalidPassword, NoMember, GenericError;
    /**
     * All descriptions arrive as separate arrays, and DataSetId is returned through its IntHolder.
     */
    IDataSet CreateDataSet(int CreateMode, String Name, String Password, String Description, String[] VariableNames, String[] FormatNames, int[] VariableTypes, int[] VariableLengths, String[] VariableLabels, short[] VariableInOuts, short[] IndexLevels, String[] IndexLabels, short[] IndexOptions, short[] SortInfo, IntHolder DataSetId) throws NoReplace, GenericError;

}
