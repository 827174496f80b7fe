/*
 * Marshals the CreateObjectFailedLogon exception with the same layout as CreateObjectFailed: its
 * repository id string, then one msgStruct written by msgStructHelper. read checks the leading id
 * and throws MARSHAL on a mismatch. extract checks the Any's TypeCode first and throws
 * BAD_TYPECODE if it differs. type() creates the exception TypeCode on its first call and keeps it
 * in a static field.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for CreateObjectFailedLogon
 */
public abstract class CreateObjectFailedLogonHelper {

  private static TypeCode _type = null;

  public static CreateObjectFailedLogon read(InputStream in) {
    if (!in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
    CreateObjectFailedLogon s = new CreateObjectFailedLogon();
    s.details = msgStructHelper.read(in);
    return s;
  }

  public static void write(OutputStream out, CreateObjectFailedLogon s) {
    out.write_string(id());
    msgStructHelper.write(out, s.details);
  }

  public static void insert(Any a, CreateObjectFailedLogon s) {
    OutputStream out = a.create_output_stream();
    write(out, s);
    // The bytes just written are read back into the Any together with this TypeCode, so a later
    // extract finds a matching type.
    a.read_value(out.create_input_stream(), type());
  }

  public static CreateObjectFailedLogon extract(Any a) {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(a.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      StructMember[] members = new StructMember[1];
      members[0] = new StructMember
        ("details", com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.msgStructHelper.type(), null);
      _type = _orb().create_exception_tc(id(),"CreateObjectFailedLogon",members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:SASIOMDefs/IIOMFactory/CreateObjectFailedLogon:1.0";
  }

  private static ORB _orb() {
    return ORB.init();
  }
}
