/*
 * Answers a servant's questions about itself on behalf of one adapter, and a single instance is
 * shared by every servant that adapter activates. orb, poa and default_POA return the fixed fields
 * whatever servant is passed. this_object and object_id look the servant up in the adapter and
 * turn a not-active or policy failure into OBJ_ADAPTER.
 */
package com.ralnoro.net.brg.orb;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.Servant;

public class ServantDelegateImpl implements org.omg.PortableServer.portable.Delegate {

    private BrgOrb orb = null;
    private POAImpl poa= null;
    private byte[] objectID = null;

    protected ServantDelegateImpl(BrgOrb orb, POAImpl poa) {
        this.orb = orb;
        this.poa = poa;
    }

    // Specialized methods

    public org.omg.CORBA.ORB orb(Servant servant) {
        return orb;
    }

    /**
     * Returns the wrapper object the adapter stores for this servant.
     */
    public org.omg.CORBA.Object this_object(Servant servant) {
        try {
            return this.poa.servant_to_reference(servant);
        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
            throw new org.omg.CORBA.OBJ_ADAPTER();
        }
        catch (ServantNotActive e) {
            throw new org.omg.CORBA.OBJ_ADAPTER();
        }
    }

    public POA poa(Servant servant) {
        return this.poa;
    }

    public byte[] object_id(Servant servant) {
        try {
            return this.poa.servant_to_id(servant);
        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy e) {
            throw new org.omg.CORBA.OBJ_ADAPTER();
        }
        catch (ServantNotActive e) {
            throw new org.omg.CORBA.OBJ_ADAPTER();
        }
    }

    public POA default_POA(Servant servant) {
        return this.poa;
    }

    /**
     * Gets the servant's interface ids by way of object_id, so an inactive servant raises
     * OBJ_ADAPTER instead of returning false.
     */
    public boolean is_a(Servant servant, String logical_type_id) {
        if(logical_type_id == null) { return false; }
        String[] ids = servant._all_interfaces(this.poa, this.object_id(servant));
        if(ids == null) {
            return false;
        }
        else {
            for (int idx = 0; idx < ids.length; idx++) {
                // An id matches when it equals logical_type_id exactly, or when it starts with
                // "DCE:", is at least 40 characters long and contains logical_type_id anywhere.
                // For example, "IDL:A:1.0" matches only an id equal to it, unless that id is such
                // a long DCE: string.
                if (
                     (ids[idx].startsWith("DCE:") && ids[idx].length() >= 40 && ids[idx].indexOf(logical_type_id) >= 0)
                     || ids[idx].equals(logical_type_id)
                    ) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean non_existent(Servant servant) {
        // A servant can only be called when it exists
        return false;
    }

    public org.omg.CORBA.Object get_interface_def(Servant servant) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }

    protected void setObjectID(byte[] objectID) {
        this.objectID = objectID;
    }

    protected byte[] getObjectID() {
        return this.objectID;
    }

}
