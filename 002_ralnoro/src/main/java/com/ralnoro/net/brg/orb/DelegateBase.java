package com.ralnoro.net.brg.orb;

import com.ralnoro.lang.RunnableQueue;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA_2_3.portable.Delegate;

/**
 * 
 * This class is used as the delegate for UUU ObjectImpls.  There
 * are many UUU classes that use this as their delegate.
 * 
 */
public class DelegateBase extends Delegate {
	/**
	 * One delegate holds a stub's servant, object ID, wrapper, queue, engine data and ORB. Most
	 * fields are plain values set and read through accessors.
	 */
	protected BrgOrb brgOrb;
	private java.lang.Object servant;
	private byte[] objectID;
	private int referenceCount;
	private boolean isTransient;
	private Map engineInfoMap;
	private GenericObject wrapper;
	private RunnableQueue queue;
	private ActiveObjectMapKey activeObjectMapKey;
	private Set parentSet = new HashSet(); // set of servants that reference this.
	private ProtocolEngineInterface eng;
	
	/**
	 * 
	 * Class constructor.
	 * 
	 * @param orb BrgOrb instance.s
	 */
	protected DelegateBase(BrgOrb orb) {
		// With this constructor the engine stays null, so getProtocolEngine returns null and
		// objectToProperties cannot be used on the object.
		this(orb,null);
	}
	
	/**
	 * 
	 * Class constructor.
	 * 
	 * @param orb BrgOrb instance.
	 * @param pe ProtocolEngineInterface
	 */
	protected DelegateBase(BrgOrb orb, ProtocolEngineInterface pe) {
		brgOrb = orb;
		eng = pe;
	}
	
	/**
	 * 
	 * @param obj CORBA.Object
	 * @return CORBA.Object
	 */
	public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj) {
		// duplicate returns the same reference and release does nothing. referenceCount changes
		// only through the increment and decrement methods.
		return obj;
	}
	
    /**
     * 
     * @param obj CORBA.Object
     */
    public void release(org.omg.CORBA.Object obj) {
    }	
	
	/**
	 * This method checks to see whether or not the object impl is the given type.
	 * 
	 * @param self org.omg.CORBA.Object
	 * @param logical_type_id String
	 * @return Boolean
	 */
	public boolean is_a(org.omg.CORBA.Object self, String logical_type_id) {
		String[] ids;
		// IDs are checked in order: the stub's own _ids, then the servant's, then the subclass
		// hook. GenericObject is skipped in the first step because its _ids already come from the
		// servant. A null type id never matches in the first two steps.
		if (!(self instanceof GenericObject)) {
			ids = ((ObjectImpl) self)._ids();
			if (ids != null && logical_type_id != null) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i].equals(logical_type_id))
						return true;
				}
			}
		}
		if (servant != null) {
			ids = idsFromServant();
			if (ids != null && logical_type_id != null) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i].equals(logical_type_id)) {
						return true;
					}
				}
			}
		}
		return interfaceInObject(self, logical_type_id);
	}
	
    /**
     * 
     * Compare to objects for equality.
     * 
     * @param self org.omg.CORBA.Object
     * @param other org.omg.CORBA.Object
     * @return Boolean.
     */
    public boolean is_equivalent(org.omg.CORBA.Object self, 
                                 org.omg.CORBA.Object other) {
        // Apart from the same reference, two objects are equivalent only when the other's delegate
        // equals this delegate.
        if (self == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        org.omg.CORBA.portable.Delegate otherDelegate = null;
        try {
        	otherDelegate = ((ObjectImpl)other)._get_delegate();
        } catch (BAD_INV_ORDER b) {
        	//
        	// The other object has no delegate set yet.
        	//
        	return false;
        }
        return equals(otherDelegate);
    }

	/**
	 * Create a hashcode for this object
	 * 
	 * @param self org.omg.CORBA.Object
	 * @param upper_bound int
	 * @return int
	 */
	public int hash(org.omg.CORBA.Object self, int upper_bound) {
		// The result is reduced into 0..upper_bound; hashCode 17 with upper_bound 9 gives 17 % 10
		// = 7. Integer.MAX_VALUE is excluded because upper_bound + 1 would overflow.
		int id = Math.abs(self.hashCode());

		if (upper_bound == Integer.MAX_VALUE)
			return id;
		else
			return id % (upper_bound + 1);
	}
	
	/**
	 * Returns the ORB that created this instance.
	 * 
	 * @param self org.omg.CORBA.Object
	 * @return ORB
	 */
	public ORB orb(org.omg.CORBA.Object self) {
	    return brgOrb;
    }
	
	/**
	 * Not implemented.
	 * 
	 */
	public Request request(org.omg.CORBA.Object self, String op) {
		throw new NO_IMPLEMENT();
	}
	
	/**
	 * Not implemented.
	 */
	public Request create_request(org.omg.CORBA.Object self, Context ctx, String op,
			org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
		throw new NO_IMPLEMENT();
	}
	
	/**
	 * Not implemented.
	 */
	public Request create_request(org.omg.CORBA.Object self, Context ctx, String op,
			org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result,
			org.omg.CORBA.ExceptionList exclist, ContextList ctxlist) {
		throw new NO_IMPLEMENT();
	}
	
    /**
     * Tests to see if this object is stored inside this ORB or not
     * 
     * @param self org.omg.CORBA.Object
     * @return boolean
     */
     public boolean is_local(org.omg.CORBA.Object self) {
        // Every object is reported as local and existing; neither method checks the peer.
        return true;
    }	

	/**
	 * This method checks to see if an object is still online or not
	 * It always returns false.
	 * 
	 * @param self org.omg.CORBA.Object
	 * @return boolean
	 */
	public boolean non_existent(org.omg.CORBA.Object self) {
		return false;
	}

	/**
	 * Not implemented.
	 * 
	 * @param self org.omg.CORBA.Object.
	 * @return org.omg.CORBA.Object
	 */
	public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) {
		throw new NO_IMPLEMENT();
	}
	
	/**
	 * Set the servant Object.
	 * 
	 * @param s servant Object.
	 */
	public void setServant(java.lang.Object s) {
		servant = s;
	}
	
	/**
	 * Get the servant Object.
	 * 
	 * @return servant Object.
	 */
	public java.lang.Object getServant() {
		return servant;
	}
	
	/**
	 * Set object ID.
	 * 
	 * @param id byte array.
	 */
	public void setObjectID(byte[] id) {
		objectID = id;
	}

	/**
	 * Get object ID.
	 * 
	 * @return byte array.
	 */
	public byte[] getObjectID() {
		return objectID;
	}
	
	/**
	 * Keep track of EngineInfo for a ProtocolEngineInterface.
	 * 
	 * @param pe ProtocolEngineInterface
	 * @param ei EngineInfo object.
	 */
	public synchronized void setEngineInfo(ProtocolEngineInterface pe, java.lang.Object ei) {
		// The map is created lazily under the lock, and getEngineInfo returns null until then. It
		// is keyed by engine, so one delegate keeps separate info per engine.
		if (engineInfoMap == null) {
			engineInfoMap = new HashMap();
		}
		engineInfoMap.put(pe, ei);
	}
	
	/**
	 * Get EngineInfo object for ProtocolEngineInterface.
	 * 
	 * @param pe ProtocolEngineInterface
	 * @return java.lang.Object
	 */
	public synchronized java.lang.Object getEngineInfo(ProtocolEngineInterface pe) {
		return (engineInfoMap == null) ? null : engineInfoMap.get(pe);
	}
	
	/**
	 * Increment the reference counter.
	 * 
	 * @return int
	 */
	public int incrementReferenceCount() {
		return ++referenceCount;
	}
	
	/**
	 * Decrement the reference counter.
	 * 
	 * @return int
	 */
	public int decrementReferenceCount() {
		return --referenceCount;
	}
	
	/**
	 * Return the reference counter.
	 * 
	 * @return int
	 */
	public int getReferenceCount() {
		return referenceCount;
	}
	
	/**
	 * Mark this delegate as transient.
	 * 
	 * @param b boolean.
	 */
	public void setTransient(boolean b) {
		isTransient = b;
	}
	
	/**
	 * Return whether or not this object is marked 
     * as transient.
     * 
	 * @return true if transient.
	 */
	public boolean isTransient() {
		return isTransient;
	}
	
	/**
	 * Set the wrapper that contains this delegate.
	 * 
	 * @param w GenericObject
	 */
	public void setWrapper(GenericObject w) {
		wrapper = w;
	}
	
	/**
	 * Get wrapper object that contains this delegate.
	 * 
	 * @return GenericObject
	 */
	public GenericObject getWrapper() {
		return wrapper;
	}
	
	/**
	 * Set queue for this delegate.
	 * 
	 * @param queue RunnableQueue.
	 */
	public void setQueue(RunnableQueue queue) {
		this.queue = queue;
	}
	
	/**
	 * Get queue associated with this delegate.
	 * 
	 * @return RunnableQueue.
	 */
	public RunnableQueue getQueue() {
		return queue;
	}
	
	/**
	 * Set the ActiveOjectMapKey for this delegate.
	 * 
	 * @param k ActiveObjectMapKey.
	 */
	public void setActiveObjectMapKey(ActiveObjectMapKey k) {
		activeObjectMapKey = k;
	}
	
	/**
	 * Retrieve ActiveObjectMapKey instance
	 * associated with this delegate.
	 * 
	 * @return ActiveObjectMapKey.
	 */
	public ActiveObjectMapKey getActiveObjectMapKey() {
		return activeObjectMapKey;
	}
	
	/**
	 * Add multiple parents to this delegate.
	 * 
	 * @param parent parent object.
	 */
	public void addParent(java.lang.Object parent) {
		parentSet.add(parent);
	}
	
	/**
	 * Remove All parents for this delegate.
	 */
	public void clearParents() {
		parentSet.clear();
	}
	
	/**
	 * Return the ProtocolEngineInterface reference for this object.
	 * 
	 * @return ProtocolEngineInterface
	 */
	public ProtocolEngineInterface getProtocolEngine() {
		return eng;
	}
	
	/**
	 * Hook for subclasses; always returns false here.
	 */
	protected boolean interfaceInObject(org.omg.CORBA.Object self, String id) {
		return false;
	}
	
	/**
	 * Restrieve the ids for the POA servant.
	 * 
	 * @return String array of ids, or null if they cannot be obtained.
	 */
	private String[] idsFromServant() {
		// Calls _all_interfaces(POA, byte[]) with null arguments inside doPrivileged; getMethod also
		// finds the one a servant inherits from its skeleton. Any failure returns null, and is_a
		// then moves on to the next check.
		final java.lang.Object target = servant;
		return (String[]) AccessController.doPrivileged(new PrivilegedAction() {
			public java.lang.Object run() {
				try {
					Class poaClass = Class.forName("org.omg.PortableServer.POA");
					Method meth = target.getClass().getMethod("_all_interfaces", new Class[] {poaClass,
							new byte[0].getClass()});
					java.lang.Object args[] = new java.lang.Object[2];
					args[0] = null;
					args[1] = null;
					return meth.invoke(target, args);
				} catch (Exception ex) {
					return null;
				}
			}
		});
	}
}
