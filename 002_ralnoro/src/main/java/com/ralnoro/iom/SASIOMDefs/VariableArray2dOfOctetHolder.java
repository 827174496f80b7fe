/*
 * Carries a jagged byte[][] as a Streamable and takes its wire form and TypeCode from
 * VariableArray2dOfOctetHelper. _read installs a freshly read array, and _write sends the current
 * value, which must not be null.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class VariableArray2dOfOctetHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[][] value = null;

    public VariableArray2dOfOctetHolder ()
    {
    }

    public VariableArray2dOfOctetHolder (byte[][] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = VariableArray2dOfOctetHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        VariableArray2dOfOctetHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return VariableArray2dOfOctetHelper.type ();
    }

}
