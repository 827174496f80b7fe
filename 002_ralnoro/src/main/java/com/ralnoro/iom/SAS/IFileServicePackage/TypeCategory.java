/*
 * Two type categories, file (0) and directory (1), each one shared instance; value() gives the
 * code and from_int turns it back.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public final class TypeCategory implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _TypeCategoryFile = 0;
  public final static int _TypeCategoryDirectory = 1;

  // instances
  public final static TypeCategory TypeCategoryFile = new TypeCategory(_TypeCategoryFile);
  public final static TypeCategory TypeCategoryDirectory = new TypeCategory(_TypeCategoryDirectory);

  // methods
  public int value() {
    return _value;
  }

  public static TypeCategory from_int(int arg) {
    switch(arg) {
      case 0 : return TypeCategoryFile;
      case 1 : return TypeCategoryDirectory;
      // Only 0 and 1 map to a category; 2 throws BAD_PARAM with the range [0..1].
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 1 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private TypeCategory(int arg) {
    _value = arg;
  }

}
