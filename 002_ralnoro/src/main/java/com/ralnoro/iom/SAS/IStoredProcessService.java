/*
 * Joins IStoredProcessServiceOperations with org.omg.CORBA.Object and IDLEntity.
 */
package com.ralnoro.iom.SAS;

public interface IStoredProcessService extends IStoredProcessServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
