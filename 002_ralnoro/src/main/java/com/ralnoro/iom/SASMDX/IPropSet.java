/*
 * Joins the property-set operations with CORBA object identity, so references can be marshalled.
 */
package com.ralnoro.iom.SASMDX;

public interface IPropSet extends IPropSetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
