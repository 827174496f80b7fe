/*
 * Reference type for the operations declared in IHostSystemOperations.
 */
package com.ralnoro.iom.SAS;

public interface IHostSystem extends IHostSystemOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
