/*
 * Streamable box for a jagged double[][]. _read replaces value with a new outer array and rows
 * built by VariableArray2dOfDoubleHelper, and _write sends value through that helper, so value and
 * every row must be non-null when written.
 */
package com.ralnoro.iom.SASIOMDefs;

public final class VariableArray2dOfDoubleHolder implements org.omg.CORBA.portable.Streamable
{
    public double[][] value = null;

    public VariableArray2dOfDoubleHolder ()
    {
    }

    public VariableArray2dOfDoubleHolder (double[][] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = VariableArray2dOfDoubleHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        VariableArray2dOfDoubleHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return VariableArray2dOfDoubleHelper.type ();
    }

}
