/*
 * Serves dynamic requests for a connection point by mapping the operation names Advise and
 * Unadvise to indexes 0 and 1 and calling the matching abstract method that a subclass provides.
 * For each call it declares the expected parameters with primitive type codes and has the ORB
 * decode the request into them. It then copies any out value back into the Any registered in the
 * list.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class _ConnectionPointImplBase extends org.omg.CORBA.DynamicImplementation
                    implements com.ralnoro.iom.SASIOMDefs.ConnectionPoint
{
  // Constructor
  public _ConnectionPointImplBase ()
  {
    super ();
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids [] = {
    com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.id ()
  };

  public java.lang.String [] _ids () { return _type_ids; }

  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("Advise", new java.lang.Integer (0));
    _methods.put ("Unadvise", new java.lang.Integer (1));
  }

  public void invoke (org.omg.CORBA.ServerRequest $req)
  {
    java.lang.Integer method = (java.lang.Integer)_methods.get ($req.operation ());
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ($req.operation ());
    switch (method.intValue ())
    {
      case 0:  // SASIOMDefs/ConnectionPoint/Advise
      {
        org.omg.CORBA.NVList _list = _orb().create_list (0);
        org.omg.CORBA.Any _obj = _orb().create_any ();
        // Advise takes a plain object reference type code, so a reference to any CORBA object is
        // accepted here.
        _obj.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref));
        _list.add_value ("obj", _obj, org.omg.CORBA.ARG_IN.value);
        org.omg.CORBA.Any _handle = _orb().create_any ();
        _handle.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong));
        _list.add_value ("handle", _handle, org.omg.CORBA.ARG_OUT.value);
        // The Any values can be read only after the ORB has filled the list here.
        $req.arguments (_list);
        org.omg.CORBA.Object obj = _obj.extract_Object ();
        org.omg.CORBA.IntHolder handle = new org.omg.CORBA.IntHolder ();
        this.Advise (obj, handle);
        // The IDL unsigned long is carried in a Java int, so a handle of 4294967295 reads as -1;
        // the bits pass through unchanged in both directions.
        _handle.insert_ulong (handle.value);
        break;
      }

      case 1:  // SASIOMDefs/ConnectionPoint/Unadvise
      {
        org.omg.CORBA.NVList _list = _orb().create_list (0);
        org.omg.CORBA.Any _handle = _orb().create_any ();
        _handle.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong));
        _list.add_value ("handle", _handle, org.omg.CORBA.ARG_IN.value);
        $req.arguments (_list);
        int handle = _handle.extract_ulong ();
        this.Unadvise (handle);
        break;
      }

      default:
        break;
    }
  }
} // class _ConnectionPointImplBase
