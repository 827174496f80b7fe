/*
 * Dispatches dynamic CORBA requests for the ILocale interface, whose only table entries read and
 * write the LocaleName attribute. invoke looks the operation up in _methodTable, registers any
 * argument types, lets the request decode them, and calls the matching LocaleName overload.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class _ILocaleImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.ILocale
{

    // Constructor
    public _ILocaleImplBase ()
    {
        super();
    }

    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        com.ralnoro.iom.SASIOMCommon.ILocaleHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // quick lookup of operation
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        // Anything other than the two attribute operations is rejected with BAD_OPERATION.
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        switch ($method.intValue ())
        {
            case 0:  // SASIOMCommon/ILocale/_get_LocaleName
            {
                $request.arguments (_orb ().create_list (0));

                // The getter's string is returned as the reply result. Nothing is caught, so an
                // exception from it leaves invoke.
                String $result = this.LocaleName ();

                // output result
                org.omg.CORBA.Any $any = _orb ().create_any ();
                $any.insert_string ($result);
                $request.set_result ($any);
                break;
            }

            case 1:  // SASIOMCommon/ILocale/_set_LocaleName
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $LocaleName = _orb().create_any ();
                $LocaleName.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("LocaleName", $LocaleName, org.omg.CORBA.ARG_IN.value);
                // The new name arrives as the single in value and is passed to the one-argument
                // LocaleName; the setter sends back no result.
                $request.arguments ($params);

                String LocaleName = $LocaleName.extract_string ();

                this.LocaleName (LocaleName );
                break;
            }

            default:
                break;
        }
    }

    // Initialize hashtable that relates Request operations(methods)
    // for this class with an integer for quick switching
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    /**
     * Maps the two attribute operation names to the case numbers used by invoke; filled once at
     * class load.
     */
    static
    {
{
            _methodTable.put ("_get_LocaleName", new java.lang.Integer (0));
            _methodTable.put ("_set_LocaleName", new java.lang.Integer (1));
        }
    }

}
