/*
 * Dispatches dynamic CORBA requests for the IServerAdmin interface to the abstract administrative
 * methods a subclass supplies. invoke looks up the operation name in the static _methodTable,
 * describes the parameters in an NVList, has the request decode the in values, calls the method,
 * and then copies out-holder values into the reply. GenericError, and for JnlAccess three more
 * specific exceptions, are turned into reply exceptions, and a caught exception breaks out before
 * any out value is filled. The attribute getters and the setter catch nothing.
 */
package com.ralnoro.iom.SASIOMCommon;

public abstract class _IServerAdminImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.IServerAdmin
{

    // Constructor
    public _IServerAdminImplBase ()
    {
        super();
    }

    /**
     * Returns the single repository id taken from IServerAdminHelper, shared by every instance.
     */
    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        com.ralnoro.iom.SASIOMCommon.IServerAdminHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // quick lookup of operation
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        // An operation not in the table fails with BAD_OPERATION naming it, before any argument is
        // decoded.
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        // Case numbers 0 to 12 line up with the entries put into _methodTable in the static block;
        // the two must change together.
        switch ($method.intValue ())
        {
            case 0:  // SASIOMCommon/IServerAdmin/ServerAdminStart
            {
                // Cases 0 to 4 take no parameters, yet arguments is still called with an empty
                // list, as in every other case.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    this.ServerAdminStart ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    // A GenericError is encoded through its helper and set as the reply exception,
                    // so the caller sees it as a user exception and invoke returns normally.
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 1:  // SASIOMCommon/IServerAdmin/ServerAdminStop
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    this.ServerAdminStop ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 2:  // SASIOMCommon/IServerAdmin/ServerAdminDeferredStop
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    // Same shape as the stop case: no arguments, no result, and only GenericError
                    // mapped.
                    this.ServerAdminDeferredStop ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 3:  // SASIOMCommon/IServerAdmin/ServerAdminPause
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    // These control calls return nothing on success, so the reply is empty unless
                    // an exception was set.
                    this.ServerAdminPause ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 4:  // SASIOMCommon/IServerAdmin/ServerAdminContinue
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    this.ServerAdminContinue ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 5:  // SASIOMCommon/IServerAdmin/_get_ServerAdminUniqueID
            {
                // The attribute getters in cases 5 and 6 reply through set_result with an empty
                // argument list. They have no try block, so any exception escapes invoke.
                $request.arguments (_orb ().create_list (0));

                String $result = this.ServerAdminUniqueID ();

                // output result
                org.omg.CORBA.Any $any = _orb ().create_any ();
                $any.insert_string ($result);
                $request.set_result ($any);
                break;
            }

            case 6:  // SASIOMCommon/IServerAdmin/_get_ServerAdminName
            {
                $request.arguments (_orb ().create_list (0));

                String $result = this.ServerAdminName ();

                // output result
                org.omg.CORBA.Any $any = _orb ().create_any ();
                $any.insert_string ($result);
                $request.set_result ($any);
                break;
            }

            case 7:  // SASIOMCommon/IServerAdmin/_set_ServerAdminName
            {
                // Setting the name decodes one string in value and passes it to the one-argument
                // ServerAdminName overload; nothing is returned and nothing is caught.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $ServerAdminName = _orb().create_any ();
                $ServerAdminName.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("ServerAdminName", $ServerAdminName, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);

                String ServerAdminName = $ServerAdminName.extract_string ();

                this.ServerAdminName (ServerAdminName );
                break;
            }

            case 8:  // SASIOMCommon/IServerAdmin/ResetServerPerformance
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                $request.arguments ($params);

                try
                {
                    // Resetting performance takes no arguments; only a GenericError is mapped.
                    this.ResetServerPerformance ();
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                }
                break;
            }

            case 9:  // SASIOMCommon/IServerAdmin/GetServerPerformance
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // values is an out parameter whose type code comes from DoubleSeqHelper, so the
                // ORB can encode the whole sequence.
                org.omg.CORBA.Any $values = _orb().create_any ();
                $values.type (com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type ());
                $params.add_value ("values", $values, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder values;
                // The holder is created empty and is filled by GetServerPerformance.
                values = new com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder ();

                try
                {
                    this.GetServerPerformance (values );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    // Breaking here leaves the out Any without a value, so only the exception is
                    // sent.
                    break;
                }
                // The sequence is copied into the out Any through its helper only after a normal
                // return.
                com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.insert ($values, values.value);
                break;
            }

            case 10:  // SASIOMCommon/IServerAdmin/ServerAdminGetInfo
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                // Two out parameters, a string sequence and a two-dimensional string array, each
                // typed by its own helper.
                org.omg.CORBA.Any $softwareInfo = _orb().create_any ();
                $softwareInfo.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
                $params.add_value ("softwareInfo", $softwareInfo, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $hardwareInfo = _orb().create_any ();
                $hardwareInfo.type (com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type ());
                $params.add_value ("hardwareInfo", $hardwareInfo, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                com.ralnoro.iom.SASIOMDefs.StringSeqHolder softwareInfo;
                softwareInfo = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder ();

                com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder hardwareInfo;
                hardwareInfo = new com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder ();

                try
                {
                    this.ServerAdminGetInfo (softwareInfo, hardwareInfo );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                // Both outs are copied in declaration order, and only after success.
                com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert ($softwareInfo, softwareInfo.value);
                com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert ($hardwareInfo, hardwareInfo.value);
                break;
            }

            case 11:  // SASIOMCommon/IServerAdmin/ServerAdminControlInfo
            {
                // Five boolean out values, one per flag named here, each registered with the
                // primitive boolean type code.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $supportsStart = _orb().create_any ();
                $supportsStart.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("supportsStart", $supportsStart, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $supportsStop = _orb().create_any ();
                $supportsStop.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("supportsStop", $supportsStop, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $supportsDStop = _orb().create_any ();
                $supportsDStop.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("supportsDStop", $supportsDStop, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $supportsPause = _orb().create_any ();
                $supportsPause.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("supportsPause", $supportsPause, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $supportsContinue = _orb().create_any ();
                $supportsContinue.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("supportsContinue", $supportsContinue, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                org.omg.CORBA.BooleanHolder supportsStart;
                // Every BooleanHolder starts false, so a flag the method leaves untouched is sent
                // as false.
                supportsStart = new org.omg.CORBA.BooleanHolder ();

                org.omg.CORBA.BooleanHolder supportsStop;
                supportsStop = new org.omg.CORBA.BooleanHolder ();

                org.omg.CORBA.BooleanHolder supportsDStop;
                supportsDStop = new org.omg.CORBA.BooleanHolder ();

                org.omg.CORBA.BooleanHolder supportsPause;
                supportsPause = new org.omg.CORBA.BooleanHolder ();

                org.omg.CORBA.BooleanHolder supportsContinue;
                supportsContinue = new org.omg.CORBA.BooleanHolder ();

                try
                {
                    this.ServerAdminControlInfo (supportsStart, supportsStop, supportsDStop, supportsPause, supportsContinue );
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                // Each flag is copied into its own out Any. Because each Any is addressed
                // directly, the order of these copies does not affect the reply.
                $supportsStart.insert_boolean (supportsStart.value);
                $supportsStop.insert_boolean (supportsStop.value);
                $supportsDStop.insert_boolean (supportsDStop.value);
                $supportsPause.insert_boolean (supportsPause.value);
                $supportsContinue.insert_boolean (supportsContinue.value);
                break;
            }

            case 12:  // SASIOMCommon/IServerAdmin/JnlAccess
            {
                // JnlAccess has three in values (startPos, recsRequested, backwardFlag) followed
                // by two out values (jnlRecs, lastRec); the NVList keeps that declared order.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $startPos = _orb().create_any ();
                $startPos.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("startPos", $startPos, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $recsRequested = _orb().create_any ();
                $recsRequested.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("recsRequested", $recsRequested, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $backwardFlag = _orb().create_any ();
                $backwardFlag.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean));
                $params.add_value ("backwardFlag", $backwardFlag, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $jnlRecs = _orb().create_any ();
                $jnlRecs.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
                $params.add_value ("jnlRecs", $jnlRecs, org.omg.CORBA.ARG_OUT.value);
                org.omg.CORBA.Any $lastRec = _orb().create_any ();
                $lastRec.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("lastRec", $lastRec, org.omg.CORBA.ARG_OUT.value);
                $request.arguments ($params);

                int startPos;
                int recsRequested;
                boolean backwardFlag;
                com.ralnoro.iom.SASIOMDefs.StringSeqHolder jnlRecs;
                jnlRecs = new com.ralnoro.iom.SASIOMDefs.StringSeqHolder ();

                org.omg.CORBA.IntHolder lastRec;
                // lastRec starts at 0 and keeps that value in the reply unless JnlAccess assigns
                // it.
                lastRec = new org.omg.CORBA.IntHolder ();

                // Extraction needs the arguments call above to have filled these Anys; the long
                // values come back as Java ints.
                startPos = $startPos.extract_long ();
                recsRequested = $recsRequested.extract_long ();
                backwardFlag = $backwardFlag.extract_boolean ();
                try
                {
                    this.JnlAccess (startPos, recsRequested, backwardFlag, jnlRecs, lastRec );
                }
                catch (com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvail $ex)
                {
                    // Each journal-specific exception is encoded with its own helper, so the
                    // client receives that exact type rather than a generic error. Every catch
                    // breaks, so no out value is filled.
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlNotAvailHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                catch (com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExist $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecNotExistHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                catch (com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEnd $ex)
                {
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMCommon.IServerAdminPackage.jnlRecPastEndHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError $ex)
                {
                    // GenericError is the last of the four exception types handled here.
                    org.omg.CORBA.Any $any = _orb ().create_any ();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert ($any, $ex);
                    $request.set_exception ($any);
                    break;
                }
                // On success the records and the lastRec number go into the two out Anys.
                com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert ($jnlRecs, jnlRecs.value);
                $lastRec.insert_long (lastRec.value);
                break;
            }

            // Unreachable with the table below, which maps only to 0 through 12; any other number
            // would leave the request with neither a result nor an exception.
            default:
                break;
        }
    }

    // Initialize hashtable that relates Request operations(methods)
    // for this class with an integer for quick switching
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    /**
     * Runs once at class load and maps each operation name, including the _get_ and _set_ forms
     * for attributes, to its case number in invoke. A name added here without a matching case
     * falls to default, and a case without a name can never be reached.
     */
    static
    {
{
            _methodTable.put ("ServerAdminStart", new java.lang.Integer (0));
            _methodTable.put ("ServerAdminStop", new java.lang.Integer (1));
            _methodTable.put ("ServerAdminDeferredStop", new java.lang.Integer (2));
            _methodTable.put ("ServerAdminPause", new java.lang.Integer (3));
            _methodTable.put ("ServerAdminContinue", new java.lang.Integer (4));
            _methodTable.put ("_get_ServerAdminUniqueID", new java.lang.Integer (5));
            _methodTable.put ("_get_ServerAdminName", new java.lang.Integer (6));
            _methodTable.put ("_set_ServerAdminName", new java.lang.Integer (7));
            _methodTable.put ("ResetServerPerformance", new java.lang.Integer (8));
            _methodTable.put ("GetServerPerformance", new java.lang.Integer (9));
            _methodTable.put ("ServerAdminGetInfo", new java.lang.Integer (10));
            _methodTable.put ("ServerAdminControlInfo", new java.lang.Integer (11));
            _methodTable.put ("JnlAccess", new java.lang.Integer (12));
        }
    }

}
