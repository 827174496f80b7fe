/*
 * Java type for a remote IFileService object, usable as a CORBA reference.
 */
package com.ralnoro.iom.SAS;

public interface IFileService extends IFileServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
