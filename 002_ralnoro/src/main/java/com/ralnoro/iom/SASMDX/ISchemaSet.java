/*
 * Joins the schema-set operations with CORBA object identity, so references can be marshalled.
 */
package com.ralnoro.iom.SASMDX;

public interface ISchemaSet extends ISchemaSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
