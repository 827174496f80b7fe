/*
 * Carries an IServerStatus reference as an out or inout argument; _read and _write stream it
 * through IServerStatusHelper, and _type reports that helper's interface TypeCode.
 */
package com.ralnoro.iom.SASIOMCommon;

/**
 * Holder class for : IServerStatus
 *  
 */
public final class IServerStatusHolder implements org.omg.CORBA.portable.Streamable
{
  public IServerStatus value;
  
  // default constructor
  public IServerStatusHolder() { }
  
  // constructor
  public IServerStatusHolder(IServerStatus initial) 
    {
      value = initial;
    }    
      
  public void _read(org.omg.CORBA.portable.InputStream i)
    {
      value = IServerStatusHelper.read(i);
    };
  public void _write(org.omg.CORBA.portable.OutputStream o)
    {
      IServerStatusHelper.write(o, value);
    };
  public org.omg.CORBA.TypeCode _type() 
    {
      return IServerStatusHelper.type();
    };
    
}
