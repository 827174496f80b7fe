/*
 * Joins the IDimSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IDimSet extends IDimSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
