/*
 * Joins the IMeasureSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IMeasureSet extends IMeasureSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
