/*
 * Three fixed file spec kinds, each a single shared instance holding its int code 0, 1 or 2;
 * value() and from_int convert between an instance and its code.
 */
package com.ralnoro.iom.SAS;

public final class FileSpecType implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _FileSpecTypeFilename = 0;
  public final static int _FileSpecTypeFileref = 1;
  public final static int _FileSpecTypeDirectory = 2;

  // instances
  public final static FileSpecType FileSpecTypeFilename = new FileSpecType(_FileSpecTypeFilename);
  public final static FileSpecType FileSpecTypeFileref = new FileSpecType(_FileSpecTypeFileref);
  public final static FileSpecType FileSpecTypeDirectory = new FileSpecType(_FileSpecTypeDirectory);

  // methods
  public int value() {
    return _value;
  }

  public static FileSpecType from_int(int arg) {
    switch(arg) {
      case 0 : return FileSpecTypeFilename;
      case 1 : return FileSpecTypeFileref;
      case 2 : return FileSpecTypeDirectory;
      // Any code outside 0 to 2, e.g. 3 or -1, throws BAD_PARAM rather than returning null.
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private FileSpecType(int arg) {
    // Private, so only the three constants exist and == compares kinds.
    _value = arg;
  }

}
