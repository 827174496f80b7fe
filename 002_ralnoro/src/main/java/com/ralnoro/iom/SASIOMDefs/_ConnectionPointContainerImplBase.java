/*
 * Dispatches incoming dynamic requests for the connection point container interface to the
 * abstract FindConnectionPoint method that a subclass supplies. invoke looks the operation name up
 * in a shared static table and builds a typed argument list from the helper type codes. It then
 * lets the ORB fill that list, calls the subclass, and writes the out result back into the same
 * Any the ORB reads for the reply.
 */
package com.ralnoro.iom.SASIOMDefs;

public abstract class _ConnectionPointContainerImplBase extends org.omg.CORBA.DynamicImplementation
                    implements com.ralnoro.iom.SASIOMDefs.ConnectionPointContainer
{
  // Constructor
  public _ConnectionPointContainerImplBase ()
  {
    super ();
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids [] = {
    com.ralnoro.iom.SASIOMDefs.ConnectionPointContainerHelper.id ()
  };

  public java.lang.String [] _ids () { return _type_ids; }

  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("FindConnectionPoint", new java.lang.Integer (0));
  }

  public void invoke (org.omg.CORBA.ServerRequest $req)
  {
    java.lang.Integer method = (java.lang.Integer)_methods.get ($req.operation ());
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ($req.operation ());
    switch (method.intValue ())
    {
      case 0:  // SASIOMDefs/ConnectionPointContainer/FindConnectionPoint
      {
        org.omg.CORBA.NVList _list = _orb().create_list (0);
        org.omg.CORBA.Any _iid = _orb().create_any ();
        _iid.type (com.ralnoro.iom.SASIOMDefs.CP_IDHelper.type ());
        _list.add_value ("iid", _iid, org.omg.CORBA.ARG_IN.value);
        org.omg.CORBA.Any _obj = _orb().create_any ();
        _obj.type (com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.type ());
        _list.add_value ("obj", _obj, org.omg.CORBA.ARG_OUT.value);
        // The ORB decodes the incoming value into _iid only during this call, so the extraction
        // below must come after it.
        $req.arguments (_list);
        com.ralnoro.iom.SASIOMDefs.CP_ID iid = com.ralnoro.iom.SASIOMDefs.CP_IDHelper.extract (_iid);
        com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder obj = new com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder ();
        this.FindConnectionPoint (iid, obj);
        // Writing into _obj after the servant returns is what puts the result in the reply,
        // because the list holds that same Any.
        com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.insert (_obj, obj.value);
        break;
      }

      default:
        break;
    }
  }
} // class _ConnectionPointContainerImplBase
