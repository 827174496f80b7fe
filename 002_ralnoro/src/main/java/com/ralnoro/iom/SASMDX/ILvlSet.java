/*
 * Joins the ILvlSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface ILvlSet extends ILvlSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
