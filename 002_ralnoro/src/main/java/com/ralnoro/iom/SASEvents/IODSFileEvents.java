/*
 * Joins the ODS file event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface IODSFileEvents extends IODSFileEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
