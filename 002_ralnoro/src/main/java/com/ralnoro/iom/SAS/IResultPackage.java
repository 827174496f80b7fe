/*
 * Joins IResultPackageOperations with org.omg.CORBA.Object and the IDLEntity marker.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackage extends IResultPackageOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
