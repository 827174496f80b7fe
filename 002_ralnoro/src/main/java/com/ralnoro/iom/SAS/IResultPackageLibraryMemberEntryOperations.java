/*
 * Declares accessors for one library-member entry of a result package, plus a holder-based call
 * that returns name/value pairs.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageLibraryMemberEntryOperations
{
    IResultPackage ResultPackage();
    int Index();
    String Description();
    String NameValues();
    String MemberType();
    String Libname();
    String Member();
    void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
