/*
 * Joins IODSOperations with the CORBA object contract and the IDLEntity marker.
 */
package com.ralnoro.iom.SAS;

public interface IODS extends IODSOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
