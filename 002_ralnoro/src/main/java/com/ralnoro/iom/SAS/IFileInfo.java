/*
 * Java type for a remote IFileInfo object, usable as a CORBA reference.
 */
package com.ralnoro.iom.SAS;

public interface IFileInfo extends IFileInfoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
