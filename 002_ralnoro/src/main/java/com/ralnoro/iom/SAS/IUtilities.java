/*
 * Joins IUtilitiesOperations with org.omg.CORBA.Object and the IDLEntity marker.
 */
package com.ralnoro.iom.SAS;

public interface IUtilities extends IUtilitiesOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
