/*
 * Dispatches incoming ILanguageEvents requests through the dynamic skeleton interface. invoke maps
 * the operation name to an index through a static table. It decodes whatever arguments that
 * operation has (a string name, a long code, or none) into typed Anys that the request fills, then
 * calls the abstract operation a subclass implements. _this narrows the servant's reference
 * through ILanguageEventsHelper, and _all_interfaces reports only the repository id that the
 * helper's id() returns.
 */
package com.ralnoro.iom.SASEvents;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

public abstract class ILanguageEventsPOA extends DynamicImplementation implements ILanguageEventsOperations
{
    // operation-name-to-index map (correlates an operation name with a method)
    private static java.util.Hashtable _methodTable = null;
    /**
     * The six indices must match the case labels in invoke; for example, DatastepStart maps to 3
     * and runs case 3.
     */
    static
    {
        _methodTable = new Hashtable();
        _methodTable.put("ProcStart", new java.lang.Integer(0));
        _methodTable.put("SubmitComplete", new java.lang.Integer(1));
        _methodTable.put("ProcComplete", new java.lang.Integer(2));
        _methodTable.put("DatastepStart", new java.lang.Integer(3));
        _methodTable.put("DatastepComplete", new java.lang.Integer(4));
        _methodTable.put("StepError", new java.lang.Integer(5));
    }

    private static String[] __ids = { "DCE:edbf0702-8b5a-11d0-9f3e-00a024bb830c:0" };

    public ILanguageEvents _this()
    {
        return ILanguageEventsHelper.narrow(super._this_object());
    }

    public ILanguageEvents _this(ORB orb)
    {
        return ILanguageEventsHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return __ids;
    }

    public void invoke(ServerRequest req)
    {
        Integer serverMethod = (java.lang.Integer) _methodTable.get(req.operation());
        // An operation name not in the table raises BAD_OPERATION with that name.
        if (serverMethod == null)
            throw new BAD_OPERATION(req.operation());
					
        switch (serverMethod.intValue())
        {
            case 0:  // public void ProcStart(String procname)
            {
                // One Any typed as a string is registered before req.arguments decodes the request
                // into it; extracting earlier would find no value.
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any procname = _orb().create_any();
                procname.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("procname", procname, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String procname_copy = procname.extract_string();
                this.ProcStart(procname_copy);
            }
            break;

            case 1:  // public void SubmitComplete(int sasrc)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any sasrc = _orb().create_any();
                // The IDL long type maps to a 32-bit Java int, which extract_long returns.
                sasrc.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
                _params.add_value("sasrc", sasrc, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                int sasrc_copy = sasrc.extract_long();
                this.SubmitComplete(sasrc_copy);
            }
            break;

            case 2:  // public void ProcComplete(String procname)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any procname = _orb().create_any();
                procname.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("procname", procname, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String procname_copy = procname.extract_string();
                this.ProcComplete(procname_copy);
            }
            break;

            case 3:  // public void DatastepStart()
            {
                // An empty list is still handed to req.arguments, since the dynamic skeleton
                // expects the argument list to be supplied once for every request, even one with
                // no parameters.
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                req.arguments(_params);

                // No arguments are read; the call carries only its operation name.
                this.DatastepStart();
            }
            break;

            case 4:  // public void DatastepComplete()
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                req.arguments(_params);

                this.DatastepComplete();
            }
            break;

            case 5:  // public void StepError()
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                req.arguments(_params);

                this.StepError();
            }
            break;
        }
    }
}
