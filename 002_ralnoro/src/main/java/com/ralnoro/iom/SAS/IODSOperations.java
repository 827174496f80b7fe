/*
 * Declares a single operation, Parent, which returns an IWorkspace reference.
 */
package com.ralnoro.iom.SAS;

public interface IODSOperations
{
    IWorkspace Parent();

}
