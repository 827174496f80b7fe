/*
 * Holds a msgStruct for out and inout parameters. Stream reads, writes and the TypeCode lookup go
 * to msgStructHelper, whose wire form is the error_msg string alone.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

/**
 * Holder class for msgStruct
 */
public final class msgStructHolder implements org.omg.CORBA.portable.Streamable {
  public com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.msgStruct value = null;

  public msgStructHolder() { }

  public msgStructHolder(msgStruct value) {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = msgStructHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out) {
    msgStructHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return msgStructHelper.type();
  }
}
