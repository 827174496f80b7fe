package com.ralnoro.iom.SAS;

/**
 * Client stub for IStoredProcessService. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IStoredProcessService extends org.omg.CORBA.portable.ObjectImpl implements IStoredProcessService
{
  private static String[] __ids = {
    IStoredProcessServiceHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

}
