/*
 * Joins the IMemSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IMemSet extends IMemSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
