/*
 * Adds _2 variants of the companion operations that carry an extra encoding array. The inherited
 * AddCompanions and ListCompanions remain available.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageHTMLEntry_1_1Operations extends IResultPackageHTMLEntryOperations
{
    void AddCompanions_2(FileSpecType[] fileTypes, String[] options, String[] prefix, String[] encoding) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ListCompanions_2(com.ralnoro.iom.SASIOMDefs.StringSeqHolder options, com.ralnoro.iom.SASIOMDefs.StringSeqHolder fileTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder encoding) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
