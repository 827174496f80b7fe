/*
 * Carries a CreateObjectFailed for out and inout parameters. _read and _write hand the value to
 * CreateObjectFailedHelper, so the stream layout is the id followed by the details, and _type
 * returns that helper's cached TypeCode.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

/**
 * Holder class for CreateObjectFailed
 */
public final class CreateObjectFailedHolder implements org.omg.CORBA.portable.Streamable {
  public com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed value = null;

  public CreateObjectFailedHolder() { }

  public CreateObjectFailedHolder(CreateObjectFailed value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = CreateObjectFailedHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out) {
    CreateObjectFailedHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return CreateObjectFailedHelper.type();
  }
}
