/*
 * Combines the status operations with CORBA Object, so a remote reference exposes them.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface IServerStatus extends IServerStatusOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
