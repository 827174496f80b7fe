/*
 * Type-safe set of two result set flags, CLOSE and NOCLOSE, made only through the private
 * constructor; toString gives the flag's name, and equals compares instances by identity.
 */
package com.ralnoro.iquery.execution2;

public class ResultSetFlag
{
    public static final ResultSetFlag CLOSE = new ResultSetFlag(
            "CLOSE");                                  // NON-NLS

    public static final ResultSetFlag NOCLOSE = new ResultSetFlag(
            "NOCLOSE");                                // NON-NLS

    private String _value = null;

    private ResultSetFlag(String val)
    {
        _value = val;
    }

    public String toString() 
    {
       return _value; 
    }    
}
