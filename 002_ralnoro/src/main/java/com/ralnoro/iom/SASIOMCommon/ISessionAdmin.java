/*
 * Combines the session admin operations with CORBA Object, so a reference can be called remotely.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ISessionAdmin extends ISessionAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
