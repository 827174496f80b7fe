/*
 * Declares CreateSession, which takes a locale string and returns an ISession.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;

public interface IMDXServerOperations
{
    ISession CreateSession(String locale) throws GenericError;

}
