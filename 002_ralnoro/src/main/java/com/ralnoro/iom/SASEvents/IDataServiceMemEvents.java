/*
 * Joins the member event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface IDataServiceMemEvents extends IDataServiceMemEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
