/*
 * Wraps a CreateObjectFailedLogon so it can be passed as an out or inout value. Reading, writing
 * and the TypeCode lookup are all passed on to CreateObjectFailedLogonHelper.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

/**
 * Holder class for CreateObjectFailedLogon
 */
public final class CreateObjectFailedLogonHolder implements org.omg.CORBA.portable.Streamable {
  public com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon value = null;

  /**
   * The value stays null until it is set or filled by _read.
   */
  public CreateObjectFailedLogonHolder() { }

  public CreateObjectFailedLogonHolder(CreateObjectFailedLogon value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = CreateObjectFailedLogonHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out) {
    CreateObjectFailedLogonHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return CreateObjectFailedLogonHelper.type();
  }
}
