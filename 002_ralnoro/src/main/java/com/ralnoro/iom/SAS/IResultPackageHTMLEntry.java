/*
 * Joins the HTML entry operations with org.omg.CORBA.Object and IDLEntity.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageHTMLEntry extends IResultPackageHTMLEntryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
