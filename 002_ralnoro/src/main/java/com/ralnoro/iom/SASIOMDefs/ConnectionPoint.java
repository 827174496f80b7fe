/*
 * Joins the connection point operations with the CORBA object and IDL entity types.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface ConnectionPoint extends ConnectionPointOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
