/*
 * Advise passes a handle back through the IntHolder; Unadvise takes an int handle.
 */
package com.ralnoro.iom.SASIOMDefs;

public interface ConnectionPointOperations
{
    void Advise(org.omg.CORBA.Object obj, org.omg.CORBA.IntHolder handle);
    void Unadvise(int handle);

}
