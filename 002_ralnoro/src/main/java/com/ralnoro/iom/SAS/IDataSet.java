/*
 * Ties IDataSetOperations to a CORBA object reference type, which IDataSetHelper narrows to.
 */
package com.ralnoro.iom.SAS;

public interface IDataSet extends IDataSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
