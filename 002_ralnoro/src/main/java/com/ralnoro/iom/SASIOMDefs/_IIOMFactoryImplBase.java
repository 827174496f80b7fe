/*
 * Turns dynamic requests for the object factory into calls on the abstract CreateObject and
 * CreateObjectWithUserID methods of a subclass. invoke resolves the operation name through a
 * static table and decodes any string arguments. It then sets the returned object reference as the
 * reply result. When the subclass throws one of the declared user exceptions, it packs that
 * exception into an Any and sets it as the reply exception instead. In both operations, invoke
 * returns right after setting an exception, so no result is also set on the same request.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class _IIOMFactoryImplBase extends org.omg.CORBA.DynamicImplementation
                    implements com.ralnoro.iom.SASIOMDefs.IIOMFactory
{
  // Constructor
  public _IIOMFactoryImplBase ()
  {
    super ();
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids [] = {
    com.ralnoro.iom.SASIOMDefs.IIOMFactoryHelper.id ()
  };

  public java.lang.String [] _ids () { return _type_ids; }

  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("CreateObject", new java.lang.Integer (0));
    _methods.put ("CreateObjectWithUserID", new java.lang.Integer (1));
  }

  public void invoke (org.omg.CORBA.ServerRequest $req)
  {
    java.lang.Integer method = (java.lang.Integer)_methods.get ($req.operation ());
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ($req.operation ());
    switch (method.intValue ())
    {
      case 0:  // SASIOMDefs/IIOMFactory/CreateObject
      {
        org.omg.CORBA.NVList _list = _orb().create_list (0);
        // CreateObject has no parameters, so an empty list is passed to the request before the
        // servant runs.
        $req.arguments (_list);
        org.omg.CORBA.Object $result;
        try
        {
          $result = this.CreateObject ();
        }
        catch (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed $ex)
        {
          org.omg.CORBA.Any $any = _orb().create_any ();
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.insert ($any, $ex);
          $req.set_exception ($any);
          // Returning here skips set_result, so the request carries the exception and not also a
          // result.
          return;
        }
        org.omg.CORBA.Any _result = _orb().create_any ();
        _result.insert_Object ($result);
        $req.set_result (_result);
        break;
      }

      case 1:  // SASIOMDefs/IIOMFactory/CreateObjectWithUserID
      {
        org.omg.CORBA.NVList _list = _orb().create_list (0);
        org.omg.CORBA.Any _id = _orb().create_any ();
        _id.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
        _list.add_value ("id", _id, org.omg.CORBA.ARG_IN.value);
        org.omg.CORBA.Any _password = _orb().create_any ();
        _password.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
        _list.add_value ("password", _password, org.omg.CORBA.ARG_IN.value);
        $req.arguments (_list);
        java.lang.String id = _id.extract_string ();
        java.lang.String password = _password.extract_string ();
        org.omg.CORBA.Object $result;
        try
        {
          $result = this.CreateObjectWithUserID (id, password);
        }
        catch (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed $ex)
        {
          org.omg.CORBA.Any $any = _orb().create_any ();
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.insert ($any, $ex);
          $req.set_exception ($any);
          return;
        }
        catch (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon $ex)
        {
          org.omg.CORBA.Any $any = _orb().create_any ();
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogonHelper.insert ($any, $ex);
          $req.set_exception ($any);
          return;
        }
        org.omg.CORBA.Any _result = _orb().create_any ();
        _result.insert_Object ($result);
        $req.set_result (_result);
        break;
      }

      default:
        break;
    }
  }
} // class _IIOMFactoryImplBase
