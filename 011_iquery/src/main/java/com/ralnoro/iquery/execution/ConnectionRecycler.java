package com.ralnoro.iquery.execution;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.IMDXServerHelper;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.platform.PlatformConnectionFactoryConfiguration;
import com.ralnoro.services.connection.platform.PlatformConnectionFactoryManager;
import com.ralnoro.services.information.Factory;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.OMRLogicalServer;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is a wrapper around the Platform Connection Infrastructure.
 * 
 * It contains logic to recycle PFS Connections by Server and User.
 * 
 */
public class ConnectionRecycler {
    /**
     * Two-level cache keyed first by LogicalServer, then by the user context, with one
     * ConnectionInterface per server and user pair.
     */
    protected ServerToUserMapping _connectionMap;

    // Provide the naming used to generate next temporary table identifier
    // e.g. A1, A2, A3, etc
    protected String _temporaryTableName = "A";

    // Ongoing counter used when generating next temporary table
    protected int _counter = 0;

    /**
     * Private so that instances come only from getInstance, which keeps one recycler per session
     * context.
     */
    private ConnectionRecycler() {
        // Server to UserIdentity to Connection Mapping
       _connectionMap = new ServerToUserMapping(this);
    }

    /**
     * Returns a Connection to the specified server. If a previous Connection has been made, then it recycles
     * that Connection, otherwise, it allocates a new connection.
     * 
     * In all cases, this method blocks until a Connection has been obtained or until an exception has been
     * thrown.
     * 
     * @param selection the {@link DataSelection} making the request
     * @throws RemoteException
     * @throws ConnectionFactoryException
     * @throws ServiceException
     */
    public synchronized ConnectionInterface getConnection(DataSelection selection, LogicalServer ls, RetrievalPolicy policy) throws RemoteException,
                    ConnectionFactoryException, ServiceException {

        // Lifetime 0 hands out a fresh connection that the caller must close. Lifetime 1 hands out
        // a cached wrapper shared by all requests from the same user to the same server. Any other
        // value is rejected.
        ConnectionInterface con = null;
        // check for null retrieval policy first
        if (policy == null) {
            throw new IllegalArgumentException(IQDataServicesResourceBundle.getStringResource("ConnectionRecycler.getConnection.NoRetrievalPolicy.txt"));
        }

        int connectionLifetime = policy.getConnectionConfiguration().getConnectionLifetime();

        try {
            if (connectionLifetime == 0)
                // unique temp connection
                con = fetchPFSConnection(selection, ls);
            else if (connectionLifetime == 1)
                // may share connection in the same session
                con = fetchNonCloseablePFSConnection(selection, ls);
            else
                // lifetime undefined
                throw new IllegalArgumentException(IQDataServicesResourceBundle.getStringResource("ConnectionRecycler.getConnection.IllegalArgument.txt"));
        } catch (GenericError e) {
            // GenericError from creating an OLAP session is rethrown as RemoteException so callers
            // see only the declared exceptions. The IllegalArgumentException for an unknown
            // lifetime is not caught here.
            throw new RemoteException("Something went wrong when trying to fetch an OLAP session", e);
        }
        return con;
    }

    /**
     * Closes every cached connection of the session's user on every server, then drops that user's
     * entry. Decorated connections are unwrapped first so the real component is closed.
     */
    public synchronized void closeConnections(SessionContextInterface sci) throws IllegalStateException, RemoteException {
        Iterator iter = _connectionMap.values().iterator();
        while (iter.hasNext()) {
            UserToDomainMapping utdm = (UserToDomainMapping) iter.next();
            UserContextInterface uci = sci.getUserContext();
            if (utdm.containsKey(uci)) {
                if (utdm.getConnection(uci) instanceof UserSessionConnectionDecorator) {
                    ((UserSessionConnectionDecorator) utdm.getConnection(uci)).getComponent().close();
                } else {
                    utdm.getConnection(uci).close();
                }
                utdm.remove(uci);
            }
        }
    }
    
    /**
     * closes connections for the given session based on the CloseOptions provided. 
     * 
     * @throws IllegalStateException
     * @throws RemoteException
     */
    public synchronized void closeResources(SessionContextInterface sci, int options) throws IllegalStateException, RemoteException {
        // 0xf000: all connection close options
        if ((options & ~QueryConnector.CloseOptions.ALL_CONNECTION_OPTIONS) != 0) {
            // Only bits inside 0xf000 are accepted. For example, 0x3000 closes relational and OLAP
            // connections, while 0 or 0x4000 pass this check but close nothing.
            throw new IllegalArgumentException(
                    "Options can only be among the bits in QueryConnector.CloseOptions.ALL_CONNECTION_OPTIONS. Received a value of " + options
            );
        }
        Iterator iter = _connectionMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            UserToDomainMapping utdm = (UserToDomainMapping) entry.getValue();
            UserContextInterface uci = sci.getUserContext();
            if (utdm.containsKey(uci)) {
                ConnectionInterface connection = utdm.getConnection(uci);
                boolean connectionClosed = false;
                if (connection instanceof UserSessionConnectionDecorator) {
                    connectionClosed = closeIfMatchesOptions(((UserSessionConnectionDecorator) utdm.getConnection(uci)).getComponent(), options);
                } else {
                    connectionClosed = closeIfMatchesOptions(utdm.getConnection(uci), options);
                }
        
                // A connection that did not match the options stays cached and can still be handed
                // out.
                if (connectionClosed) {
                    utdm.remove(uci);
                }
            }
        }
    }

    /*
     * Returns true if the connection was closed, or false otherwise
     */
    private boolean closeIfMatchesOptions(ConnectionInterface ci, int options) {
        boolean connectionClosed = false;
        // A connection counts as OLAP when it narrows to IMDXServer. OLAPConnectionResource passes
        // getObject through, so wrapped OLAP connections are still detected.
        boolean isOlapConnection = IMDXServerHelper.narrow(ci.getObject()) != null;

        // Relational Connection. Check the relational closeoption.
        if (((options & QueryConnector.CloseOptions.TABULAR_CONNECTION) != 0) && ! isOlapConnection) {
            Logger.debug("Closing relational connection " + ci, this.getClass());
            ci.close();
            connectionClosed = true;
        }
        // OLAP Connection. Check the OLAP close option.
        else if (((options & QueryConnector.CloseOptions.OLAP_CONNECTION) != 0) && isOlapConnection) {
            Logger.debug("Closing OLAP connection " + ci, this.getClass());
            ci.close();
            connectionClosed = true;      
        }
        
        return connectionClosed;
    }

    /**
     * Returns a PFS Connection to the specified WorkspaceServer.
     * 
     * If the cache already contains a valid non-closeable connection for the specified LogicalServer, then
     * that connection is returned to the caller.
     * 
     * In contrast to the fetchPFSConnection method, a non-closeable wrapper is returned rather than the real
     * connection object. This non-closeable wrapper receives a call to close, but it is intercepted by the
     * wrapper. This stops the connection from being physically shutdown from session.shutdown.
     * 
     * This allows BusinessView to have views that give the appearance of having their own dedicated
     * connection, but actually share a connection. This is important because we must minimize server load.
     * 
     * This implementation is synchronized so it only allows 1 connection request to be handled at a time.
     * That way, we have strict control over the creation of dedicated connections.
     */
    private ConnectionInterface fetchNonCloseablePFSConnection(DataSelection selection, LogicalServer ls) throws IllegalStateException,
                    ServiceException, RemoteException, GenericError, ConnectionFactoryException {
        UserContextInterface uci = selection.getSession().getUserContext();
        // A cache hit is returned as is, with no check of its state.
        ConnectionInterface con = _connectionMap.getConnection(ls, uci);

        /*
         * Special case. We have a connection from the cache, and it's a non-closable connection. This means
         * that the original holder of the connection called close, but is not expecting it to have been
         * actually closed. We will simply send it to the caller without doing any further checks. This is
         * happening because we have control over when connections are initially dedicated for SHAREDSESSION.
         * We should never be trying to make further close calls on these connections.
         */
        if (con == null) {
            // The cache does not have a connection for this LogicalServer. We
            // must create one now.
            ConnectionInterface rawCon = fetchPFSConnection(selection, ls);
            // The wrapper is what gets cached and returned. closeConnections and closeResources
            // unwrap it to reach the real connection.
            con = new UserSessionConnectionDecorator(rawCon);
            // This replaces the server's whole user map with a new one holding only this user.
            _connectionMap.addConnection(con, ls, uci);
        }
        return con;
    }

    /**
     * Returns a PFS Connection to the specified WorkspaceServer.
     * 
     * This method does not recycle connections. It allocates a new connection from the factory. Therefore,
     * the connection must be closed at some point. It is best to use a try/finally statement to ensure that
     * this happens even if an exception occurs during execution.
     * 
     * @throws ServiceException
     * @throws RemoteException
     * @throws ConnectionFactoryException
     * @throws GenericError
     */
    private ConnectionInterface fetchPFSConnection(DataSelection selection, LogicalServer ls) throws ServiceException, RemoteException,
                    ConnectionFactoryException, GenericError {
        if(selection == null)
            throw new IllegalArgumentException("Must specify a valid DataSelection to fetch a connection");
        
        ConnectionInterface con;
        
        UserContextInterface uci = selection.getSession().getUserContext();
        // The repository must be set on the OMR server before the factory configuration is built
        // from it.
        OMRLogicalServer oml = (OMRLogicalServer) new Factory().process(ls);
        oml.setRepository(getOMIRepository(ls, uci));
        
        String privUser = (String) uci.getSessionContext().getAttribute("com.ralnoro.services.connection.platform.privilegedUserNameKey");
        // When the session carries a privileged user name, the configuration is built with it.
        // Otherwise the plain constructor is used.
        PlatformConnectionFactoryConfiguration platConfiguration = (privUser == null ? new PlatformConnectionFactoryConfiguration(oml)
                        : new PlatformConnectionFactoryConfiguration(oml, privUser));
        con = PlatformConnectionFactoryManager.getPlatformConnectionFactory(platConfiguration).getConnection(uci);
        IMDXServer iServer = IMDXServerHelper.narrow(con.getObject());

        boolean isOlapConnection = iServer != null;
        // An OLAP connection gets its own ISession, created with the selection's data locale. Both
        // are bundled so that closing the resource also closes the session.
        if (isOlapConnection){
            // Pass the Cube Entity's data locale when creating a session
            ISession iSession = null;
            boolean sessionCreated = false;
            try {
                iSession = iServer.CreateSession(selection.getDataLocale().toString());
                sessionCreated = true;
            } finally {
                if (!sessionCreated) {
                    con.close();
                }
            }
            con = new OLAPConnectionResource(con, iSession);            
        }
        
        logConnectionAcquired(con);
        
        return con;
    }
    
    private void logConnectionAcquired(ConnectionInterface con) {
        if (Logger.isDebugEnabled(this) && (con != null)){
            Logger.debug("A Connection to the server was acquired. " + con.getClass().getName(), this);            
        }
    }

    /**
     * Picks a user repository whose default id ends with the server's repository id. The loop does
     * not stop at a match, so the last match wins, and null is returned when none match.
     */
    private OMIRepositoryInterface getOMIRepository(LogicalServer ls, UserContextInterface uci) throws ServiceException, RemoteException {
        String domain = ls.getRepositoryID();
        List repositories = uci.getRepositories();
        OMIRepositoryInterface repositoryInterface = null;
        Iterator iter = repositories.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof OMIRepositoryInterface) {
                OMIRepositoryInterface omi = (OMIRepositoryInterface) obj;
                if (omi.getDefaultRepositoryId().endsWith(domain)) {
                    repositoryInterface = omi;
                }
            }
        }

        return repositoryInterface;
    }

    /**
     * Stored as a session context attribute, so each session gets its own recycler, created lazily
     * on first request. Static synchronization prevents two recyclers for one session.
     */
    public static synchronized ConnectionRecycler getInstance(SessionContextInterface sci) throws RemoteException {
        // get the instance stored on the same level as the session
        ConnectionRecycler settings = (ConnectionRecycler) sci.getAttribute("com.ralnoro.iquery.execution.ConnectionRecycler");

        if (settings == null) {
            settings = new ConnectionRecycler();
            sci.setAttribute("com.ralnoro.iquery.execution.ConnectionRecycler", settings);
        }

        return settings;
    }

    /**
     * A mapping of {@link UserContextInterface} to {@link ConnectionInterface}
     * 
     * 
     */
    private static class UserToDomainMapping extends HashMap {
        private final ConnectionRecycler recycler;

        private UserToDomainMapping(ConnectionRecycler recycler) {
            this.recycler = recycler;
        }

        /**
         * Returns null when the user has no cached connection.
         */
        public ConnectionInterface getConnection(UserContextInterface uci) {
            ConnectionInterface con = null;
            if (containsKey(uci)) {
                con = (ConnectionInterface) get(uci);
            }

            return con;
        }

        public void addConnection(ConnectionInterface con, UserContextInterface uci) {
            put(uci, con);
        }
    }

    /**
     * A mapping of {@link LogicalServer} to {@link UserToDomainMapping}
     * 
     * 
     */
    private static class ServerToUserMapping extends HashMap {
        private final ConnectionRecycler recycler;

        private ServerToUserMapping(ConnectionRecycler recycler) {
            this.recycler = recycler;
        }

        /**
         * Returns null when either the server or the user is absent.
         */
        public ConnectionInterface getConnection(LogicalServer ls, UserContextInterface uci) {
            ConnectionInterface con = null;
            if (containsKey(ls)) {
                UserToDomainMapping utd = (UserToDomainMapping) get(ls);
                con = utd.getConnection(uci);
            }

            return con;
        }

        public void addConnection(ConnectionInterface con, LogicalServer ls, UserContextInterface uci) {
            UserToDomainMapping utd = new UserToDomainMapping(recycler);
            utd.addConnection(con, uci);
            put(ls, utd);
        }
    }
    
    /**
     * Returns a new temporary table name based on the ongoing counter.
     * 
     * @return a new table name in the format A#
     */
    public synchronized String getNewTemporaryTableName() {
        // increment counter and return new tablename
        _counter++;
        // The counter is per recycler and starts at 0, so the first name is A1, then A2. This
        // method is synchronized.
        return _temporaryTableName + _counter;
    }

}
