/*
 * Reference type for the operations declared in ILibrefOperations.
 */
package com.ralnoro.iom.SAS;

public interface ILibref extends ILibrefOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
