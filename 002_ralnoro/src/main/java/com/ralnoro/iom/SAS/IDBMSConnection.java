/*
 * CORBA object reference type whose operations interface declares no methods.
 */
package com.ralnoro.iom.SAS;

public interface IDBMSConnection extends IDBMSConnectionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
