/*
 * Declares the file service calls: listing, deleting and renaming files, building and splitting
 * names, making directories, and listing, assigning, deassigning and using filerefs, plus Parent,
 * which returns an IWorkspace. Outputs come back through holder arguments. Every call except
 * Parent declares GenericError.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IFileServicePackage.AssignmentContextSeqHolder;
import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesMode;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHolder;
import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import org.omg.CORBA.StringHolder;

public interface IFileServiceOperations
{
    IWorkspace Parent();
    /**
     * ListFiles answers through seven holder arguments, from directory to attributes. Like
     * ListFilerefs, it takes a boolean[] info and may throw InvalidFieldMask.
     */
    void ListFiles(String folder, ListFilesMode mode, boolean[] info, StringHolder directory, StringSeqHolder entries, StringSeqHolder fullNames, TypeCategorySeqHolder typeandCategorySet, LongSeqHolder sizes, DateTimeSeqHolder dates, StringSeqHolder attributes) throws InvalidFieldMask, GenericError;
    void DeleteFile(String fileName) throws GenericError;
    String MakeDirectory(String existingDirectory, String newLinkName) throws GenericError;
    void RenameFile(String oldName, String newName) throws GenericError;
    String FullName(String directory, String logicalName) throws GenericError;
    void SplitName(String fullName, StringHolder directory, StringHolder baseName) throws GenericError;
    void ListFilerefs(boolean[] info, StringSeqHolder filerefs, AssignmentContextSeqHolder assignmentContexts, StringSeqHolder physicalPaths, StringSeqHolder assignContextIdentifiers) throws InvalidFieldMask, GenericError;
    /**
     * AssignFileref returns an IFileref and also passes an assign-context identifier back through
     * its StringHolder.
     */
    IFileref AssignFileref(String filerefName, String accessMethod, String physicalPath, String entryName, StringHolder assignContextIdentifier) throws GenericError;
    void DeassignFileref(String filerefName) throws GenericError;
    IFileref UseFileref(String filerefName) throws GenericError;

}
