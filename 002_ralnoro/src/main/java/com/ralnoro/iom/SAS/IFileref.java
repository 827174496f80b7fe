/*
 * Reference type whose operation set, IFilerefOperations, declares no methods.
 */
package com.ralnoro.iom.SAS;

public interface IFileref extends IFilerefOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
