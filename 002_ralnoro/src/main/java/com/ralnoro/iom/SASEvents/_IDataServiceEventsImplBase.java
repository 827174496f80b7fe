/*
 * Receives data service events as server-side requests: the ORB passes each one to invoke, which
 * looks the operation name up in a static table, unmarshals the single string argument and calls
 * the matching abstract method that a subclass supplies. Names missing from the table raise
 * BAD_OPERATION.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Dynamic skeleton for IDataServiceEvents: each event arrives as a request named after the operation.
 */
public abstract class _IDataServiceEventsImplBase extends org.omg.CORBA.DynamicImplementation implements IDataServiceEvents
{

    public _IDataServiceEventsImplBase ()
    {
        super();
    }

    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        IDataServiceEventsHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        // An operation name absent from the table, such as "Foo", is rejected with BAD_OPERATION
        // carrying that name.
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        switch ($method.intValue ())
        {
            case 0:  // LibraryAssign
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                // arguments() fills each Any in list order from the incoming request, so the
                // string can only be extracted after this call.
                $request.arguments ($params);
                this.LibraryAssign ($LIBREF.extract_string ());
                break;
            }

            case 1:  // LibraryDeassign
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LIBREF = _orb().create_any ();
                $LIBREF.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LIBREF", $LIBREF, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.LibraryDeassign ($LIBREF.extract_string ());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Maps operation names to switch cases; the numbers must match the case labels, and the static
     * block must stay after this declaration because static initializers run in textual order.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    static
    {
            _methodTable.put ("LibraryAssign", new java.lang.Integer (0));
            _methodTable.put ("LibraryDeassign", new java.lang.Integer (1));
    }

}
