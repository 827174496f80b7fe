package com.ralnoro.services.connection.jndi;

import com.ralnoro.services.connection.AggregationKernel;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.Cluster;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionFactoryKernel;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.FailoverCluster;
import com.ralnoro.services.connection.PasswordCredential;
import com.ralnoro.services.connection.PoolingKernel;
import com.ralnoro.services.connection.Puddle;
import com.ralnoro.services.connection.PuddleEnvelope;
import com.ralnoro.services.connection.Server;
import com.ralnoro.util.SasPasswordEncodingException;
import com.ralnoro.util.SasPasswordString;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * JNDIConnectionFactoryConfiguration is used by <tt>ConnectionFactory</tt>
 * instances to resolve <tt>Connection</tt> requests that use a
 * logical name via JNDI.  Only bridge servers are resolved.
 * <p>
 * An instance requires a <tt>context</tt>, a root DN for the 
 * <tt>baseDN</tt>, a connection's <tt>logicalName</tt>
 * and optionally a <tt>repositoryDomain</tt>.  
 * For example:
 * <pre>
 * baseDN:         o=sas
 * logicalName:    localLogin
 * repositoryDomain: Local
 * </pre>
 * <p>
 * Resolution is done once, on the first kernel request.  Logic includes:
 * <ul>
 * <li>query for all sasServers with sasProtocol=bridge matching the
 *     logicalName, grouped by their sasDomainName, and
 * <li>unless noPool is set,
 *     search for sasLogins with a sasLogicalName matching the logicalName
 *     and create a Puddle for each one whose domain has servers.
 * </ul>
 * If puddles are found a PoolingKernel is used, otherwise an
 * AggregationKernel with one failover cluster per domain.
 *
 * <p>
 * sasLogin entries are first searched with the <tt>objectClass</tt>
 *    <tt>top</tt>; if none are found, the search is repeated without it.
 * <p>
 * A missing sasDomainName on a server or login is treated as
 *    an empty domain name.
 *
 * @see ConnectionFactoryConfiguration
 * @see Puddle
 * @see PoolingKernel
 */
public class JNDIConnectionFactoryConfiguration extends ConnectionFactoryConfiguration {
    /**
     * One SearchControls is shared by every instance and every search, so any change to it affects
     * all configurations.
     */
    private static SearchControls searchControls = new SearchControls();

    static {
        // Subtree scope finds sasServer and sasLogin entries at any depth below baseDN, not just
        // its direct children.
        searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    }


    private DirContext context;
    private String baseDN;
    private String logicalName;
    private String repositoryDomain;
    private boolean userAuth = true;
    private boolean adminAuth;
    private boolean noPool;

    private Hashtable env;
    private PasswordCredential privLogin;

    private Cluster[] clusters;
    private Puddle[] puddles;

    /**
     * Create a JNDIConnectionFactoryConfiguration instance referencing 
     * sasServer sasLogins with the requested connection logicalName and 
     * domain assuming userAuth = true, adminAuth = false and noPool = false.
     * <p>
     * A null repositoryDomain is treated as an empty domain name.
     *
     * @param  context JNDI context
     * @param  baseDN root DN of the virtual view
     * @param  logicalName logical name to use for data connection
     * @param  repositoryDomain name of the repository or domain desired
     */
    public JNDIConnectionFactoryConfiguration(DirContext context, String baseDN, String logicalName, String repositoryDomain) {
        this(context, baseDN, logicalName, repositoryDomain, true, false, false);
    }
    
    /**
     * Create a JNDIConnectionFactoryConfiguration instance referencing 
     * sasServer sasLogins with the requested connection logicalName and 
     * domain applying additional settings for auth and pooling.
     * <p>
     * A null repositoryDomain is treated as an empty domain name.
     *
     * @param  context JNDI context
     * @param  baseDN root DN of the virtual view
     * @param  logicalName logical name to use for data connection
     * @param  repositoryDomain name of the repository or domain desired
     * @param  userAuth true or false to authenticate client ->  puddle
     * @param  adminAuth true or false to authenticate puddle -> client
     * @param  noPool true to suppress use of puddles and pooling kernel
     *
     * @throws  IllegalArgumentException if context, baseDN or logicalName are null
     */
    public JNDIConnectionFactoryConfiguration(DirContext context, String baseDN, String logicalName, String repositoryDomain, boolean userAuth, boolean adminAuth, boolean noPool) {
        if (context == null) {
            throw new IllegalArgumentException("\"context\" cannot be null.");
        }
        if (baseDN == null) {
            throw new IllegalArgumentException("\"baseDN\" cannot be null.");
        }
        if (logicalName == null) {
            throw new IllegalArgumentException("\"logicalName\" cannot be null.");
        }
        this.context = context;
        this.baseDN = baseDN;
        this.logicalName = logicalName;
        this.repositoryDomain = (repositoryDomain != null ? repositoryDomain : "");
        this.userAuth = userAuth;
        this.adminAuth = adminAuth;
        this.noPool = noPool;
    }

    /**
     * Get the JNDI context.
     * @return context
     */
    public DirContext getContext()
    {
       return this.context ;
    }

    /**
     * Get the root DN of the virtual view
     * @return baseDN
     */
    public String getBaseDN()
    {
       return this.baseDN ;
    }

    /**
     * Get the logical name to use for data connection
     * @return logicalName
     */
    public String getLogicalName()
    {
       return this.logicalName ;
    }

    /**
     * Get the name of the repository or domain desired
     * @return repositoryDomain
     */
    public String getRepositoryDomain()
    {
       return this.repositoryDomain ;
    }

    /**
     * Return whether authenticating client -> puddle is used
     * @return userAuth true if client -> puddle authentication is used
     */
    public boolean isUserAuth()
    {
       return this.userAuth ;
    }

    /**
     * Return whether authenticating puddle -> client is used
     * @return adminAuth true if puddle -> client authentication is used
     */
    public boolean isAdminAuth()
    {
       return this.adminAuth ;
    }

    /**
     * Return whether puddles and the pooling kernel are suppressed
     * @return noPool true if puddles and pooling are not used
     */
    public boolean isNoPool()
    {
       return this.noPool ;
    }    


    /**
     * Compare JNDIConnectionFactoryConfiguration instances by value:
     *   context environment, baseDN, logical name, repository domain and flags.
     */
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        JNDIConnectionFactoryConfiguration one = (JNDIConnectionFactoryConfiguration) o;

        // The cast assumes super.equals has already returned false for objects of other types. If
        // both share the same context object, the environment comparison is skipped.
        DirContext oneContext = one.getContext();
        if (this.context != oneContext) {
            Hashtable env1 = null;
            Hashtable env2 = null;
            try {
                env1 = this.context.getEnvironment();
                env2 = oneContext.getEnvironment();
                if (env1 == null ? env2 != null : !env1.equals(env2)) {
                    return false;
                }
            }
            catch (NamingException ne) {
                // If either environment cannot be read, the two configurations are treated as
                // unequal rather than failing.
                return false;
            }
        }

        String oneBaseDN = one.getBaseDN();
        if (!this.baseDN.equals(oneBaseDN)) {
            return false;
        }
          
        String oneLogical = one.getLogicalName();
        if (!this.logicalName.equals(oneLogical)) {
            return false;
        }

        String oneRepo = one.getRepositoryDomain();
        if (!this.repositoryDomain.equals(oneRepo)) {
            return false;
        }

        boolean oneConn = one.isUserAuth();
        if (this.userAuth != oneConn) {
            return false;
        }

        boolean oneAdminAuth = one.isAdminAuth();
        if (this.adminAuth != oneAdminAuth) {
            return false;
        }

        boolean oneNoPool = one.isNoPool();
        if (this.noPool != oneNoPool) {
            return false;
        }

        return true;
    }

    /**
     * Override this method to get hash code which depends on the context,
     * baseDN, logical name, repository domain and boolean flags.
     */
    public int hashCode() {
        int hash = super.hashCode();
        try {
            // If the environment cannot be read, its part of the hash is left out. equals() then
            // returns false for any differing context, so hashing stays consistent.
            hash ^= this.context.getEnvironment().hashCode();
        }
        catch (NamingException ne) {}

        hash ^= this.baseDN.hashCode();
        hash ^= this.logicalName.hashCode();
        hash ^= this.repositoryDomain.hashCode();

        // vary the hash by the boolean flag combination
        if (this.userAuth) {
            // The flags add 1, 2 and 4, so each of the eight combinations shifts the hash
            // differently. For example, userAuth with noPool adds 5.
            hash++;
        }
        if (this.adminAuth) {
            hash += 2;
        }
        if (this.noPool) {
            hash += 4;
        }

        return hash;
    }


    /**
     * Get the kernel to use for acquiring connections for this
     *    particular data source and protocol.  The kernel chosen
     *    depends on values in this configuration instance.
     *
     * @param  manager the ConnectionFactoryManager
     * @param  transportConfig TransportConfiguration
     * @param  logStream trace log
     *
     * @return ConnectionFactoryKernel or an instance of a subclass
     * @throws  ConnectionFactoryException if the directory lookup fails
     */
    protected ConnectionFactoryKernel getKernel(ConnectionFactoryManager manager, ConnectionFactoryConfiguration transportConfig, Logger logStream)
                               throws ConnectionFactoryException {

       // Resolution runs only while both are null. Afterwards exactly one of them is set, even
       // when no servers were found (clusters then has length zero), so later calls reuse the
       // result.
       if (this.clusters == null && this.puddles == null) {
           try {
               // env must be captured before resolve(). resolvePuddles() reads the principal and
               // credentials from it, and reconnect() builds a new context from it.
               this.env = context.getEnvironment();
           }
           catch (NamingException ne) {
               throw new ConnectionFactoryException(ne);
           }

           resolve();
       }

       if (this.puddles != null) {

           // wrap each puddle, seeding it with the privileged login if any
           PuddleEnvelope[] variableEnvs = new PuddleEnvelope[this.puddles.length];
           // Each call builds new envelopes around the same Puddle objects. The privileged login,
           // when present, is seeded into every envelope's cache.
           for (int i=0; i < this.puddles.length; i++) {
               variableEnvs[i] = new PuddleEnvelope(this.puddles[i]);
               if (this.privLogin != null) {
                   variableEnvs[i].addUserToCache(this.privLogin);
               }
           }

           JNDIAuthServer bsa = new JNDIAuthServer(variableEnvs, this);
           return new PoolingKernel(manager, transportConfig, logStream, variableEnvs, bsa);
       } 

       return new AggregationKernel(manager, transportConfig, logStream, this.clusters);
    }

    /**
     * Get the puddles or failover clusters to use for each repository
     *    desired.
     *
     * @throws  ConnectionFactoryException if the directory lookup fails
     */
    private void resolve()
                               throws ConnectionFactoryException {

        // sets of servers grouped by domain
        Map domains = resolveClusters();

        // With noPool set, no sasLogin search runs and privLogin stays null.
        if (!this.noPool) {
            // resolvePuddles() returns null, never an empty array, when nothing usable is found,
            // so this test alone selects the cluster fallback.
            if ((this.puddles = resolvePuddles(domains)) != null) {
                // succeeded in finding puddles associated with repositories ... we've got the connection summary
                return;
            }
        }

        // failed to get puddles ... will create failover clusters for each repository desired

        // take out of the map level and make flat list of failover clusters
        Set entrySet = domains.entrySet();
        Iterator iter = entrySet.iterator();

        int index = 0;
        // This builds one failover cluster per domain. It merges the server sets from all
        // sasServer entries of that domain. For example, two entries with two hosts each give one
        // cluster of up to four servers.
        this.clusters = new Cluster[entrySet.size()];
        while (iter.hasNext()) {
            Set retSet = new HashSet();
            Set serverSets = (Set) ((Map.Entry) iter.next()).getValue();
            Iterator iter2 = serverSets.iterator();

            while (iter2.hasNext()) {
                // clients only have failover clusters ... puddles are lost
                retSet.addAll((Set) iter2.next());
            }

            // Server order comes from HashSet iteration, not from directory order.
            Server[] serverArray = (Server[]) retSet.toArray(new Server[retSet.size()]);
            FailoverCluster bfc = new FailoverCluster(serverArray);
            this.clusters[index++] = bfc;
        }
    }

    /**
     * Resolve all servers per repository.  This method searches
     *    on the logical name, like "localLogin".
     *
     * @return  map of server sets indexed by repository
     * @throws  ConnectionFactoryException if the directory lookup fails
     */
    private Map resolveClusters() throws ConnectionFactoryException {
        try {
            // keyed by repository of Servers
            Map map = new HashMap();
            StringBuffer bb = new StringBuffer(100);
            // For logicalName "a*b", the filter becomes
            // (&(objectclass=sasServer)(sasProtocol=bridge)(sasLogicalName=a\2ab)).
            bb.append("(&(objectclass=sasServer)(sasProtocol=bridge)(sasLogicalName=");
            bb.append(escapeFilterValue(this.logicalName)).append("))");
            String filter = bb.toString();

            NamingEnumeration ne = null;
            try {
                ne = this.context.search(this.baseDN, filter, searchControls); 
            }
            catch (CommunicationException ce) {
                // Only one retry is made on a fresh context. A second CommunicationException
                // propagates and is wrapped as ConnectionFactoryException.
                reconnect(ce);
                ne = this.context.search(this.baseDN, filter, searchControls); 
            }

            // With no matching servers the map stays empty. Every login is then dropped and the
            // result is an empty cluster array.
            while (ne.hasMore()) {
                SearchResult entry = (SearchResult) ne.next();
                Attributes current = entry.getAttributes();
                Attribute attr = current.get("sasDomainName");
                // Only the first sasDomainName value is used. A missing one maps to "", which
                // matches how logins and a null repositoryDomain are keyed.
                String domain = (attr != null) ? (String) attr.get() : "";

                Set repository = (Set) map.get(domain);
                if (repository == null) {
                    repository = new HashSet();
                    map.put(domain, repository);
                }

                // Each map value is a Set of Sets, one inner set of BridgeServers per sasServer
                // entry.
                repository.add(resolveServers(current, domain));
            }

            return map;
        }
        catch (NamingException ne) {
            throw new ConnectionFactoryException(ne);
        }
    }

    /**
     * Resolve puddles which reference servers provided via a map of 
     *    server clusters.
     *
     * @param domains sets of servers indexed by repository domain
     *
     * @return  array of puddles, or null if none were found
     * @throws  ConnectionFactoryException if the directory lookup fails
     */
    private Puddle[] resolvePuddles(Map domains) throws ConnectionFactoryException {

        // The privileged login is taken from the context's own principal and credentials, and only
        // when some form of auth is on. The DN is normalized so it compares consistently with user
        // DNs built by normalizeDN.
        if (this.userAuth || this.adminAuth) {
            String idStr = (String) this.env.get(Context.SECURITY_PRINCIPAL);
            String pwdStr = (String) this.env.get(Context.SECURITY_CREDENTIALS);
            if (idStr != null && pwdStr != null) {
                String normalDN = normalizeDN(idStr);
                // The credential carries repositoryDomain, not the domain of any server or login.
                this.privLogin = new PasswordCredential(normalDN, pwdStr, this.repositoryDomain);
            }
        }

        try {
            StringBuffer bb = new StringBuffer(100);
	    bb.append("(&(objectclass=sasLogin)(objectclass=top)(sasLogicalName=");
            String filter = bb.append(escapeFilterValue(this.logicalName)).append("))").toString();
            // The buffer is cleared so the fallback filter can be built in it.
            bb.setLength(0);

            NamingEnumeration ne = null;
            try {
                ne = this.context.search(this.baseDN, filter, searchControls); 
            }
            catch (CommunicationException ce) {
                reconnect(ce);
                ne = this.context.search(this.baseDN, filter, searchControls); 
            }

            // hasMore() does not consume an entry, so the results of the first search are still
            // fully read below.
            if (!ne.hasMore()) {
                // if no puddles found using the usual assumption, try a more flexible query
                filter = bb.append("(&(objectclass=sasLogin)(sasLogicalName=").append(escapeFilterValue(this.logicalName)).append("))").toString();
                bb.setLength(0);

                try {
                    ne = this.context.search(this.baseDN, filter, searchControls); 
                }
                catch (CommunicationException ce) {
                    reconnect(ce);
                    ne = this.context.search(this.baseDN, filter, searchControls); 
                }
            }

            if (!ne.hasMore()) {
	        return null; // no puddles
	    }

            Set puddles = new HashSet();
            while (ne.hasMore()) {
                SearchResult entry = (SearchResult) ne.next();
                Attributes current = entry.getAttributes();
                Attribute attr = current.get("sasDomainName");
                String domain = (attr != null) ? (String) attr.get() : "";

                // Logins whose domain has no bridge servers are skipped. If all are skipped, null
                // is returned and the cluster fallback is used.
                Set repository = (Set) domains.get(domain);

                // if repository not relevant, just don't include puddle
	        if (repository != null) {
                  puddles.add(resolvePuddle(entry.getName(), current, domain, repository));
   		}
    	    }

            int size = puddles.size();
            return (size == 0)? (Puddle[]) null : (Puddle[]) puddles.toArray(new Puddle[size]);
        }
        catch (NamingException ne) {
            throw new ConnectionFactoryException(ne);
        }
    }

    /**
     * Each host name in sasMachineDNSName becomes one BridgeServer that shares the entry's port,
     * limits and encryption settings.
     */
    private static Set resolveServers(Attributes current, String domain) throws ConnectionFactoryException {
        try {
	    // bridge protocol ID
	    String protocolID = "440196d4-90f0-11d0-9f41-00a024bb830c";

            // sasPort and sasMachineDNSName must be present. A missing one fails with
            // NullPointerException, and a non-numeric value fails with NumberFormatException;
            // neither is wrapped in ConnectionFactoryException.
            int port = Integer.parseInt((String) current.get("sasPort").get());
       
            // Integer.MIN_VALUE marks "not set", so the matching setter is skipped and the server
            // keeps its own default.
            int maxConcurrent = Integer.MIN_VALUE;
            Attribute maxConcurAttr = current.get("sasMaxPerWorkspacePool");
            if (maxConcurAttr != null) {
                maxConcurrent = Integer.parseInt((String)maxConcurAttr.get());
            }
	      
            int maxReactive = Integer.MIN_VALUE;
            Attribute maxReactivAttr = current.get("sas-RecycleActivationLimit");
            if (maxReactivAttr != null) {
                maxReactive = Integer.parseInt((String)maxReactivAttr.get());
            }
	      
            // A shutdown time is set only when sas-ServerRunForever exists and is not "true"
            // (compared without regard to case). If the attribute is absent, no shutdown time is
            // set at all.
            Attribute foreverAttr = current.get("sas-ServerRunForever");
            int shutdownAfter = Integer.MIN_VALUE;
            if (foreverAttr != null) {
               if (!Boolean.valueOf((String) foreverAttr.get()).booleanValue()) {
                   Attribute shutdownAttr = current.get("sas-ServerShutdownAfter");
		   // defaults to 3 minutes when not set
                   shutdownAfter = (shutdownAttr != null) ? Integer.parseInt((String)shutdownAttr.get()) : 3;
               }
	    }

            String encryptionPolicy = null;
            String encryptionContent = null;
            Attribute encryptionLevelAttr = current.get("sasRequiredEncryptionLevel");
	    if (encryptionLevelAttr != null) {
                // Matching ignores case. Any other level leaves policy and content null, so no
                // encryption setting is applied.
                String level = ((String) encryptionLevelAttr.get()).toLowerCase();
                if (level.equals("authentication") || level.equals("credentials")) {
                   // "credentials" is treated as "authentication"
                   encryptionPolicy = "required";
	           encryptionContent = "authentication";
                } else if (level.equals("all") || level.equals("everything")) {
                    encryptionPolicy = "required";
	            encryptionContent = "all";
		}
	    }

            Attribute hosts = current.get("sasMachineDNSName");

            Set servers = new HashSet(hosts.size());

            NamingEnumeration hostNames = hosts.getAll();
            while (hostNames.hasMore()) {
	        String dns = (String) hostNames.next();
                BridgeServer server = new BridgeServer(protocolID, dns, port);
                if (encryptionPolicy != null) {
                    server.setEncryptionPolicy(encryptionPolicy);
                }
                if (encryptionContent != null) {
                    server.setEncryptionContent(encryptionContent);
                }
                if (maxConcurrent != Integer.MIN_VALUE) {
                    server.setMaxClients(maxConcurrent);
                }
                if (maxReactive != Integer.MIN_VALUE) {
                    server.setReactivationLimit(maxReactive);
                }
                if (shutdownAfter != Integer.MIN_VALUE) {
                    server.setShutdownAfterMinutes(shutdownAfter);
                }
                server.setDomain(domain);

                servers.add(server);
            }

            return servers;
        }
        catch (NamingException ne) {
	    throw new ConnectionFactoryException(ne);
        }
    }

    // build the puddle for one sasLogin entry
    private Puddle resolvePuddle(String dn, Attributes current, String domain, Set servers) throws ConnectionFactoryException {
        try {
            // sasLoginName and sasUserPassword are required. A password that cannot be decoded is
            // wrapped in ConnectionFactoryException.
            String id = (String) current.get("sasLoginName").get();
            String pwd = null;

            String encPwd = (String) current.get("sasUserPassword").get();
            pwd = SasPasswordString.decode(encPwd);

            PasswordCredential server = new PasswordCredential(id, pwd, domain);

            // A missing sasMinSize or sasMinAvail means 0.
            int minimum = 0;
            Attribute minAttr = current.get("sasMinSize");
            if (minAttr != null) {
                minimum = Integer.parseInt((String)minAttr.get());
            }

            int pool = 0;
            Attribute poolAttr = current.get("sasMinAvail");
            if (poolAttr != null) {
                pool = Integer.parseInt((String)poolAttr.get());
            }

            // Without userAuth the user set stays null; with it, the set may be empty. It is the
            // union of sasReferenceDN and sasAllowedClientDN values, normalized.
            Set users = null;
            if (this.userAuth) {
                users = new HashSet();

                Attribute ref = current.get("sasReferenceDN");
                if (ref != null) {
		    NamingEnumeration refNames = ref.getAll();
                    while (refNames.hasMore()) {
                        String userDN = (String) refNames.next();
                        users.add(normalizeDN(userDN));
                    }
                }

                Attribute pref = current.get("sasAllowedClientDN");
                if (pref != null) {
		    NamingEnumeration prefNames = pref.getAll();
                    while (prefNames.hasMore()) {
                        String userDN = (String) prefNames.next();
                        users.add(normalizeDN(userDN));
                    }
                }
            }

            String puddleID = null;
            if (this.adminAuth) {
                StringBuffer bb = new StringBuffer();
                // The entry name is taken as relative to baseDN. For example, "cn=x" with baseDN
                // "o=sas" gives "cn=x,o=sas". The result is not normalized.
                bb.append(dn).append(",").append(this.baseDN); 
                puddleID = bb.toString();
            }

            // set puddle associated with the failover clusters as they will be handed out
            Cluster[] failoverClusters = new Cluster[servers.size()];
            Iterator iter2 = servers.iterator();
            int index = 0;
            while (iter2.hasNext()) {
                Set serversPerDomain = (Set) iter2.next();
                Server[] sortedServers = (Server[]) serversPerDomain.toArray(new Server[serversPerDomain.size()]);
                failoverClusters[index++] = new FailoverCluster(sortedServers);
            }

            Puddle puddle = new Puddle(failoverClusters, server);
            puddle.setMinSize(minimum);
            puddle.setMinAvail(pool);
            puddle.setUsers(users);
            puddle.setPuddleID(puddleID);

            return puddle;
        }
        catch (NamingException ne) {
            throw new ConnectionFactoryException(ne);
        }
        catch (SasPasswordEncodingException sasPwdEx) {
            throw new ConnectionFactoryException(sasPwdEx);
        }
    }

    /**
     * Escape a value for use inside an LDAP search filter.
     */
    private static String escapeFilterValue(String value) {
        // Escaping makes "\", "*", "(", ")" and NUL in the logical name match literally instead of
        // changing the filter's structure. For example, "a(b)" becomes "a\28b\29".
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
            case '\\': escaped.append("\\5c"); break;
            case '*': escaped.append("\\2a"); break;
            case '(': escaped.append("\\28"); break;
            case ')': escaped.append("\\29"); break;
            case '\0': escaped.append("\\00"); break;
            default: escaped.append(ch);
            }
        }
        return escaped.toString();
    }

    /**
     * Get the Hashtable used for the initial context.
     * This can be stored for creating additional contexts.
     * @return env Hashtable of JNDI initial context attributes
     */    
    protected Hashtable getEnv() {
        return this.env;
    }

    /**
     * Get the privileged login used for the initial context.
     * @return privLogin PasswordCredential
     */    
    protected PasswordCredential getPrivLogin() {
        return this.privLogin;
    }

    /**
     * Reconnect the context using the initial environment.
     * If a connection cannot be created, throw the same exception
     * that is passed in.
     * This is called when a CommunicationException occurs the first
     * time, and not retried on other error cases.
     * @param  ce CommunicationException from getting a context
     * @throws CommunicationException if a new context cannot be created
     */
    protected void reconnect(CommunicationException ce)
                        throws CommunicationException {
        try {
            // The new context replaces this.context, so later searches and getContext() use it.
            // env has already been set by getKernel().
            this.context = new InitialDirContext(this.env);
        }
        catch (NamingException ne) {
            // The original CommunicationException is rethrown and the new failure is discarded.
            throw ce;
        }
    }


    /**
     * Normalize a distinguished name so that it compares consistently:
     * lower case outside escapes, and no white space around
     * separators or at either end.
     * @param   dn   The input distinguished name
     * @return  the normalized distinguished name, or dn itself if it needs no change
     */
    public static String normalizeDN(String dn)
    {

      // Input with no upper case and no white space at either end or next to "=", "," or ";" is
      // returned as the same instance. Anything else is rebuilt below.
      int i, inlen = dn.length();
      if (inlen==0)
	return dn;

      // return the input unchanged if it has no upper case and no significant white space.
      
      // ch1 - current, ch2 - next, ch3 - previous, ch4 - last character
      int ch1, ch2, ch3, ch4;
      // -1 marks "no character", and isWhite(-1) is false, so the first and last positions need no
      // special case.
      i = 0; ch2 = -1; ch3 = -1;
      ch1 = (int)dn.charAt(i);
      if (inlen > 1) 
        ch2 = (int)dn.charAt(i+1);
      ch4 = (int)dn.charAt(inlen-1);
      // require that no white space at beginning or end
      boolean found =  (isWhite(ch1) || isWhite(ch4));
      // or around separators
      while ((ch1 >= 0) && !found) {
        if (Character.isUpperCase((char)ch1)) {
	  found = true;
	  break;
	}
	if ((ch1 == (int)'=') || (ch1 == (int) ',') || (ch1 == (int)';')) {
	  if (isWhite(ch2) || isWhite(ch3))
            found = true;
	}
	i++;
	ch3 = ch1; ch1 = ch2;
	if (i + 1 < inlen)
	  ch2 = (int)dn.charAt(i + 1);
	else ch2 = -1;
      }
      if (!found)
	return dn;
      
      // For example, "CN = Bob , O=sas" becomes "cn=bob,o=sas". White space inside a value, such
      // as "a b", is kept.
      StringBuffer result = new StringBuffer(inlen);
      
      char ch;
      
      int state = 0;
      // 0 - between "type=value" segments, 1 - in type=value, 2 - in quoted string, 3 - escaped char in quoted string
      int whiteCnt = 0;
      for (i=0; i < inlen; i++) {
        ch = dn.charAt(i);
        switch (state) {
        case 0: // between "type = value", 
	  if (! isWhite((int)ch)) { // skip leading white space

            result.append(Character.toLowerCase(ch));
            if (ch == '"')
	      state = 2;
	    else state = 1;
	  }
	  break;
	case 1:
	  if (isWhite((int)ch)) {
	    whiteCnt++;
            result.append(ch);
	  } else if ((ch == '=') || (ch == ',') || (ch == ';')) {
	    // whiteCnt counts the white space just appended in a value. That trailing run is removed
	    // before a separator and again at the end of the input.
	    result.setLength(result.length() - whiteCnt); // flush white whitespace
	    result.append(ch);
            whiteCnt = 0;
	    state = 0;
	  } else if (ch == '"') {
	    result.append(ch);
            whiteCnt = 0;
	    state = 2;
          } else {
            result.append(Character.toLowerCase(ch));
            whiteCnt = 0;
	  }
          break;
	// Inside quotes, white space and separators are copied as they are, but letters are still
	// lowered.
	case 2:
	  if (ch == '"') {
	    result.append(ch);
	    state = 1;
	  } else if (ch == '\\') {
	    result.append(ch);
	    state = 3;
	  } else
            result.append(Character.toLowerCase(ch));
	  break;
	// The character after a backslash in quotes is copied, so an escaped quote does not end the
	// string.
	case 3:
	  state = 2;
          result.append(Character.toLowerCase(ch));
	  break;
        }
      }
      if (whiteCnt > 0)
        result.setLength(result.length() - whiteCnt); // flush white whitespace
      return result.toString();
    }
    
    /**
     * Is input one of the white space characters
     * 
     * @param  ch
     * @return true if white space
     */
    private static boolean isWhite(int ch)
    {
      // blank, horizontal tab, or line feed
      return ((ch==(int)' ') || (ch==0x9) || (ch==0xA)) ;
    }
}
