/*
 * Declares Kill, which takes an int session process id and can throw GenericError.
 */
package com.ralnoro.iom.SASIOMCommon;

public interface ISessionControlOperations
{
    void Kill(int theSessionProcessID) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
