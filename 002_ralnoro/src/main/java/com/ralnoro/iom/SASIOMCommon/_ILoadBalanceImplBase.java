/*
 * Dispatches incoming dynamic CORBA requests for the ILoadBalance interface to the abstract
 * methods a subclass implements. invoke maps the operation name to a case number through the
 * static _methodTable. For that case it declares each parameter's type in an NVList, lets the
 * request fill the in values, calls the matching method, and writes results into out values or the
 * reply. A GenericError from an operation is returned to the caller as a user exception instead of
 * escaping invoke. The table keys and the switch case numbers must stay in step.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class _ILoadBalanceImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.ILoadBalance
{

    // Constructor
    public _ILoadBalanceImplBase ()
    {
        super();
    }

    /**
     * Reports the repository ids this servant answers to; the single entry comes from
     * ILoadBalanceHelper.
     */
    public String[] _ids ()
    { return __ids; }

    /**
     * Filled once at class load and shared by every instance.
     */
    private static String[] __ids = {
        com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // quick lookup of operation
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        // Names absent from the table, including misspelt ones, are rejected with BAD_OPERATION
        // carrying the operation name, before any argument is read.
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        // Each case number matches an entry put into _methodTable in the static block below;
        // changing one without the other routes requests to the wrong operation.
        switch ($method.intValue ())
        {
            case 0:  // SASIOMCommon/ILoadBalance/AddLoadBalancer
            {
                // The list starts empty and gets one Any per parameter, in the operation's
                // declared order. The type set on each Any tells the ORB how to decode it.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $pILoadBalance = _orb().create_any ();
                $pILoadBalance.type (com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.type ());
                $params.add_value ("pILoadBalance", $pILoadBalance, org.omg.CORBA.ARG_IN.value);
                // arguments fills the in values from the request, so extraction must come after
                // this call; before it the Any holds no value yet.
                $request.arguments ($params);

                com.ralnoro.iom.SASIOMCommon.ILoadBalance pILoadBalance = com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.extract ($pILoadBalance);
                try
                {
                    this.AddLoadBalancer (pILoadBalance );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    // A GenericError becomes the reply's exception, encoded by its helper, so the
                    // client receives it instead of invoke throwing. Other exceptions are not
                    // caught here and leave invoke.
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 1:  // SASIOMCommon/ILoadBalance/ServerChanged
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $xmlInfo = _orb().create_any ();
                // A string in parameter needs only the primitive string type code.
                $xmlInfo.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("xmlInfo", $xmlInfo, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);

                String xmlInfo;

                xmlInfo = $xmlInfo.extract_string ();
                try
                {
                    this.ServerChanged (xmlInfo );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 2:  // SASIOMCommon/ILoadBalance/GetServerProperties
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $strXMLServerProperties = _orb().create_any ();
                $strXMLServerProperties.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                // ARG_OUT marks a value the ORB sends back after invoke returns, so this Any is
                // filled only after the call succeeds.
                $params.add_value ("strXMLServerProperties", $strXMLServerProperties, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                // The holder gives the method somewhere to store its output; its value stays unset
                // until the method assigns it.
                org.omg.CORBA.StringHolder strXMLServerProperties;
                strXMLServerProperties = new org.omg.CORBA.StringHolder ();

                try
                {
                    this.GetServerProperties (strXMLServerProperties );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    // Leaving the case here skips filling the out Any, so a failed call sends only
                    // the exception.
                    break;
                }
                // Copies the holder's string into the out Any registered above.
                $strXMLServerProperties.insert_string (strXMLServerProperties.value);
                break;
            }

            case 3:  // SASIOMCommon/ILoadBalance/LBInfoChanged
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // Three in parameters are registered in the order serverID, longHint, strHint; the
                // NVList order must match the operation's parameter order for decoding to line up.
                org.omg.CORBA.Any $a_serverID = _orb().create_any ();
                $a_serverID.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("serverID", $a_serverID, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $a_longHint = _orb().create_any ();
                // IDL long maps to Java int, so extract_long below returns an int.
                $a_longHint.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("longHint", $a_longHint, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $a_strHint = _orb().create_any ();
                $a_strHint.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("strHint", $a_strHint, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);

                String a_serverID;
                int a_longHint;
                String a_strHint;

                a_serverID = $a_serverID.extract_string ();
                a_longHint = $a_longHint.extract_long ();
                a_strHint = $a_strHint.extract_string ();
                try
                {
                    this.LBInfoChanged (a_serverID, a_longHint, a_strHint );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 4:  // SASIOMCommon/ILoadBalance/Ping
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // The spawner id is the only argument. Ping returns nothing, so on success no
                // result or out value is set.
                org.omg.CORBA.Any $a_spawnerID = _orb().create_any ();
                $a_spawnerID.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("spawnerID", $a_spawnerID, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);

                String a_spawnerID;

                a_spawnerID = $a_spawnerID.extract_string ();
                try
                {
                    this.Ping (a_spawnerID );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 5:  // SASIOMCommon/ILoadBalance/_get_LoadBalanceID
            {
                // An attribute getter takes no arguments, but arguments is still called with an
                // empty list before set_result.
                $request.arguments (_orb ().create_list (0));

                // No try block here, so any exception from LoadBalanceID leaves invoke instead of
                // being mapped like GenericError.
                String $result = this.LoadBalanceID ();

                // output result
                org.omg.CORBA.Any $any = _orb ().create_any ();
                $any.insert_string ($result);
                // The value goes back as the operation result, not as an out parameter.
                $request.set_result ($any);
                break;
            }

            case 6:  // SASIOMCommon/ILoadBalance/SpwStartServer
            {
                // Mixes two in parameters (serverID, port) with two out ones (active, srvuuid).
                // All four are registered before arguments so the ORB knows the full signature.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $a_serverID = _orb().create_any ();
                $a_serverID.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("serverID", $a_serverID, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $a_port = _orb().create_any ();
                $a_port.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("port", $a_port, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $a_active = _orb().create_any ();
                $a_active.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("active", $a_active, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $srvuuid = _orb().create_any ();
                // The UUID type code comes from its helper rather than from a primitive type.
                $srvuuid.type (com.ralnoro.iom.SASIOMDefs.UUIDHelper.type ());
                $params.add_value ("srvuuid", $srvuuid, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                String a_serverID;
                int a_port;
                org.omg.CORBA.BooleanHolder a_active;
                com.ralnoro.iom.SASIOMDefs.UUIDHolder srvuuid;

                a_serverID = $a_serverID.extract_string ();
                a_port = $a_port.extract_long ();
                // Out holders start at their defaults, false for the boolean, and are filled by
                // SpwStartServer.
                a_active = new org.omg.CORBA.BooleanHolder ();
                srvuuid = new com.ralnoro.iom.SASIOMDefs.UUIDHolder ();

                try
                {
                    this.SpwStartServer (a_serverID, a_port, a_active, srvuuid );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    // On failure neither out value is filled.
                    break;
                }
                // Both out Anys are filled only on success, in the order they were declared.
                $a_active.insert_boolean (a_active.value);
                com.ralnoro.iom.SASIOMDefs.UUIDHelper.insert ($srvuuid, srvuuid.value);
                break;
            }

            case 7:  // SASIOMCommon/ILoadBalance/GetResponseTime
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // Takes a connection id in and returns a double response time out, through a
                // DoubleHolder that starts at 0.0.
                org.omg.CORBA.Any $a_connID = _orb().create_any ();
                $a_connID.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("connID", $a_connID, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $respTime = _orb().create_any ();
                $respTime.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_double));
                $params.add_value ("respTime", $respTime, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                String a_connID;
                org.omg.CORBA.DoubleHolder respTime;

                a_connID = $a_connID.extract_string ();
                respTime = new org.omg.CORBA.DoubleHolder ();

                try
                {
                    this.GetResponseTime (a_connID, respTime );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                // Copies the time into the out Any only after the call returns normally.
                $respTime.insert_double (respTime.value);
                break;
            }

            // Only reached if the table held a number without a case; the request would then get
            // neither a result nor an exception.
            default:
                break;
        }
    }

    // Initialize hashtable that relates Request operations(methods)
    // for this class with an integer for quick switching
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    /**
     * Runs once at class load and fills the table before invoke can use it. Keys must equal what
     * ServerRequest.operation returns, with attribute reads prefixed _get_, and values are the
     * case numbers in invoke.
     */
    static
    {
{
            _methodTable.put ("AddLoadBalancer", new java.lang.Integer (0));
            _methodTable.put ("ServerChanged", new java.lang.Integer (1));
            _methodTable.put ("GetServerProperties", new java.lang.Integer (2));
            _methodTable.put ("LBInfoChanged", new java.lang.Integer (3));
            _methodTable.put ("Ping", new java.lang.Integer (4));
            _methodTable.put ("_get_LoadBalanceID", new java.lang.Integer (5));
            _methodTable.put ("SpwStartServer", new java.lang.Integer (6));
            _methodTable.put ("GetResponseTime", new java.lang.Integer (7));
        }
    }

}
