/*
 * Streamable wrapper for int[][] that takes encoding, decoding and its TypeCode from
 * VariableArray2dOfLongHelper. _read replaces value outright, and _write needs value and each row
 * to be non-null.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class VariableArray2dOfLongHolder implements org.omg.CORBA.portable.Streamable
{
    public int[][] value = null;

    public VariableArray2dOfLongHolder ()
    {
    }

    public VariableArray2dOfLongHolder (int[][] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = VariableArray2dOfLongHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        VariableArray2dOfLongHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return VariableArray2dOfLongHelper.type ();
    }

}
