/*
 * Joins the cache service operations with CORBA object and IDL entity types, adding nothing.
 */
package com.ralnoro.iom.SASCache;

public interface ICacheService extends ICacheServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
