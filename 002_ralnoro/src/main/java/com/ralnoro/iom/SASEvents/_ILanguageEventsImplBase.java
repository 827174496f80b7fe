/*
 * Receives language processing events as server-side requests: invoke finds the case number for
 * the operation name, unmarshals the arguments each event declares, from a string, an int or
 * nothing, and calls the subclass's matching method. Unknown names raise BAD_OPERATION; nothing is
 * returned to the caller.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Dynamic skeleton for ILanguageEvents: each event arrives as a request named after the operation.
 */
public abstract class _ILanguageEventsImplBase extends org.omg.CORBA.DynamicImplementation implements ILanguageEvents
{

    public _ILanguageEventsImplBase ()
    {
        super();
    }

    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        ILanguageEventsHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // "StepError" maps to 5 and reaches case 5; any name outside the six table keys gets
        // BAD_OPERATION instead.
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        switch ($method.intValue ())
        {
            case 0:  // ProcStart
            {
                // One string slot, declared as an input argument, which the ORB fills from the
                // request once arguments() runs.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $PROCEDURE = _orb().create_any ();
                $PROCEDURE.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("PROCEDURE", $PROCEDURE, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.ProcStart ($PROCEDURE.extract_string ());
                break;
            }

            case 1:  // SubmitComplete
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $elapsedMilliseconds = _orb().create_any ();
                // tk_long is the 32-bit IDL long, which extract_long returns as a Java int; a
                // reported 1500 milliseconds arrives as SubmitComplete(1500).
                $elapsedMilliseconds.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("elapsedMilliseconds", $elapsedMilliseconds, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                // Extraction must follow arguments(), since only that call puts the request's
                // value into the Any.
                this.SubmitComplete ($elapsedMilliseconds.extract_long ());
                break;
            }

            case 2:  // ProcComplete
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $PROCEDURE = _orb().create_any ();
                $PROCEDURE.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("PROCEDURE", $PROCEDURE, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.ProcComplete ($PROCEDURE.extract_string ());
                break;
            }

            case 3:  // DatastepStart
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // Even with no parameters the empty list is handed over, because the dynamic
                // skeleton interface expects arguments() once per request before the call
                // completes.
                $request.arguments ($params);
                this.DatastepStart ();
                break;
            }

            case 4:  // DatastepComplete
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);
                // Same empty-list handling as case 3, differing only in the method called.
                this.DatastepComplete ();
                break;
            }

            case 5:  // StepError
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);
                this.StepError ();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Names must match the requested operation strings exactly, and numbers must match the case
     * labels; the static block has to stay after this declaration since static initializers run in
     * textual order.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    static
    {
            _methodTable.put ("ProcStart", new java.lang.Integer (0));
            _methodTable.put ("SubmitComplete", new java.lang.Integer (1));
            _methodTable.put ("ProcComplete", new java.lang.Integer (2));
            _methodTable.put ("DatastepStart", new java.lang.Integer (3));
            _methodTable.put ("DatastepComplete", new java.lang.Integer (4));
            _methodTable.put ("StepError", new java.lang.Integer (5));
    }

}
