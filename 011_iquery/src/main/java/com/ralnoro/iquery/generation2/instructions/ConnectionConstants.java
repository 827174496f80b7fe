package com.ralnoro.iquery.generation2.instructions;

/**
 * Defines XML constants for types of connections supported by the 
 * system.
 */
public interface ConnectionConstants
{
    /**
     * Exact connection type strings, including the embedded spaces.
     */
    public final static String SAS_IT = "SAS IT";
    public final static String SAS_CONNECT = "SAS CONNECT";
    public final static String SAS_SHARE = "SAS SHARE";
    public final static String JDBC = "JDBC";
}
