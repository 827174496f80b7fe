/*
 * Proxy for IODS that exposes a single remote attribute, Parent, fetched through a dynamic CORBA
 * request.
 */
package com.ralnoro.iom.SAS;

import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

public class _portable_stub_IODS extends ObjectImpl implements IODS
{
  private static String[] __ids =
  {
    IODSHelper.id(),
  };

  @Override
  public String[] _ids()
  {
    return __ids;
  }

  @Override
  public IWorkspace Parent()
  {
    // Reads the Parent attribute through the _get_Parent operation and converts the reply into an
    // IWorkspace reference.
    Request request = _request("_get_Parent");
    request.set_return_type(IWorkspaceHelper.type());
    request.invoke();
    Exception ex = request.env().exception();
    if (null != ex)
      throw (SystemException)ex;
    return IWorkspaceHelper.extract(request.return_value());
  }

}
