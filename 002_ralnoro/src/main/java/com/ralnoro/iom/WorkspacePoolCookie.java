package com.ralnoro.iom;

import java.io.Serializable;

/** WorkspacePool cookies uniquely identify a recently started WorkspacePool.
  * After using WorkspacePool's static startPool method to start a pool,
  * the client will hold onto the cookie that's returned by that method. This
  * cookie is then used in requests for workspaces and for other operations
  * on the pool.
  */
public class WorkspacePoolCookie implements Serializable {

    static final long serialVersionUID = 3892061344346582248L;

    // used internally to distinguish WorkspacePoolCookie instances, although
    // it is possible to construct two equivalent WorkspacePoolCookies.
    // see equals() below.
    private static long serialNumberCounter = Long.MIN_VALUE;

    // used internally to distinguish instances
    private long serialNumber = 0;

    // used internally to distinguish the many sets of instances
    // see constructor below.
    private int cxfConfigHashCode = 0;

    // cookies are constructed with an integer that identifies the configuration
    // that created the pool.
    protected WorkspacePoolCookie(int cxfConfigHashCode) {
        super();
        this.serialNumber = WorkspacePoolCookie.serialNumberCounter++;
        this.cxfConfigHashCode = cxfConfigHashCode;
    }

    /** 
     * WorkspacePoolCookie is a value class. It was designed so that it can be
     * serialized and deserialized without comprising the intended equivalence
     * semantics. For this reason equals() doesn't actually compare references.
     * It compares the serial number and the hash code of the configuration
     * that was used to construct this pool.
     */
    public boolean equals (Object o) {
        if (this == o) {
            return true;
        }
        // a deserialized cookie does not have good reference equality semantics,
        // so we compare classnames to be sure.
        else if ((o == null) || !o.getClass().getName().equals(this.getClass().getName())) {
            return false;
        }
        else {
            WorkspacePoolCookie other = (WorkspacePoolCookie) o;
            long otherSerialNumber = other.getSerialNumber();
            if (this.serialNumber != otherSerialNumber) {
                return false;
            }
            int otherCxfConfigHashCode = other.getCxfConfigHashCode();
            if (this.cxfConfigHashCode != otherCxfConfigHashCode) {
                return false;
            }
            return true;
        }
    }

    /**
     * Again because of the obtuse semantics of equals, hashCode is defined
     * based on the simple state of the object so that two cookies that are
     * equals() have equal hash codes.
     */
    public int hashCode () {
        return
            (
                this.getClass().getName().hashCode()
                ^ (int) (this.serialNumber & 0xFFFFFFFF)
                ^ (int) ((this.serialNumber >>> 32) & 0xFFFFFFFF)
                ^ this.cxfConfigHashCode
            );
    }

    // used internally to check equals(). value doesn't make any sense to
    // the end client.
    protected long getSerialNumber() {
        return this.serialNumber;
    }

    // used internally to check equals(). value doesn't make any sense to
    // the end client.
    protected int getCxfConfigHashCode() {
        return this.cxfConfigHashCode;
    }

}
