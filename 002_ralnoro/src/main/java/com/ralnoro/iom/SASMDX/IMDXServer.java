/*
 * Joins the IMDXServer operations with CORBA object and IDL entity typing.
 */
package com.ralnoro.iom.SASMDX;

public interface IMDXServer extends IMDXServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
