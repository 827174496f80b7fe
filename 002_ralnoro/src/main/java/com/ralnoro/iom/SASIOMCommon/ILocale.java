/*
 * Remote reference type that joins ILocaleOperations with CORBA object behaviour.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ILocale extends ILocaleOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
