/*
 * Joins the ODS event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface IODSEvents extends IODSEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
