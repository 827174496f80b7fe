package com.ralnoro.services.connection;

/**
 * <code>TCPIP</code> represents operational attributes associated with a
 * TCP/IP socket-based server. Any attribute set in a <code>TCPIP</code>
 * instance will supersede the same attribute set in the owning
 * {@link ConnectionFactoryConfiguration}.
 *
 */
public abstract class TCPIPServer extends Server {
    /**
     * The host name of the server. The host name is case insensitive.
     */
    private String origHost = null ;
    /**
     * Normalized host name.
     */
    private String normHost = null ;
    /**
     * The port number on which to connect to the server.
     */
    private int port = 0 ;
//
//  Begin Constructors
//
    /**
     * Constructs a new TCPIPServer.
     *
     * @param classID    The unique identifier assigned to the server.
     * @param host       The host name on which the server will run. This
     *                   is either an IP address or DNS name.
     * @param port       The port number on which to connect to the server.
     */
    public TCPIPServer(String classID, String host, int port) {
        // The parent constructor runs first, so classID is checked before host and port. A null
        // host or a port below 1 then throws from this constructor.
        super( classID);
        setHost( host) ;
        setPort( port) ;
    }
//
//  Begin Public Methods
//
    /**
     * Sets the host name of the server.
     *
     * @param host name of the server.
     *
     * @throws IllegalArgumentException if <code>host</code> is <code>null</code>.
     */
    public void setHost( String host)
    {
        if( host == null)
            throw new IllegalArgumentException(
                    "\"host\" cannot be null." ) ;
        origHost = host ;
        // The lower-case host is what equals and hashCode use, so "MyHost" and "myhost" are the
        // same server. getHost still returns the spelling given.
        normHost = origHost.toLowerCase() ;
    }
    /**
     * Returns the host name.
     *
     * @return host name.
     */
    public String getHost()       {
        return origHost ;
    }
    /**
     * Returns the normalized host.
     *
     * @return the normalized host name.
     */
    public String getNormalizedHost() {
        return normHost ;
    }
    /**
     * Sets the port number of the server.
     *
     * @param port    number.
     *
     * @throws IllegalArgumentException if <code>port</code> is less then 1.
     */
    public void setPort( int port) {
        // Rejecting 0 and below means the field default of 0 never survives construction.
        if( port <= 0)
            throw new IllegalArgumentException(
                    "\"port\" cannot be less than 1." ) ;
        this.port = port ;
    }
    /**
     * Returns the port number.
     *
     * @return port number.
     */
    public int getPort() {
        return port ;
    }
//
//  Begin Overrides
//
    /**
     * Determines if the specified <code>Object</code> is equal to this
     * <code>Object</code>. Two <code>TCPIPServer</code>s are considered to
     * equal if all fields are equal.
     *
     * @param o the <code>Object</code> to test.
     * @return <code>true</code> if the <code>Object</code>s are equal;
     * <code>false</code> otherwise.
     */
    public boolean equals( Object o) {
        // super.equals already required the same class name and a non-null argument, so the cast
        // below cannot fail.
        if( !super.equals( o)) {
            return false ;
        }
        // Same type, super passed.
        TCPIPServer other = ( TCPIPServer) o ;
        String normHost = other.getNormalizedHost() ;
        if( !this.normHost.equals( normHost))
            return false ;
        int port = other.getPort() ;
        if( this.port != port)
            return false ;
        // equal!
        return true ;
    }
    /**
     * Performs a shallow hashCode for all fields that make up the state of
     * <code>TCPIPServer</code>.
     *
     * @return a hashcode for <code>TCPIPServer</code>.
     */
    public int hashCode() {
        // Host and port are XORed into the parent hash, covering the same fields this equals adds.
        return super.hashCode() ^ normHost.hashCode() ^ port ;
    }
}//end -- TCPIPServer
