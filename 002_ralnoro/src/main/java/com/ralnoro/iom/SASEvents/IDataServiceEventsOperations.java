/*
 * Two void callbacks taking one string and declaring no exceptions; _IDataServiceEventsImplBase
 * dispatches incoming requests to them.
 */
package com.ralnoro.iom.SASEvents;

public interface IDataServiceEventsOperations
{
    void LibraryAssign(String LIBREF);
    void LibraryDeassign(String LIBREF);

}
