package com.ralnoro.services.connection;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * <code>Server</code> represents operational attributes associated with a
 * server. Any attribute set in a <code>Server</code> instance will
 * supersede the same attribute set in the owning {@link
 * ConnectionFactoryConfiguration}.
 *
 */
public abstract class Server implements Cloneable, Serializable {
    /**
     * COM CLSID for SAS/SHARE.
     */
    public static final String CLSID_SAS =
        "440196d4-90f0-11d0-9f41-00a024bb830c" ;
    /**
     * COM 1.1 CLSID for SAS/SHARE.
     */
    public static final String CLSID_SAS_1_1 =
        "cf7bc7e6-c7e8-11d5-87e3-00c04f38f9f6" ;
    /**
     * COM 1.1 CLSID for SAS/GMS.
     */
    public static final String CLSID_SASGMS =
        "9c186a64-83e4-11d2-b956-00c04f81993c" ;
    /**
     * COM 1.1 CLSID for the SAS Metadata Server.
     */
    public static final String CLSID_SASMDX =
        "f3f46472-1e31-11d5-87c2-00c04f38f9f6";
    /**
     * COM 1.1 CLSID for SAS ARM.
     */
    public static final String CLSID_SASMQX =
        "8d9ef489-8d1e-11d2-b94f-00c04f8198c0" ;
    /**
     * COM 1.1 CLSID for SAS OMI
     */
    public static final String CLSID_SASOMI =
        "2887e7d7-4780-11d4-879f-00c04f38f0db" ;
    /**
     * COM 1.1 CLSID for SAS/STP.
     */
    public static final String CLSID_SASSTP =
        "15931e31-667f-11d5-8804-00c04f35ac8c" ;
    /**
     * The class name associated with the server. The type of server
     * this Server represents is identified by <code>classID</code>. The
     * <code>classID</code> is a string-encoded 128-bit numeric value as defined
     * by the Open Software Foundation's Distributed Computing Environment.
     * <code>classID</code> is case insensitive.
     */
    private String origClassID = null ;
    /**
     * Normalized <code>classID</code>
     */
    private String normClassID = null ;
    /**
     * The maximum number of clients the server can support.
     */
    private int maxClients = 10 ;
    /**
     * The time in milliseconds to sleep before attempting to reactivate a
     * server after a failure.
     */
    private int reactivationLimit = 0 ;
    /**
     * The length of time to keep a server running after the last client
     * log off. If set to -1, wait for connection pool handle to be
     * destroyed.
     */
    private int shutdownAfterMinutes = -1 ;
    /**
     * The domain of the associated credential.
     */
    private String domain = "" ;
//
//  Begin Constructors
//
    /**
     * Constructs a new Server.
     *
     * @param classID    the unique identifier assigned to the server.
     */
    public Server( String classID) {
        // Delegating to setClassID means a null classID is rejected here as well, and the
        // normalized ID is set from the start.
        setClassID( classID) ;
    }
//
//  Begin Public Methods
//
    /**
     * Sets the class ID of the server instance.
     *
     * @param classID    the unique identifier assigned to the server.
     *
     * @throws IllegalArgumentException if <code>classID</code> is
     * <code>null</code>.
     */
    public void setClassID( String classID) {
        // Rejecting null keeps origClassID and normClassID non-null, which equals and hashCode
        // rely on without checking.
        if( classID == null)
            throw new IllegalArgumentException(
                    "\"classID\" cannot be null." ) ;
        origClassID = classID ;
        // The lower-case copy is used by equals and hashCode, while getClassID returns the
        // original spelling. For example, "CF7BC7E6-C7E8-11D5-87E3-00C04F38F9F6" and CLSID_SAS_1_1
        // compare equal.
        normClassID = origClassID.toLowerCase() ;
    }
    /**
     * Returns the class ID.
     *
     * @return the class ID.
     */
    public String getClassID() {
        return origClassID ;
    }
    /**
     * Returns the normalized class ID.
     *
     * @return the normalized ID.
     */
    public String getNormalizedClassID() {
        return normClassID ;
    }
    /**
     * Sets the maximum number of clients this server can handle
     * simultaneously.
     *
     * @param maxClients    the maximum number of clients.
     *
     * @throws IllegalArgumentException if <code>maxClients</code> is less
     * than one.
     */
    public void setMaxClients( int maxClients) {
        // Only 1 and above are accepted, so the default of 10 can only be replaced by a positive
        // count.
        if( maxClients <= 0)
            throw new IllegalArgumentException(
                    "\"maxClients\" cannot be less than 1." ) ;
        this.maxClients = maxClients ;
    }
    /**
     * Returns the maximum number of allowed clients.
     *
     * @return the maximum number of allowed clients.
     */
    public int getMaxClients() {
        return maxClients ;
    }
    /**
     * Sets the time to wait after a server failure before attempting to
     * contact that server again. The time limit is expressed in milliseconds.
     *
     * @param reactivationLimit    the time to wait in milliseconds.
     *
     * @throws IllegalArgumentException if <code>reactivationLimit</code> is
     * less than zero.
     */
    public void setReactivationLimit( int reactivationLimit) {
        // Zero is allowed and is the default. It means no wait before reactivation.
        if( reactivationLimit < 0)
            throw new IllegalArgumentException(
                    "\"reactivationLimit\" cannot be less than 0." ) ;
        this.reactivationLimit = reactivationLimit ;
    }
    /**
     * Returns the time to wait after a server failure before attempting to
     * contact that server again. The time limit is expressed in milliseconds.
     *
     * @return the last know reactivation time.
     */
    public int getReactivationLimit() {
        return reactivationLimit ;
    }
    /**
     * Sets the <code>shutdownAfterMinutes</code> attribute of the
     * <code>Server</code>. This attribute is used to determine how long to
     * keep the server running after the last connection has been closed and
     * before the server is actually shutdown.
     *
     * @param shutdownAfterMinutes the last known time in minutes to
     * keep a server running.
     *
     * @throws IllegalArgumentException if <code>shutdownAfterMinutes</code> is
     * less than negative one.
     */
    public void setShutdownAfterMinutes( int shutdownAfterMinutes) {
        // -1 is the sentinel for "wait until the connection pool handle is destroyed". Zero and
        // above are minutes, and anything below -1 is rejected.
        if( shutdownAfterMinutes < -1)
            throw new IllegalArgumentException(
                "\"shutdownAfterMinutes\" cannot be less than -1" ) ;
        this.shutdownAfterMinutes = shutdownAfterMinutes ;
    }
    /**
     * Returns the <code>shutdownAfterMinutes</code> attribute of the
     * <code>Server</code>. This attribute is used to determine how long to
     * keep the server running after the last connection has been closed and
     * before the server is actually shutdown.
     *
     * @return the last know <code>shutdownAfterMinutes</code> value.
     */
    public int getShutdownAfterMinutes() {
        return shutdownAfterMinutes ;
    }
    /**
     * Sets the domain for the Server.
     *
     * @param domain associated with the Server.
     */
    public void setDomain( String domain) {
        // Null is stored as "", so domain is never null. equals and hashCode call methods on it
        // directly.
        if( domain == null)
          domain = "";
        this.domain = domain ;
    }
    /**
     * Returns the associated domain.
     *
     * @return a <code>String</code> domain.
     */
    public String getDomain() {
        return domain ;
    }
//
//  Begin Overrides
//
    /**
     * Determines if the specified <code>Object</code> is equal to this
     * <code>Object</code>. Two <code>Server</code>s are considered to
     * equal if all fields are equal.  Sub-classes are required to override
     * this method.
     *
     * @param o the <code>Object</code> to test.
     * @return <code>true</code> if the <code>Object</code>s are equal;
     * <code>false</code> otherwise.
     */
    public boolean equals( Object o) {
        // See if same reference.
        if( this == o)
            return true ;
        // Ensure non-null and same type.
        if( o == null ||
            !getClass().getName().equals(
            o.getClass().getName())) {
            // This compares class names rather than using instanceof, so a subclass never equals
            // its parent or a sibling class, even when every field matches.
            return false ;
        }
        // Same type.
        Server other = ( Server) o ;
        // Shallow check to see that all fields equal.
        String normClassID = other.getNormalizedClassID() ;
        // Comparing normalized IDs makes class IDs that differ only in case equal. This matches
        // hashCode, which also uses normClassID.
        if( !this.normClassID.equals( normClassID))
            return false ;
        int maxClients = other.getMaxClients() ;
        if( this.maxClients != maxClients)
            return false ;
        int reactivationLimit = other.getReactivationLimit() ;
        if( this.reactivationLimit != reactivationLimit)
            return false ;
        int shutdownAfterMinutes = other.getShutdownAfterMinutes() ;
        if( this.shutdownAfterMinutes != shutdownAfterMinutes)
            return false ;
        String domain = other.getDomain() ;
        if( !this.domain.equals( domain))
            return false ;
        // equal!
        return true ;
    }
    /**
     * Performs a shallow hashCode for all fields that make up the state of
     * <code>Server</code>.
     *
     * @return a hashcode for <code>Server</code>.
     */
    public int hashCode() {
        // Each term is a field that equals compares, so equal objects always give equal hashes.
        // The class-name term keeps the hash in line with the class check in equals.
        return getClass().getName().hashCode() ^
               normClassID.hashCode() ^
               maxClients ^
               reactivationLimit ^
               shutdownAfterMinutes ^
               domain.hashCode() ;
    }
    /**
     * Returns a clone of this <code>Server</code>.
     *
     * @return a clone of this instance.
     */
    public Object clone() {
        try {
            // Object.clone copies every field of the runtime class, subclass fields included. All
            // fields here are Strings or ints, so the copy shares no mutable state.
            return super.clone() ;
        }
        catch( CloneNotSupportedException ex) {
            // Server implements Cloneable, so this cannot happen. Raising an error keeps the
            // checked exception out of the clone signature.
            throw new InternalError(
                    "A Cloneable object threw " +
                    "CloneNotSupportedException." ) ;
        }
    }
//
//  Begin Public Abstract Methods
//
    /**
     * Attempts to connect to the server.
     *
     * @param credential    a non-null Credential.
     * @param logger        the logger to use for this connection.
     * @param cxNumber      the number of the connection, from its ConnectionEnvelope.
     *
     * @return a stubbed connection to the server.
     */
    protected abstract org.omg.CORBA.Object connect(
            Credential credential,
            Logger logger,
            int cxNumber) ;
}//end -- Server
