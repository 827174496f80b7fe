/*
 * Remote factory object type that combines the IIOMFactoryOperations calls with standard CORBA
 * object behaviour.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface IIOMFactory extends IIOMFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
