/*
 * Receives library member events as server-side requests and hands each to the abstract method a
 * subclass implements. invoke turns the operation name into a case number through the static
 * table, builds a two-entry argument list with string TypeCodes, lets the ORB fill it from the
 * request, then calls the method with the two extracted strings. Unknown names raise
 * BAD_OPERATION, and since every operation returns void no result is set.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Dynamic skeleton for IDataServiceMemEvents: each event arrives as a request named after the operation.
 */
public abstract class _IDataServiceMemEventsImplBase extends org.omg.CORBA.DynamicImplementation implements IDataServiceMemEvents
{

    public _IDataServiceMemEventsImplBase ()
    {
        super();
    }

    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        IDataServiceMemEventsHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // Lookup is by exact, case-sensitive operation name; for example "MemberDelete" yields 1
        // and selects case 1, while "memberdelete" finds nothing.
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        switch ($method.intValue ())
        {
            case 0:  // MemberCreate
            {
                // Each case starts from an empty NVList and appends one Any per parameter; LIBREF
                // must come before MEMNAME because the ORB decodes the request's values by
                // position, the names being labels only.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                // Setting the string TypeCode before arguments() tells the ORB how to decode this
                // slot; an Any left untyped would not match the incoming string.
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $MEMNAME = _orb().create_any ();
                $MEMNAME.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("MEMNAME", $MEMNAME, org.omg.CORBA.ARG_IN.value);
                // After this call both Anys hold the request's values; before it they carry only a
                // TypeCode and no string to extract.
                $request.arguments ($params);
                // The callbacks return void, so nothing is written back to the request afterwards.
                this.MemberCreate ($LIBREF.extract_string (), $MEMNAME.extract_string ());
                break;
            }

            // Cases 1 to 3 repeat the same LIBREF, MEMNAME unmarshalling and differ only in the
            // method they call.
            case 1:  // MemberDelete
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $MEMNAME = _orb().create_any ();
                $MEMNAME.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("MEMNAME", $MEMNAME, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.MemberDelete ($LIBREF.extract_string (), $MEMNAME.extract_string ());
                break;
            }

            case 2:  // MemberReplace
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $MEMNAME = _orb().create_any ();
                $MEMNAME.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("MEMNAME", $MEMNAME, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.MemberReplace ($LIBREF.extract_string (), $MEMNAME.extract_string ());
                break;
            }

            case 3:  // MemberRename
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $MEMNAME = _orb().create_any ();
                $MEMNAME.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("MEMNAME", $MEMNAME, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.MemberRename ($LIBREF.extract_string (), $MEMNAME.extract_string ());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Operation name to case number; each number must equal a case label in invoke, and the static
     * block below must follow this field because static initializers run in textual order.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    static
    {
            _methodTable.put ("MemberCreate", new java.lang.Integer (0));
            _methodTable.put ("MemberDelete", new java.lang.Integer (1));
            _methodTable.put ("MemberReplace", new java.lang.Integer (2));
            _methodTable.put ("MemberRename", new java.lang.Integer (3));
    }

}
