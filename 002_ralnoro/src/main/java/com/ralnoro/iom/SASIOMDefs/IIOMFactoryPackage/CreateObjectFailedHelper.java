/*
 * Marshals the CreateObjectFailed exception to and from CORBA streams and Any values. write puts
 * the repository id string first, then the details struct through msgStructHelper. read expects
 * the same order and rejects a stream whose leading string differs. insert and extract both rely
 * on type(), which builds the exception TypeCode once and caches it in a static field.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for CreateObjectFailed
 */
public abstract class CreateObjectFailedHelper {

  private static TypeCode _type = null;

  public static CreateObjectFailed read(InputStream in) {
    // The id is read before any field, so a stream carrying a different exception fails here with
    // MARSHAL instead of having its bytes misread as details.
    if (!in.read_string().equals(id()))
      throw new org.omg.CORBA.MARSHAL("Mismatched repository id");
    CreateObjectFailed s = new CreateObjectFailed();
    s.details = msgStructHelper.read(in);
    return s;
  }

  public static void write(OutputStream out, CreateObjectFailed s) {
    out.write_string(id());
    msgStructHelper.write(out, s.details);
  }

  public static void insert(Any a, CreateObjectFailed s) {
    OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(), type());
  }

  public static CreateObjectFailed extract(Any a) {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(a.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      StructMember[] members = new StructMember[1];
      members[0] = new StructMember
        ("details", com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.msgStructHelper.type(), null);
      _type = _orb().create_exception_tc(id(),"CreateObjectFailed",members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:SASIOMDefs/IIOMFactory/CreateObjectFailed:1.0";
  }

  private static ORB _orb() {
    return ORB.init();
  }
}
