/*
 * Joins the ICubeSet operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface ICubeSet extends ICubeSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
