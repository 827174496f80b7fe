/*
 * Marshals msgStruct, a struct whose only member is the error_msg string. Unlike the exception
 * helpers, read and write carry no repository id, so the wire form is just that one string. This
 * is why the exception helpers can place it directly after their own id. type() builds the struct
 * TypeCode once from the primitive string TypeCode and caches it.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for msgStruct
 */
public abstract class msgStructHelper {

  private static TypeCode _type = null;

  public static msgStruct read(InputStream in) {
    msgStruct s = new msgStruct();
    s.error_msg = in.read_string();
    return s;
  }

  public static void write(OutputStream out, msgStruct s) {
    out.write_string(s.error_msg);
  }

  public static void insert(Any a, msgStruct s) {
    OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(), type());
  }

  public static msgStruct extract(Any a) {
    // TypeCode.equal is used here, so the Any must hold exactly this struct type.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(a.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      StructMember[] members = new StructMember[1];
      members[0] = new StructMember
        ("error_msg", _orb().get_primitive_tc(TCKind.tk_string), null);
      _type = _orb().create_struct_tc(id(),"msgStruct",members);
    }
    return _type;
  }

  public static String id() {
    return "IDL:SASIOMDefs/IIOMFactory/msgStruct:1.0";
  }

  private static ORB _orb() {
    return ORB.init();
  }
}
