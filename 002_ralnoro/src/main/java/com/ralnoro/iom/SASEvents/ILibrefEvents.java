/*
 * Joins the libref event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface ILibrefEvents extends ILibrefEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
