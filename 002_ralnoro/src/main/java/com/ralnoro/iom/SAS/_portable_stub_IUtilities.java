package com.ralnoro.iom.SAS;

/**
 * Client stub for IUtilities. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IUtilities extends org.omg.CORBA.portable.ObjectImpl implements IUtilities
{
  private static String[] __ids = {
    IUtilitiesHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

}
