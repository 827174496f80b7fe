/*
 * Four void callbacks, each taking two strings and declaring no exceptions;
 * _IDataServiceMemEventsImplBase dispatches incoming requests to them.
 */
package com.ralnoro.iom.SASEvents;

public interface IDataServiceMemEventsOperations
{
    void MemberCreate(String LIBREF, String MEMNAME);
    void MemberDelete(String LIBREF, String MEMNAME);
    void MemberReplace(String LIBREF, String MEMNAME);
    void MemberRename(String LIBREF, String MEMNAME);

}
