/*
 * Carries a two-dimensional ServerStatusSoftwareInfoIndex array through CORBA out and inout
 * parameters. It hands all encoding, decoding and type reporting to
 * VariableArray2dOfServerStatusSoftwareInfoIndexHelper, so the layout here always matches that
 * helper's.
 */
package com.ralnoro.iom.SASIOMCommon;

public final class VariableArray2dOfServerStatusSoftwareInfoIndexHolder implements org.omg.CORBA.portable.Streamable
{
  public com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex value[][] = null;

  public VariableArray2dOfServerStatusSoftwareInfoIndexHolder ()
  {
  }

  public VariableArray2dOfServerStatusSoftwareInfoIndexHolder (com.ralnoro.iom.SASIOMCommon.ServerStatusSoftwareInfoIndex[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the held array with a freshly decoded one rather than filling the existing array.
    value = com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStatusSoftwareInfoIndexHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStatusSoftwareInfoIndexHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.ralnoro.iom.SASIOMCommon.VariableArray2dOfServerStatusSoftwareInfoIndexHelper.type ();
  }

}
