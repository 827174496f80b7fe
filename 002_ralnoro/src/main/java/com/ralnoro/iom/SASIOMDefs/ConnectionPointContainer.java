/*
 * Joins the container's operations with the CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface ConnectionPointContainer extends ConnectionPointContainerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
