/*
 * Joins the reader operations with CORBA object and IDL entity types, adding no members.
 */
package com.ralnoro.iom.SASCache;

public interface ICacheReader extends ICacheReaderOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
