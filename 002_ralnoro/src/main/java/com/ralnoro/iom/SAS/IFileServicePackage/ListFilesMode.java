/*
 * Three file listing modes as single shared instances with codes 0 to 2; from_int maps a code back
 * to the very instance that value() came from, so modes compare with ==.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public final class ListFilesMode implements org.omg.CORBA.portable.IDLEntity {
  // constants
  public final static int _ListFilesModeAll = 0;
  public final static int _ListFilesModeFiles = 1;
  public final static int _ListFilesModeDirectories = 2;

  // instances
  public final static ListFilesMode ListFilesModeAll = new ListFilesMode(_ListFilesModeAll);
  public final static ListFilesMode ListFilesModeFiles = new ListFilesMode(_ListFilesModeFiles);
  public final static ListFilesMode ListFilesModeDirectories = new ListFilesMode(_ListFilesModeDirectories);

  // methods
  public int value() {
    return _value;
  }

  public static ListFilesMode from_int(int arg) {
    switch(arg) {
      case 0 : return ListFilesModeAll;
      case 1 : return ListFilesModeFiles;
      case 2 : return ListFilesModeDirectories;
      // A code above 2 or below 0 throws BAD_PARAM, and the message names the range, e.g. "Enum
      // out of range: [0..2]: 5".
      default: throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0.." + 2 + "]: " + arg);
    }

  }

  // data members
  private int _value = 0;

  // private constructor
  private ListFilesMode(int arg) {
    _value = arg;
  }

}
