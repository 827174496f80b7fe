/*
 * Joins the workspace operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SAS;

public interface IWorkspace extends IWorkspaceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
