/*
 * Joins the writer operations with CORBA object and IDL entity types, adding nothing.
 */
package com.ralnoro.iom.SASCache;

public interface ICacheWriter extends ICacheWriterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
