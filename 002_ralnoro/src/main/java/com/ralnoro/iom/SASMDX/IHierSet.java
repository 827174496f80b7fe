/*
 * Joins the IHierSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IHierSet extends IHierSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
