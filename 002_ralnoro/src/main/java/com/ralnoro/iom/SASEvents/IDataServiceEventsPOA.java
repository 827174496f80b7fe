/*
 * Dispatches incoming IDataServiceEvents requests through the dynamic skeleton interface. The ORB
 * passes each call to invoke, which maps the operation name to an index through a static table,
 * decodes the single string argument and calls the matching abstract operation a subclass
 * supplies. _this activates or looks up the servant's reference and narrows it through
 * IDataServiceEventsHelper. _all_interfaces reports only the repository id that the helper's id()
 * also returns.
 */
package com.ralnoro.iom.SASEvents;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

public abstract class IDataServiceEventsPOA extends DynamicImplementation implements IDataServiceEventsOperations
{
    // operation-name-to-index map (correlates an operation name with a method)
    private static java.util.Hashtable _methodTable = null;
    /**
     * Each index must match a case label in invoke: a name missing here is rejected, and an index
     * with no case does nothing.
     */
    static
    {
        _methodTable = new Hashtable();
        _methodTable.put("LibraryAssign", new java.lang.Integer(0));
        _methodTable.put("LibraryDeassign", new java.lang.Integer(1));
    }

    private static String[] __ids = { "DCE:a6154460-9383-11d2-b94d-00c04f8198c6:0" };

    public IDataServiceEvents _this()
    {
        return IDataServiceEventsHelper.narrow(super._this_object());
    }

    public IDataServiceEvents _this(ORB orb)
    {
        return IDataServiceEventsHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return __ids;
    }

    public void invoke(ServerRequest req)
    {
        Integer serverMethod = (java.lang.Integer) _methodTable.get(req.operation());
        if (serverMethod == null)
            throw new BAD_OPERATION(req.operation());
					
        switch (serverMethod.intValue())
        {
            case 0:  // public void LibraryAssign(String libraryName)
            {
                // The list holds one empty Any typed as a string, and req.arguments then fills it
                // from the request, so extract_string must come after that call.
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String libraryName_copy = libraryName.extract_string();
                this.LibraryAssign(libraryName_copy);
            }
            break;

            case 1:  // public void LibraryDeassign(String libraryName)
            {
                org.omg.CORBA.NVList _params = _orb().create_list(0);
                Any libraryName = _orb().create_any();
                libraryName.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
                _params.add_value("libraryName", libraryName, org.omg.CORBA.ARG_IN.value);
                req.arguments(_params);
                String libraryName_copy = libraryName.extract_string();
                this.LibraryDeassign(libraryName_copy);
            }
            break;
        }
    }
}
