/*
 * Declares the data service calls of a workspace object: getting its parent workspace, listing,
 * assigning, looking up and deassigning librefs, and opening a DBMS connection.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

public interface IDataServiceOperations
{
    com.ralnoro.iom.SAS.IWorkspace Parent();
    void ListLibrefs(StringSeqHolder librefs) throws com.ralnoro.iom.SAS.NoAccessMethod, com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * AssignLibref takes four strings and declares seven user exceptions, which callers must catch
     * or declare, and returns an ILibref.
     */
    com.ralnoro.iom.SAS.ILibref AssignLibref(String lName, String engine, String dataPath, String options) throws com.ralnoro.iom.SAS.InvalidPName, com.ralnoro.iom.SAS.NoAccessMethod, com.ralnoro.iom.SAS.InvalidLName, com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary, com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngine, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * Only DeassignLibref declares NoWorkDeassign and LibraryInUse.
     */
    void DeassignLibref(String libref) throws com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassign, com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUse, com.ralnoro.iom.SASIOMDefs.GenericError;
    com.ralnoro.iom.SAS.ILibref UseLibref(String libref) throws com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary, com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * dbmsErrorCode and dbmsErrorMsg are CORBA IntHolder and StringHolder out parameters whose
     * value fields the call sets, and GenericError is the only declared user exception.
     */
    com.ralnoro.iom.SAS.IDBMSConnection ConnectToDBMS(String dbms_name, String connetionStr, org.omg.CORBA.IntHolder dbmsErrorCode, org.omg.CORBA.StringHolder dbmsErrorMsg) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
