/*
 * Declares no operations, so IResultPackage adds only what org.omg.CORBA.Object provides.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageOperations
{

}
