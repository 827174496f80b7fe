/*
 * Dynamic skeleton for ISessionControl, which has a single operation, Kill. invoke looks up the
 * operation name, declares one in long parameter, lets the request fill it, and calls the abstract
 * Kill method. If Kill throws GenericError, the error is placed on the request as a user
 * exception.
 */
package com.ralnoro.iom.SASIOMCommon;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

abstract public class ISessionControlPOA extends DynamicImplementation implements ISessionControlOperations
{

    public ISessionControl _this() {
        return ISessionControlHelper.narrow(_this_object());
    }

    public ISessionControl _this(ORB orb) {
        return ISessionControlHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return __ids;
    }

    /**
     * The single repository id returned from _all_interfaces.
     */
    private static String[] __ids = { ISessionControlHelper.id()};

    /**
     * Name-to-case table read by invoke. Its only entry maps Kill to case 0.
     */
    private static Hashtable _methodTable = new Hashtable();
    static {
        _methodTable.put("Kill", new Integer(0));
    }

// DSI Methods
    public void invoke(ServerRequest request) {
        Integer opIndex = ( Integer )_methodTable.get(request.operation());
        // Operation names not in the table throw BAD_OPERATION.
        if (opIndex == null)
            throw new BAD_OPERATION(request.operation());

        switch (opIndex.intValue()) {
            case	0:
                {
                    // Kill
                    NVList list = _orb().create_list(0);
                    org.omg.CORBA.Any anyextremeKillTimer = _orb().create_any();
                    anyextremeKillTimer.type(_orb().get_primitive_tc(TCKind.tk_long));
                    list.add_value("extremeKillTimer", anyextremeKillTimer, org.omg.CORBA.ARG_IN.value);
                    // The Any must be typed as a long before this call so the ORB can decode the
                    // argument into it.
                    request.arguments(list);
                    int extremeKillTimer = anyextremeKillTimer.extract_long();
                    // Kill returns nothing, so a successful call sets no result on the request.
                    try {
                        this.Kill(extremeKillTimer);
                    } catch (GenericError _gerror) {
                        Any _exc = _orb().create_any();
                        GenericErrorHelper.insert(_exc, _gerror);
                        request.set_exception(_exc);
                        return ;
                    }
                }
                break;

            default :
                ;
        } // switch
    } // invoke
}
