package com.ralnoro.iom.SAS;

/**
 * Client stub for IBinaryStream. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IBinaryStream extends org.omg.CORBA.portable.ObjectImpl implements IBinaryStream
{
  private static String[] __ids = {
    IBinaryStreamHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

}
