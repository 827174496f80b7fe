package com.ralnoro.iom;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.net.util.WriterHandler;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.jndi.JNDIConnectionFactoryConfiguration;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import org.omg.CORBA.SystemException;

final public class WorkspacePool {
    // pool table, with WorkspacePoolCookies as keys and WorkspacePools as values
    private static Map poolTable = new HashMap();

    // a supplementary pool table lets us look up the pool (by its cookie) without
    // increasing the cookie's strength and thus preventing its garbage collection
    private static Map poolTable2 = new WeakHashMap();

    // IOMFactory context table, with WorkspacePoolCookies as keys and JNDI contexts as values
    private static Map contextTable = new HashMap();

    // WeakReference used to leave it up to GC to manage the lifetimes of the individual WorkspacePoolCookie objects
    WeakReference cookieRef = null;

    // internal use: keep track of this pool's ConnectionFactoryConfiguration
    ConnectionFactoryConfiguration cxfConfig = null;

    // internal use: keep track of this pool's ConnectionFactoryInterface
    ConnectionFactoryInterface cxf = null;

    // internal use: keep track of WorkspaceConnectors associated with this pool.
    //
    // WeakReference used so that connectors the client forgets to close
    // can still be garbage collected
    //
    // HashSet used as a convenience data structure
    //  - FIXME: is synchronizing the connectorRefSet enough, really?
    Set connectorRefSet = new HashSet();

 
    /* constructs a WorkspacePool object and initializes its attributes from the
     * specified arguments
     */
    private WorkspacePool (WorkspacePoolCookie cookie,
        ConnectionFactoryConfiguration cxfConfig, ConnectionFactoryInterface cxf) {
        this.cookieRef = new WeakReference(cookie);
        this.cxfConfig = cxfConfig;
        this.cxf = cxf;
    }


    /* returns a cookie that refers to this pool */
    protected WorkspacePoolCookie getCookie () {
        return (WorkspacePoolCookie) this.cookieRef.get();
    }


    /* returns a ConnectionFactoryConfiguration that describes this pool */
    protected ConnectionFactoryConfiguration getConfig () {
        return this.cxfConfig;
    }


    /* returns a Set of WeakReferences to some currently existing WorkspaceConnectors
     * associated with this pool
     */
    protected Set getConnectorRefSet () {
        return this.connectorRefSet;
    }


    /* constructor protocol:
     *  1. construct WorkspacePoolCookie (because we need it in the registration step
     *     and because we need to associate the request with its pool)
     *  2. get the ConnectionFactory associated with ConnectionFactoryManager
     *  3. construct WorkspacePool class
     *  4. register this pool
     */
    protected static WorkspacePoolCookie startPool (ConnectionFactoryConfiguration cxfConfig, PrintWriter logWriter)
        throws WorkspaceFactoryException
    {
        synchronized (poolTable) {
            // Step 2
            ConnectionFactoryManager manager = new ConnectionFactoryManager();
            configLogger(manager.getFactoryLoggerName(cxfConfig), logWriter, 0);

            // Step 1
            int hash = cxfConfig.hashCode();
            WorkspacePoolCookie cookie = new WorkspacePoolCookie(hash);

            // Step 2
            ConnectionFactoryInterface cxf = null;
            try {
                cxf = manager.getFactory(cxfConfig);
            } catch (ConnectionFactoryException e) {
                throw new WorkspaceFactoryException(e);
            }
            // Step 3
            WorkspacePool pool = new WorkspacePool(cookie, cxfConfig, cxf);
            // Step 4
            poolTable.put(cookie, pool);
            poolTable2.put(cookie, pool);
            return cookie;
        }
    }


    /* looks up the cookie corresponding to a WorkspacePool that uses the specified arguments
     */
    protected static WorkspacePoolCookie matchPool (
        String userDN, String userPassword, Hashtable environment, String baseDN, String logicalName)
    {
        synchronized (poolTable) {
            for (Iterator i = poolTable.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry) i.next();
                WorkspacePool pool = (WorkspacePool) entry.getValue();
                ConnectionFactoryConfiguration cxfConfig = pool.getConfig();
                if (cxfConfig instanceof JNDIConnectionFactoryConfiguration) {
                    JNDIConnectionFactoryConfiguration jndiConfig = (JNDIConnectionFactoryConfiguration) cxfConfig;
                    if (matchConfigs(jndiConfig, environment, baseDN, logicalName)) {
                        if (jndiConfig.isUserAuth()) {
                            try {
                                WorkspaceConnector connector = pool.getConnector(userDN, userPassword, 0);
                                connector.close();
                            } catch (WorkspaceFactoryException e) {
                                continue;
                            }
                        }
                        return pool.getCookie();
                    }
                }
            }
            return null;
        }
    }


    /* looks up the pool that corresponds to the specified cookie
     */
    protected static WorkspacePool lookupPool (WorkspacePoolCookie cookie)
        throws WorkspaceFactoryException
    {
        // might return null
        synchronized (poolTable) {
            return (WorkspacePool) poolTable2.get(cookie);
        }
    }


    protected static WorkspaceConnector getConnectorByUUID (String userDN, String userPassword, String uuid)
        throws WorkspaceFactoryException
    {
        synchronized (poolTable) {
            for (Iterator i = poolTable.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry) i.next();
                WorkspacePool pool = (WorkspacePool) entry.getValue();
                Set connectorRefSet = pool.getConnectorRefSet();
                synchronized (connectorRefSet) {
                    for (Iterator j = connectorRefSet.iterator(); j.hasNext(); ) {
                        WeakReference connectorRef = (WeakReference) j.next();
                        WorkspaceConnector connector = (WorkspaceConnector) connectorRef.get();
                        if (connector != null) {
                            if (uuid.equals(connector.getWorkspace().UniqueIdentifier())) {
                                ConnectionFactoryConfiguration cxfConfig = pool.getConfig();
                                if (cxfConfig instanceof JNDIConnectionFactoryConfiguration) {
                                    JNDIConnectionFactoryConfiguration jndiConfig = (JNDIConnectionFactoryConfiguration) cxfConfig;
                                    if (jndiConfig.isUserAuth()) {
                                        try {
                                            WorkspaceConnector dummyConnector = pool.getConnector(userDN, userPassword, 0);
                                            dummyConnector.close();
                                        } catch (WorkspaceFactoryException e) {
                                            return null;
                                        }
                                    }
                                }
                                return connector;
                            }
                        }
                    }
                }
            }
            return null;
        }
    }


    /* returns a WorkspaceConnector from this pool
     */
    protected WorkspaceConnector getConnector (String userDN, String userPassword, long connTimeoutMS)
        throws WorkspaceFactoryException
    {
        ConnectionInterface connection = null;
        try {
            connection = this.cxf.getConnection(userDN, userPassword, connTimeoutMS);
        } catch (ConnectionFactoryException e) {
            throw new WorkspaceFactoryException(e);
        }
        IWorkspace workspace = null;
        try {
            org.omg.CORBA.Object object = connection.getObject();
            workspace = IWorkspaceHelper.narrow(object);
        } catch (SystemException e) {
            throw new WorkspaceFactoryException(e);
        }
        // now that we've got the connection and proxy objects,
        // we can construct the connector ...
        WorkspaceConnector connector = new WorkspaceConnector(this, connection, workspace);
        // ... then register it (and finally return it ;)
        synchronized (this.connectorRefSet) {
            this.connectorRefSet.add(new WeakReference(connector));
        }
        return connector;
    }


    /* stores an IOMFactory context
     */
    protected static void stashContext (WorkspacePoolCookie cookie, DirContext context) {
        synchronized (contextTable) {
            contextTable.put(cookie, context);
        }
    }


    /* removes an IOMFactory context
     */
    protected static DirContext removeContext (WorkspacePoolCookie cookie) {
        synchronized (contextTable) {
            return (DirContext) contextTable.remove(cookie);
        }
    }


    /* removes a WorkspaceConnector from its pool's connectorRefSet.
     * WeakReferences and FIXME?
     *  - comment in WorkspacePool.connectorRefSet says we need a WeakReference
     *  - in here we need to find the connector, and WeakReferences make that hard
     *  - as a consequence we have to traverse the entire connectorRefSet
     *  - unfortunately that means this method has linear time complexity!
     *  - FIXME: is there a better data structure to use?
     */
    protected void removeConnector (WorkspaceConnector targetConnector) {
        synchronized (this.connectorRefSet) {
            search:
            for (Iterator i = this.connectorRefSet.iterator(); i.hasNext(); ) {
                WeakReference connectorRef = (WeakReference) i.next();
                WorkspaceConnector currentConnector = (WorkspaceConnector) connectorRef.get();
                if (currentConnector == targetConnector) {
                    // NOTE: we can't say "this.connectorRefSet.remove(connectorRef)"
                    //       while traversing the set with an Iterator
                    i.remove();
                    break search;
                }
            }
        }
    }


    /* shuts down this pool and unregisters it from the pool table
     */
    protected void shutdown (String userDN, String userPassword)
        throws WorkspaceFactoryException
    {
        synchronized (poolTable) {
            try {
                this.cxf.getAdminInterface(userDN, userPassword).shutdown();
            } catch (ConnectionFactoryException e) {
                throw new WorkspaceFactoryException(e);
            }
            WorkspacePoolCookie cookie = this.getCookie();
            poolTable.remove(cookie);
        }
    }


    /* destroys this pool and unregisters it from both pool tables
     */
    protected void destroy (String userDN, String userPassword)
        throws WorkspaceFactoryException
    {
        synchronized (poolTable) {
            try {
                this.cxf.getAdminInterface(userDN, userPassword).destroy();
            } catch (ConnectionFactoryException e) {
                throw new WorkspaceFactoryException(e);
            }
            WorkspacePoolCookie cookie = this.getCookie();
            poolTable.remove(cookie);
            poolTable2.remove(cookie);
        }
    }


    protected static void configLogger (String name, PrintWriter pw, int tLevel) {
        final Logger logger = Logger.getLogger(name);
        final PrintWriter logWriter = pw;
        final int debugLevel = (tLevel > 3) ? 3 : tLevel;
        PrivilegedAction action = new PrivilegedAction() {
            public Object run () {
                logger.setUseParentHandlers(false);
                if (logWriter == null) {
                    logger.setLevel(Level.OFF);
                }
                else {
                    WriterHandler handler = new WriterHandler(logWriter);
                    logger.addHandler(handler);
                    Level level = null;
                    switch (debugLevel) {
                        case 1: level = Level.FINE; break;
                        case 2: level = Level.FINER; break;
                        case 3: level = Level.FINEST; break;
                        default: level = Level.INFO; break;
                    }
                    logger.setLevel(level);
                }
                return null;
            }
        };
        try {
            AccessController.doPrivileged(action);
        } catch (SecurityException ignored) {}
    }


    private static boolean matchConfigs (JNDIConnectionFactoryConfiguration config1, Hashtable env2,
        String baseDN2, String logicalName2)
    {
        Hashtable env1 = null;
        try {
            env1 = config1.getContext().getEnvironment();
        } catch (NamingException e) {
            return false;
        }
        if (env1 != env2) {
            if (env2 == null || env1 == null)
                return false;
            String tempV1, tempV2;
            tempV1 = (String) env2.get(Context.INITIAL_CONTEXT_FACTORY);
            tempV2 = (String) env1.get(Context.INITIAL_CONTEXT_FACTORY);
            if (tempV1 == null ? tempV2 != null : !tempV1.equals(tempV2))
                return false;
            tempV1 = (String) env2.get(Context.PROVIDER_URL);
            tempV2 = (String) env1.get(Context.PROVIDER_URL);
            if (tempV1 == null ? tempV2 != null : !tempV1.equals(tempV2))
                return false;
            tempV1 = (String) env2.get(Context.DNS_URL);
            tempV2 = (String) env1.get(Context.DNS_URL);
            if (tempV1 == null ? tempV2 != null : !tempV1.equals(tempV2))
                return false;
            tempV1 = (String) env2.get(Context.OBJECT_FACTORIES);
            tempV2 = (String) env1.get(Context.OBJECT_FACTORIES);
            if (tempV1 == null ? tempV2 != null : !tempV1.equals(tempV2))
                return false;
            tempV1 = (String) env2.get(Context.URL_PKG_PREFIXES);
            tempV2 = (String) env1.get(Context.URL_PKG_PREFIXES);
            if (tempV1 == null ? tempV2 != null : !tempV1.equals(tempV2))
                return false;
        }
        String tempV1, tempV2;
        tempV1 = config1.getBaseDN();
        tempV2 = baseDN2;
        if (tempV1 != tempV2) {
            if (tempV1 == null || tempV2 == null)
                return false;
            tempV1 = JNDIConnectionFactoryConfiguration.normalizeDN(tempV1);
            tempV2 = JNDIConnectionFactoryConfiguration.normalizeDN(tempV2);
            if (!tempV1.equals(tempV2))
                return false;
        }
        tempV1 = config1.getLogicalName();
        tempV2 = logicalName2;
        if (tempV2 == null ? tempV1 != null : !tempV2.equals(tempV1)) {
            return false;
        }
        return true;
    }
    
}
