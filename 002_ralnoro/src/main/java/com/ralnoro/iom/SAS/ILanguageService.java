/*
 * Reference type for the operations declared in ILanguageServiceOperations.
 */
package com.ralnoro.iom.SAS;

public interface ILanguageService extends ILanguageServiceOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
