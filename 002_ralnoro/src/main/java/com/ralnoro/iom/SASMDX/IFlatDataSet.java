/*
 * Joins the IFlatDataSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IFlatDataSet extends IFlatDataSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
