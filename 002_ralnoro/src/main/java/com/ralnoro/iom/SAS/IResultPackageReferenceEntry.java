/*
 * Joins the reference entry operations with org.omg.CORBA.Object and IDLEntity.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageReferenceEntry extends IResultPackageReferenceEntryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
