/*
 * Declares ten operations. Two fill a names and a values string sequence through holders and may
 * throw GenericError. Eight take no arguments, declare no exceptions and return one value each.
 */
package com.ralnoro.iom.SAS;

public interface IFileInfoOperations
{
    void GetInfoProperties(com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void GetStandardProperties(com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    String StatusMessage();
    int StatusValue();
    String PhysicalName();
    String RecordFormat();
    int DataLength();
    double Filesize();
    long ModifiedTime();
    String AccessMethod();

}
