/*
 * Wraps a two-dimensional ServerState array as a Streamable so it can travel as an out or inout
 * argument. _read replaces value with what VariableArray2dOfServerStateHelper decodes, _write
 * encodes value through that same helper, and _type reports that helper's type code.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class VariableArray2dOfServerStateHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null and is replaced, not filled in, by each _read.
   */
  public com.ralnoro.iom.SASIOMCommon.ServerState value[][] = null;

  public VariableArray2dOfServerStateHolder ()
  {
  }

  public VariableArray2dOfServerStateHolder (com.ralnoro.iom.SASIOMCommon.ServerState[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStateHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStateHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStateHelper.type ();
  }

}
