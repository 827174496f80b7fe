/*
 * Declares the workspace calls. Only GetNewWorkspace and Close declare the GenericError user
 * exception.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IWorkspaceOperations
{
    IWorkspace GetNewWorkspace() throws GenericError;
    void Close() throws GenericError;
    String UniqueIdentifier();
    ILanguageService LanguageService();
    IDataService DataService();

}
