/*
 * Combines Kill with CORBA Object, so a session control reference can be called remotely.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ISessionControl extends ISessionControlOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
