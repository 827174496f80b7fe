/*
 * Joins the data service event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface IDataServiceEvents extends IDataServiceEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
