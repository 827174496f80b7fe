package com.ralnoro.iom.SAS;

/**
 * Client stub for IFileref. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IFileref extends org.omg.CORBA.portable.ObjectImpl implements IFileref
{
  private static String[] __ids = {
    IFilerefHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

}
