/*
 * Keeps a table of active CORBA objects for a portable object adapter. The table is keyed by
 * object id bytes, and each value is a wrapper object carrying a DelegateBase that holds the id,
 * the servant and a one-thread dispatch queue. activate_object_with_id builds that wrapper and
 * installs this adapter's shared servant delegate on the servant. The lookup methods translate
 * between servant, id and reference, either by probing the table with a key borrowed from the orb
 * or by scanning all entries. Deactivation and close remove entries, shut their queues down and
 * hand keys and delegates back to the orb. The table object is also the lock for every operation
 * that reads or changes it.
 */
package com.ralnoro.net.brg.orb;

import com.ralnoro.lang.RunnableQueue;
import com.ralnoro.text.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA_2_3.portable.ObjectImpl;
import org.omg.PortableServer.AdapterActivator;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.IdAssignmentPolicy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicy;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.ImplicitActivationPolicy;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.AdapterNonExistent;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.NoServant;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantManager;
import org.omg.PortableServer.ServantRetentionPolicy;
import org.omg.PortableServer.ServantRetentionPolicyValue;
import org.omg.PortableServer.ThreadPolicy;
import org.omg.PortableServer.ThreadPolicyValue;

/**
 * Extends ObjectImpl so the adapter can itself be handed out as a CORBA object; _ids below gives
 * its single repository id.
 */
public class POAImpl extends org.omg.CORBA_2_3.portable.ObjectImpl implements POA {

    /**
     * Supplies the borrowed map keys, the wrapper objects and the delegates used during activation
     * and lookup, and is passed on to the shared servant delegate.
     */
    private BrgOrb orb = null;
    private String name = null;
    /**
     * Only stored and returned by the two the_activator methods; nothing else in this class reads
     * it.
     */
    private AdapterActivator activator = null;
    /**
     * Maps an ActiveObjectMapKey holding an object id to the GenericObject wrapper for that id. It
     * is also the monitor that every table operation synchronizes on.
     */
    private Map activeObjectMap = null;
    /**
     * One instance serves the whole adapter and is installed on every servant that
     * activate_object_with_id accepts; its queries come back to servant_to_reference and
     * servant_to_id here.
     */
    private ServantDelegateImpl servantDelegate = null;

    /**
     * Built lazily by _ids and then returned on every call.
     */
    private String[] ids = null;

    protected POAImpl(BrgOrb orb,
                      String name,
                      Policy[] policyArray,
                      Map activeObjectMap) {
        this.orb = orb;
        this.name = name;
        // A null map gets a fresh HashMap. A supplied map is used as it stands, so adapters built
        // with the same map share its entries and its lock.
        if(activeObjectMap == null) {
            this.activeObjectMap = new HashMap();
        }
        else {
            this.activeObjectMap = activeObjectMap;
        }
        // Created last, after orb is set, since the delegate keeps both the orb and this adapter.
        this.servantDelegate = new ServantDelegateImpl(orb, this);
    } // constructor
    
    //=====================
    // Specialized methods
    //=====================

    public POA create_POA(String adapterName,
                          POAManager a_POAManager,
                          Policy[] policies) throws AdapterAlreadyExists,
                                                    InvalidPolicy {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public POA find_POA( String adapterName,
                         boolean activate_it) throws AdapterNonExistent {
        // Not implemented
        throw new AdapterNonExistent(adapterName);
    }
    public void destroy( boolean etherealize_objects,
                         boolean wait_for_completion ) {
        // Not implemented
    }
    public ThreadPolicy create_thread_policy(ThreadPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public LifespanPolicy create_lifespan_policy(LifespanPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public IdUniquenessPolicy create_id_uniqueness_policy(IdUniquenessPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public IdAssignmentPolicy create_id_assignment_policy(IdAssignmentPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public ImplicitActivationPolicy create_implicit_activation_policy(ImplicitActivationPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public ServantRetentionPolicy create_servant_retention_policy(ServantRetentionPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public RequestProcessingPolicy create_request_processing_policy(RequestProcessingPolicyValue value) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public String the_name() {
        return this.name;
    }
    public POA the_parent() {
        return null;
    }
    public POA[] the_children() {
        return new POA[0];
    }
    public POAManager the_POAManager() {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public AdapterActivator the_activator() {
        return this.activator;
    }
    public void the_activator(AdapterActivator value) {
        this.activator = value;
    }
    public ServantManager get_servant_manager() throws WrongPolicy {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public void set_servant_manager(ServantManager proxy) throws WrongPolicy {
        // Not implemented
        throw new NO_IMPLEMENT();
    }
    public Servant get_servant() throws NoServant, WrongPolicy {
        // Not implemented
        throw new WrongPolicy();
    }
    public void set_servant(Servant proxy) throws WrongPolicy {
        // Not implemented
        throw new WrongPolicy();
    }

    public byte[] activate_object(Servant proxy) throws ServantAlreadyActive,
                                                             WrongPolicy {
        // Not implemented
        throw new WrongPolicy();
    }

    /**
     * Registers a servant under a caller-chosen id. A servant may hold only one id and an id only
     * one servant, and every check runs before anything is changed, so a rejected call leaves the
     * servant's delegate untouched.
     */
    public void activate_object_with_id(byte[] id,
                                               Servant proxy) throws ServantAlreadyActive,
                                                                     ObjectAlreadyActive,
                                                                     WrongPolicy {
        // Arguments are checked before the lock is taken, so a bad call fails with BAD_PARAM
        // without waiting on the table.
        if(id == null) {
            String key = "orb.O100.ex.msg";
            String msg = Message.format(RB.getStringResource(key), key);
            throw new org.omg.CORBA.BAD_PARAM(msg);
        }
        if(proxy == null) {
            String key = "orb.O101.ex.msg";
            String msg = Message.format(RB.getStringResource(key), key);
            throw new org.omg.CORBA.BAD_PARAM(msg);
        }
        // Only DynamicImplementation servants are accepted, because the delegate stores the
        // servant as that type at the setServant call below.
        if(!(proxy instanceof org.omg.PortableServer.DynamicImplementation)) {
            String key = "orb.O102.ex.msg";
            String msg = Message.format(RB.getStringResource(key),
                                        key,
                                        this.orb.getClass().getName(),
                                        org.omg.PortableServer.DynamicImplementation.class.getName());
            throw new org.omg.CORBA.BAD_PARAM(msg);
        }

        // Holding the lock across both duplicate checks and the put makes them one step, so two
        // threads cannot register the same id or the same servant at once.
        synchronized(this.activeObjectMap) {
            // Check if the object ID is already active
            ActiveObjectMapKey lookupKey = this.orb.getActiveObjectMapKey();
            lookupKey.setValue(id);
            boolean idActive = this.activeObjectMap.containsKey(lookupKey);
            this.orb.returnActiveObjectMapKey(lookupKey);
            if(idActive) {
                throw new org.omg.PortableServer.POAPackage.ObjectAlreadyActive();
            }
            // Check if the servant is already active
            Iterator iterator = this.activeObjectMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                ObjectImpl objectImpl = (ObjectImpl)entry.getValue();
                Delegate delegate = objectImpl._get_delegate();
                Servant servant = (Servant)((DelegateBase)delegate).getServant();
                if(proxy.equals(servant)) {
                    throw new org.omg.PortableServer.POAPackage.ServantAlreadyActive();
                }
            }
            // Attach the servant to this POA
            proxy._set_delegate(this.servantDelegate);
            // Get a helper object and a helper delegate from the pool
            GenericObject genericObject = this.orb.getGenericObject();
            DelegateBase delegateBase = this.orb.getDelegateBase();
            // Set the info on the delegate.
            delegateBase.setObjectID(id);
            delegateBase.setServant((DynamicImplementation) proxy);
            delegateBase.setWrapper(genericObject);
            // Give the delegate a dispatch queue with a single thread.
            RunnableQueue queue = new RunnableQueue("dispatch thread", 1);
            delegateBase.setQueue(queue); // Set them on the delegate.
            // Set the delegate on the helper.
            genericObject._set_delegate(delegateBase);
            // Set the object on the object table. The object to
            // get is a helper object.
            ActiveObjectMapKey activeObjectMapKey = this.orb.getActiveObjectMapKey();
            activeObjectMapKey.setValue(id);
            this.activeObjectMap.put(activeObjectMapKey, genericObject);
        }
    }

    /**
     * Passes false for completeProcessing; close sends its own flag through the same routine.
     */
    public void deactivate_object(byte[] id) throws ObjectNotActive,
                                                    WrongPolicy {
        this.deactivate_object_impl(id, false);
    }

    /**
     * Removes the entry for the id and stops its dispatch queue, passing completeProcessing to the
     * queue's shutDown. A null id fails with BAD_PARAM, and an id with no entry fails with
     * ObjectNotActive.
     */
    private void deactivate_object_impl(byte[] id,
                                        boolean completeProcessing) throws ObjectNotActive,
                                                                           WrongPolicy {
        if(id == null) {
            String key = "orb.O103.ex.msg";
            String msg = Message.format(RB.getStringResource(key), key);
            throw new org.omg.CORBA.BAD_PARAM(msg);
        }

        synchronized(this.activeObjectMap) {
            ActiveObjectMapKey activeObjectMapKey = this.orb.getActiveObjectMapKey();
            activeObjectMapKey.setValue(id);
            // remove both tests for the entry and deletes it in one call, so a missing id is
            // detected without a separate lookup.
            ObjectImpl objectImpl = (ObjectImpl)this.activeObjectMap.remove(activeObjectMapKey);
            this.orb.returnActiveObjectMapKey(activeObjectMapKey);
            if(objectImpl == null) {
                throw new org.omg.PortableServer.POAPackage.ObjectNotActive();
            }
            else {
                Delegate delegate = objectImpl._get_delegate();
                DelegateBase delegateBase = (DelegateBase)delegate;
                RunnableQueue queue = delegateBase.getQueue();
                // The queue is stopped first, while the delegate still refers to it; only then do
                // the delegate's key and the delegate itself go back to the orb.
                queue.shutDown(completeProcessing, true);
                this.orb.returnActiveObjectMapKey(delegateBase.getActiveObjectMapKey());
                this.orb.returnDelegateBase(delegateBase);
            }
        }
    }

    public org.omg.CORBA.Object create_reference(String intf) throws WrongPolicy {
        // Not implemented
        throw new WrongPolicy();
    }
    public org.omg.CORBA.Object create_reference_with_id(byte[] objectID,
                                                         String intf) {
        // Not implemented
        throw new NO_IMPLEMENT();
    }

    /**
     * Finds the id by scanning every active entry for a wrapper whose servant equals proxy, and
     * the first match wins. An empty table gives ServantNotActive, while a null proxy throws
     * NullPointerException as soon as one entry is checked.
     */
    public byte[] servant_to_id(Servant proxy) throws ServantNotActive,
                                                      WrongPolicy {
        byte[] result = null;
        boolean found = false;
        synchronized(this.activeObjectMap) {
            Iterator iterator = this.activeObjectMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                ObjectImpl objectImpl = (ObjectImpl)entry.getValue();
                Delegate delegate = objectImpl._get_delegate();
                DelegateBase delegateBase = (DelegateBase)delegate;
                Servant servant = (Servant)delegateBase.getServant();
                if(proxy.equals(servant)) {
                    result = delegateBase.getObjectID();
                    found = true;
                    break;
                }
            }
            if(!found) {
                throw new ServantNotActive();
            }
        }
        return result;
    }

    /**
     * Runs the same scan as servant_to_id but returns the GenericObject wrapper from the table,
     * which is the object id_to_reference also returns for the matching id.
     */
    public org.omg.CORBA.Object servant_to_reference(Servant proxy) throws ServantNotActive,
                                                                           WrongPolicy {
        org.omg.CORBA.Object result = null;
        synchronized(this.activeObjectMap) {
            Iterator iterator = this.activeObjectMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                ObjectImpl objectImpl = (ObjectImpl)entry.getValue();
                Delegate delegate = objectImpl._get_delegate();
                DelegateBase delegateBase = (DelegateBase)delegate;
                Servant servant = (Servant)delegateBase.getServant();
                if(proxy.equals(servant)) {
                    result = objectImpl;
                    break;
                }
            }
            if(result == null) {
                throw new ServantNotActive();
            }
        }
        return result;
    }

    /**
     * Reads the servant from the reference's delegate, under the map lock, once the map still holds
     * an entry with this delegate for the delegate's id. A
     * reference that is not an ObjectImpl fails with ClassCastException.
     */
    public Servant reference_to_servant(org.omg.CORBA.Object reference) throws ObjectNotActive,
                                                                               WrongPolicy {
        Servant result = null;
        Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)reference)._get_delegate();
        if(delegate instanceof DelegateBase) {
            DelegateBase delegateBase = (DelegateBase)delegate;
            synchronized(this.activeObjectMap) {
                byte[] id = delegateBase.getObjectID();
                Object current = null;
                if(id != null) {
                    ActiveObjectMapKey activeObjectMapKey = this.orb.getActiveObjectMapKey();
                    activeObjectMapKey.setValue(id);
                    current = this.activeObjectMap.get(activeObjectMapKey);
                    this.orb.returnActiveObjectMapKey(activeObjectMapKey);
                }
                // An id that maps to no entry, or to an entry holding a different delegate, counts
                // as not active, so a reference that no longer matches the table is rejected.
                if(current == null || ((ObjectImpl)current)._get_delegate() != delegateBase) {
                    throw new ObjectNotActive();
                }
                result = (Servant)delegateBase.getServant();
            }
            // A delegate with no servant also counts as not active.
            if(result == null) {
                throw new ObjectNotActive();
            }
        }
        else {
            throw new ObjectNotActive();
        }
        return result;
    }

    /**
     * Reads the id straight from the reference's delegate without consulting the table. Any
     * reference carrying a DelegateBase with an id yields that id, whether or not it is active
     * here, and a reference that is not an ObjectImpl fails with ClassCastException.
     */
    public byte[] reference_to_id(org.omg.CORBA.Object reference) throws WrongAdapter,
                                                                         WrongPolicy {
        byte[] result = null;
        Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)reference)._get_delegate();
        if(delegate instanceof DelegateBase) {
            DelegateBase delegateBase = (DelegateBase)delegate;
            result = delegateBase.getObjectID();
            if(result == null) {
                throw new WrongAdapter();
            }
        }
        else {
            throw new WrongAdapter();
        }
        return result;
    }

    /**
     * Probes the table with a borrowed key and returns the servant from the entry's delegate; an
     * unknown id gives ObjectNotActive.
     */
    public Servant id_to_servant(byte[] id) throws ObjectNotActive,
                                                   WrongPolicy {
        Servant result = null;
        synchronized(this.activeObjectMap) {
            ActiveObjectMapKey activeObjectMapKey = this.orb.getActiveObjectMapKey();
            activeObjectMapKey.setValue(id);
            ObjectImpl objectImpl = (ObjectImpl)this.activeObjectMap.get(activeObjectMapKey);
            this.orb.returnActiveObjectMapKey(activeObjectMapKey);
            if(objectImpl == null) {
                throw new org.omg.PortableServer.POAPackage.ObjectNotActive();
            }
            else {
                Delegate delegate = objectImpl._get_delegate();
                DelegateBase delegateBase = (DelegateBase)delegate;
                Servant servant = (Servant)delegateBase.getServant();
                result = servant;
            }
        }
        return result;
    }

    /**
     * Returns the stored GenericObject wrapper itself, so repeated calls for one active id give
     * the same object.
     */
    public org.omg.CORBA.Object id_to_reference(byte[] id) throws ObjectNotActive,
                                                                  WrongPolicy {
        org.omg.CORBA.Object result = null;
        synchronized(this.activeObjectMap) {
            ActiveObjectMapKey activeObjectMapKey = this.orb.getActiveObjectMapKey();
            activeObjectMapKey.setValue(id);
            result = (ObjectImpl)this.activeObjectMap.get(activeObjectMapKey);
            this.orb.returnActiveObjectMapKey(activeObjectMapKey);
            if(result == null) {
                throw new org.omg.PortableServer.POAPackage.ObjectNotActive();
            }
        }
        return result;
    }

    /**
     * Synchronized so that concurrent first calls build a single array; every later call returns
     * that same array.
     */
    public synchronized String[] _ids()
    {
        if(this.ids == null) {
            this.ids = new String[1];
            this.ids[0] =  "IDL:PortableServer/POA:1.0";
        }
        return this.ids;
    }

    /**
     * Encodes this adapter's hash code as four bytes; for example, a hash code of 0x0A0B0C0D gives
     * {0x0D, 0x0C, 0x0B, 0x0A}.
     */
    public byte[] id() {
        int hc = this.hashCode();
        byte[] id = new byte[4];
        // Hash code bytes, least significant first
        for(int i = 0; i < 4; i++) {
            // The unsigned shift fills with zeros, and the mask keeps only the low eight bits for
            // each position i from 0 to 3.
            id[i] = (byte)(hc >>> i*8 & 0xff);
        }
        return id;
    }

    /**
     * Deactivates every active object, passing completeProcessing to each queue shutdown. The lock
     * is held for the whole loop, and the deactivation routine takes the same monitor again, which
     * Java allows for the thread that already owns it.
     */
    protected void close(boolean completeProcessing) {
        synchronized(this.activeObjectMap) {
            // Snapshot the active objects, deactivation removes them from the map
            Object[] activeObjects = this.activeObjectMap.values().toArray();
            for(int i = 0; i < activeObjects.length; i++) {
                ObjectImpl objectImpl = (ObjectImpl)activeObjects[i];
                // The id comes from each wrapper's delegate, since the snapshot holds only the
                // map's values and not its keys.
                byte[] id = ((DelegateBase)objectImpl._get_delegate()).getObjectID();
                try {
                    this.deactivate_object_impl(id, completeProcessing);
                }
                catch (Exception e) {
                    // keep deactivating the remaining objects
                }
            }
        }
    }

}
