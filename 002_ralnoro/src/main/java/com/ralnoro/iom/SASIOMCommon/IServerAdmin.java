/*
 * Remote reference type that joins IServerAdminOperations with CORBA object behaviour.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface IServerAdmin extends IServerAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
