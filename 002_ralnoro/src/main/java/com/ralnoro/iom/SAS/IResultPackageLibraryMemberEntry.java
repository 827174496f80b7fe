/*
 * Joins the library member entry operations with org.omg.CORBA.Object and IDLEntity.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageLibraryMemberEntry extends IResultPackageLibraryMemberEntryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
