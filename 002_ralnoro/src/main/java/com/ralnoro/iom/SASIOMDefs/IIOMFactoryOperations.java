/*
 * Declares the factory's two creation calls; the variant that takes an id and a password can also
 * fail with CreateObjectFailedLogon.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface IIOMFactoryOperations
{
    org.omg.CORBA.Object CreateObject() throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed;
    org.omg.CORBA.Object CreateObjectWithUserID(java.lang.String id, java.lang.String password) throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed, com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon;

}
