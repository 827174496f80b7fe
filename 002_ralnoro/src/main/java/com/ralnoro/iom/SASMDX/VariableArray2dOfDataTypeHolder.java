/*
 * Carries a jagged DataType array as a holder argument, delegating its stream reading, writing and
 * type code to VariableArray2dOfDataTypeHelper.
 */
package com.ralnoro.iom.SASMDX;

public final class VariableArray2dOfDataTypeHolder implements org.omg.CORBA.portable.Streamable
{
    public DataType[][] value = null;

    public VariableArray2dOfDataTypeHolder ()
    {
    }

    public VariableArray2dOfDataTypeHolder (DataType[][] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with a newly read array rather than filling the existing one.
        value = VariableArray2dOfDataTypeHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        VariableArray2dOfDataTypeHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return VariableArray2dOfDataTypeHelper.type ();
    }

}
