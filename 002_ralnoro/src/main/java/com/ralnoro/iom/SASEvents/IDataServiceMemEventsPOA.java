/*
 * Dispatches incoming IDataServiceMemEvents requests through the dynamic skeleton interface.
 * invoke turns the operation name into an index with a static table, builds a list of two string
 * arguments, lets the request fill it, and calls the matching abstract operation that a subclass
 * implements. All four operations take the same libraryName and memberName pair, so each case
 * repeats the same decoding. _this narrows the servant's reference through
 * IDataServiceMemEventsHelper, and _all_interfaces reports only the repository id that the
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

public abstract class IDataServiceMemEventsPOA extends DynamicImplementation implements IDataServiceMemEventsOperations
{
    // operation-name-to-index map (correlates an operation name with a method)
    private static java.util.Hashtable _methodTable = null;
    /**
     * Index values must line up with the case labels in invoke. For example, a request for
     * MemberRename maps to 3 and runs case 3, while a name absent here never reaches the switch.
     */
    static
    {
        _methodTable = new Hashtable();
        _methodTable.put("MemberCreate", new java.lang.Integer(0));
        _methodTable.put("MemberDelete", new java.lang.Integer(1));
        _methodTable.put("MemberReplace", new java.lang.Integer(2));
        _methodTable.put("MemberRename", new java.lang.Integer(3));
    }

    private static String[] __ids = { "DCE:a6154464-9383-11d2-b94d-00c04f8198c6:0" };

    public IDataServiceMemEvents _this()
    {
        return IDataServiceMemEventsHelper.narrow(super._this_object());
    }

    public IDataServiceMemEvents _this(ORB orb)
    {
        return IDataServiceMemEventsHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return __ids;
    }

    public void invoke(ServerRequest req)
    {
        Integer serverMethod = (java.lang.Integer) _methodTable.get(req.operation());
        // Unknown names raise BAD_OPERATION carrying the requested name.
        if (serverMethod == null)
            throw new BAD_OPERATION(req.operation());
					
        switch (serverMethod.intValue())
        {
            case 0:  // public void MemberCreate(String libraryName, String memberName)
            {
                // create_list(0) starts empty and add_value appends, so the list order is
                // libraryName then memberName; req.arguments decodes the request body into the
                // list in that order.
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                Any memberName = _orb().create_any();
                memberName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("memberName", memberName, org.omg.CORBA.ARG_IN.value);
                // The Anys hold no value until this call fills them, so both extract_string calls
                // must follow it.
                req.arguments(_params);
                // The values are pulled out of the Anys into local Strings, which are all the
                // operation receives.
                String libraryName_copy = libraryName.extract_string();
                String memberName_copy = memberName.extract_string();
                // No result is set on the request after the operation returns, matching its void
                // signature.
                this.MemberCreate(libraryName_copy, memberName_copy);
            }
            break;

            case 1:  // public void MemberDelete(String libraryName, String memberName)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                Any memberName = _orb().create_any();
                memberName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("memberName", memberName, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String libraryName_copy = libraryName.extract_string();
                String memberName_copy = memberName.extract_string();
                this.MemberDelete(libraryName_copy, memberName_copy);
            }
            break;

            case 2:  // public void MemberReplace(String libraryName, String memberName)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                Any memberName = _orb().create_any();
                memberName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("memberName", memberName, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String libraryName_copy = libraryName.extract_string();
                String memberName_copy = memberName.extract_string();
                this.MemberReplace(libraryName_copy, memberName_copy);
            }
            break;

            // MemberRename receives only the library and member names from the request, the same
            // two arguments as the other operations.
            case 3:  // public void MemberRename(String libraryName, String memberName)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                Any memberName = _orb().create_any();
                memberName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("memberName", memberName, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String libraryName_copy = libraryName.extract_string();
                String memberName_copy = memberName.extract_string();
                this.MemberRename(libraryName_copy, memberName_copy);
            }
            break;
        }
    }
}
