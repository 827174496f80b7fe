/*
 * Declares accessors for one reference entry of a result package, plus a holder-based call that
 * returns name/value pairs.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageReferenceEntryOperations
{
    IResultPackage ResultPackage();
    int Index();
    String Description();
    String NameValues();
    String ReferenceType();
    String Reference();
    void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
