/*
 * Joins the IMDDataSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IMDDataSet extends IMDDataSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
