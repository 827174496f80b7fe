/*
 * Joins the session operations with CORBA object identity, so references can be marshalled.
 */
package com.ralnoro.iom.SASMDX;

public interface ISession extends ISessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
