/*
 * Four void callbacks, each taking one string and declaring no exceptions.
 */
package com.ralnoro.iom.SASEvents;

public interface ILibrefEventsOperations
{
    void MemberCreate(String MEMNAME);
    void MemberDelete(String MEMNAME);
    void MemberRename(String MEMNAME);
    void MemberReplace(String MEMNAME);

}
