/*
 * Joins the language event operations with CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASEvents;

public interface ILanguageEvents extends ILanguageEventsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
