/*
 * Declares the calls on an IHostSystem reference: three read-only attributes mapped as no-argument
 * getters, and three operations that return data through holder arguments or a boolean result.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.DateTimeHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import org.omg.CORBA.StringHolder;

public interface IHostSystemOperations
{
    IUtilities Parent();
    org.omg.CORBA.Object Extensions();
    String DNSName();
    void GetInfo(StringSeqHolder whatInfo, VariableArray2dOfStringHolder info) throws GenericError;
    boolean GetEnv(String envVar, StringHolder value) throws GenericError;
    void ServerTime(DateTimeHolder gmtTime, DateTimeHolder localTime) throws GenericError;

}
