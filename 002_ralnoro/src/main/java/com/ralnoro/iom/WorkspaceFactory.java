package com.ralnoro.iom;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.Credential;
import com.ralnoro.services.connection.FailoverCluster;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.PasswordCredential;
import com.ralnoro.services.connection.Puddle;
import com.ralnoro.services.connection.Server;
import com.ralnoro.services.connection.jndi.JNDIConnectionFactoryConfiguration;
import com.ralnoro.text.Message;
import com.ralnoro.util.SasPasswordEncodingException;
import com.ralnoro.util.SasPasswordString;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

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

import org.omg.CORBA.SystemException;

public class WorkspaceFactory implements Serializable
{
   static final long serialVersionUID = 5794004025788357148L;

   /**
    * This Long is shared as the starting total of every map entry. Sharing it is harmless because
    * Long is immutable and the slot is replaced, not mutated.
    */
   private static final Long Zero = new Long(0L);

   private static SearchControls searchControls = null;

   private WorkspacePoolCookie cookie = null;
   private boolean closeContext = false; // true if we need to close context

   /**
    * One static SearchControls with subtree scope is shared by every search in this class, so a
    * change here affects all of them.
    */
   static
   {
      searchControls = new SearchControls();
      searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
   }


   public WorkspaceFactory(Object ctx, String baseDN, String logicalName,
                           boolean sslEnabled, boolean requestPooling,
                           PrintWriter log)
      throws WorkspaceFactoryException
   {
      DirContext idc = null;

      // A Hashtable means this factory creates the context and owns it. It is stashed with the
      // pool so that closeCtx can close it on shutdown or destroy. A DirContext passed in directly
      // stays owned by the caller and is never closed here.
      if (ctx instanceof Hashtable)
      { // Simple ctx params. Need to create idc
         try
         {
            idc = new InitialDirContext((Hashtable)ctx);
         }
         catch (NamingException ne)
         {
            throw new WorkspaceFactoryException(ne);
         }

         closeContext = true; // Need to close idc
      }
      else
      {
         idc = (DirContext)ctx;
      }

      JNDIConnectionFactoryConfiguration jnconf =
            new JNDIConnectionFactoryConfiguration(idc, baseDN, logicalName, "",
                                                   sslEnabled, requestPooling, false);

      cookie = WorkspacePool.startPool(jnconf, log);

      // The context can only be stashed after startPool, because it is keyed by the cookie that
      // call returns.
      if (closeContext)
         WorkspacePool.stashContext(cookie, idc);
   }


   public WorkspaceFactory(Properties[] connectionDescriptors,
                           Properties configParams,
                           PrintWriter log)
      throws WorkspaceFactoryException
   {
      // Each descriptor must name host and port. A missing one throws IllegalArgumentException
      // from propertiesToClusterList. Non-numeric sasMinSize or sasMinAvail throws
      // NumberFormatException.
      if ((connectionDescriptors == null) ||
          (connectionDescriptors.length == 0))
      {
         throw new IllegalArgumentException("\"connectionDescriptors\" " +
                                            "cannot be null or empty.");
      }

      /**
       * Create a map.
       * Key = Credential
       * Value = List of totalMax, credential object, and that key's FailoverCluster's.
       */
      Map<Credential, List> domainMap = new HashMap<Credential, List>();
      long maxSize = 0L;

      /**
       * Calculate totalMax and populate map for current credential.
       */
      for (int i = 0; i < connectionDescriptors.length; i++)
      {
         Properties props = connectionDescriptors[i];

         Credential credential = propertiesToLogin(props);
         List clusterList = propertiesToClusterList(props);
         long totalMax = 0L;

         for (Iterator j = clusterList.iterator(); j.hasNext(); )
         {
            FailoverCluster fc = (FailoverCluster)j.next();
            int max = fc.getMaxClients();
            totalMax += max;
            maxSize += max;
         }

         // Descriptors whose credentials are equal as map keys are merged into one entry. Their
         // totals are added together and their clusters appended, so they end up sharing one
         // Puddle.
         List value = domainMap.get(credential);

         if (value == null)
         {
            // Each entry's list has a fixed layout: index 0 is the running Long total of max
            // clients, index 1 is the Credential, and index 2 onward are FailoverClusters. The
            // comparator, the distribution loop and subList(2, ...) all depend on this order.
            value = new LinkedList();
            value.add(Zero); // totalMax
            value.add(credential); // credential for ConnectionFactoryConfiguration

            domainMap.put(credential, value);
         }

         long newTotalMax = ((Long)value.get(0)).longValue() + totalMax;

         value.set(0, new Long(newTotalMax));
         value.addAll(clusterList);
      }

      Set entries = domainMap.entrySet();
      int numberOfEntries = entries.size();
      List values = new ArrayList(numberOfEntries);

      for (Iterator i = entries.iterator(); i.hasNext(); )
      {
         Map.Entry entry = (Map.Entry)i.next();
         List value = (List)entry.getValue();
         values.add(value);
      }

      /**
       * Sort by ascending total max.
       */
      Collections.sort(values, new Comparator()
      {
         // Identical lists compare equal before unboxing. Otherwise the order follows the Long
         // total at index 0.
         public int compare(Object obj1, Object obj2)
         {
            if (obj1 == obj2)
               return 0;
            else
            {
               Long obj1TotalMax = (Long)((List)obj1).get(0);
               Long obj2TotalMax = (Long)((List)obj2).get(0);

               return obj1TotalMax.compareTo(obj2TotalMax);
            }
         }
      });

      // Each credential gets floor(min * its share of the overall max), and the rounding loss is
      // handed out one unit at a time from index 0. Because values is sorted ascending, the extra
      // units go to the credentials with the smallest totals first. Example: totals 10 and 30
      // (overall 40) with sasMinSize 5 give floor(1.25)=1 and floor(3.75)=3, sum 4, and the
      // remainder of 1 goes to index 0, so the final split is 2 and 3. With no configParams every
      // puddle keeps minSize and minAvail of 0.
      int[][] minSizeMinAvail = new int[numberOfEntries][2];
      int totalMinSize = 0;
      int totalMinAvail = 0;
      long totalMax = maxSize;

      /**
       * Distribute the configured minSize and minAvail across the credentials.
       */
      if (configParams != null)
      {
         int configPropsMinSize = Integer.parseInt(configParams.getProperty("sasMinSize", "0"));
         int configPropsMinAvail = Integer.parseInt(configParams.getProperty("sasMinAvail", "0"));

         int tempTotalMinSize = 0;
         int tempTotalMinAvail = 0;

         /**
          * Determine min proportion each cred gets
          */
         for (int i = 0, size = values.size(); i < size; i++)
         {
            List perCredList = (List)values.get(i);
            Long tempTotalMax = (Long)perCredList.get(0);
            Credential credential = (Credential)perCredList.get(1);

            /**
             * Give each credential it's proportion of minSize / minAvail.
             */
            double percentMax = tempTotalMax.doubleValue() / totalMax;
            int minSizeForCurrentCredential = (int)Math.floor(configPropsMinSize * percentMax);
            int minAvailForCurrentCredential = (int)Math.floor(configPropsMinAvail * percentMax);

            minSizeMinAvail[i][0] = minSizeForCurrentCredential;
            minSizeMinAvail[i][1] = minAvailForCurrentCredential;

            tempTotalMinSize += minSizeForCurrentCredential;
            tempTotalMinAvail += minAvailForCurrentCredential;
         }

         /**
          * Remainder for minSize and minAvail after doling out proportionally
          * to all credentials.
          */
         int[] remainderMinSizeMinAvail = new int[2];
         remainderMinSizeMinAvail[0] = configPropsMinSize - tempTotalMinSize;
         remainderMinSizeMinAvail[1] = configPropsMinAvail - tempTotalMinAvail;

         /**
          * Divy out remainder minSize and minAvail one at a time, starting with the first credential.
          */
         for (int i = 0; i < 2; i++)
         {
            for (int j = 0; j < remainderMinSizeMinAvail[i]; j++)
               minSizeMinAvail[j][i] += 1;
         }
      }

      Iterator i = values.iterator();
      List puddleList = new ArrayList(numberOfEntries);

      // k matches the index used when minSizeMinAvail was filled, because both loops walk the same
      // sorted values list.
      for (int k = 0; i.hasNext(); k++)
      {
         List perCredList = (List)i.next();

         Credential credential = (Credential)perCredList.get(1);
         List clusterList = perCredList.subList(2, perCredList.size());
         FailoverCluster[] clusters =
               (FailoverCluster[])clusterList.toArray(new FailoverCluster[clusterList.size()]);

         Puddle puddle = new Puddle(clusters, credential);
         puddle.setMinSize(minSizeMinAvail[k][0]);
         puddle.setMinAvail(minSizeMinAvail[k][1]);

         puddleList.add(puddle);
      }

      Puddle[] ocfarray =
            (Puddle[])puddleList.toArray(new Puddle[numberOfEntries]);

      ManualConnectionFactoryConfiguration mcfc =
            new ManualConnectionFactoryConfiguration(ocfarray);

      cookie = WorkspacePool.startPool(mcfc, log);
   }


   /**
    * This constructor is reserved for internal use.
    */
   public WorkspaceFactory()
   {
   }


   /**
    * This constructor is reserved for internal use.
    */
   private WorkspaceFactory(WorkspacePoolCookie cookie)
   {
      // Instances built here keep closeContext false, so shutdown or destroy through them never
      // closes a context stashed by the factory that created the pool.
      this.cookie = cookie;
   }


   /**
    * Instances are considered equal if they have equal pool cookies.
    *
    * @param obj another WorkspaceFactory instance
    * @return boolean true if equal and false otherwise.
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;

      // An instance without a cookie equals only itself. hashCode matches this by falling back to
      // the identity hash.
      if ((cookie == null) || (obj == null))
         return false;

      // Classes are compared by name, not by Class object. Equality then depends only on the
      // cookie.
      if (!obj.getClass().getName().equals(this.getClass().getName()))
         return false;

      WorkspacePoolCookie otherCookie = ((WorkspaceFactory)obj).getCookie();

      if (!cookie.equals(otherCookie))
         return false;
      else
         return true;
   }


   /**
    * The hash code is the XOR of this class's name and the hash code of
    * the WorkspacePoolCookie.
    *
    * @return int the hash code for the WorkspaceFactory instance.
    */
   public int hashCode()
   {
      int hc = 0;

      if (cookie == null)
         hc = super.hashCode();
      else
      {
         // Mixing in the class name keeps the hash consistent with equals, which also requires
         // matching class names.
         hc = this.getClass().getName().hashCode() ^ cookie.hashCode();
      }

      return hc;
   }


   /**
    * This method finds the appropriate WorkspaceFactory based on the
    * given parameters.
    *
    * @param ctx      Hashtable used in InitialDirContext constructor
    * @param baseDN   The Base Distinguished name.
    * @param logicalName The logicalName.
    * @return WorkspaceFactory the WorkspaceFactory for the current connection
    *         group if it already exists. Otherwise return null.
    */
   public static WorkspaceFactory getFactory(Hashtable ctx, String baseDN,
                                             String logicalName)
   {
      return getFactory(null, null, ctx, baseDN, logicalName);
   }


   /**
    * This method finds the appropriate WorkspaceFactory based on the
    * given parameters.
    *
    * @param userName A Windows or LDAP userName to use in matching the
    *                 client registered in the pool.
    * @param password The password for userName.
    * @param ctx      Hashtable used in InitialDirContext constructor
    * @param baseDN   The Base Distinguished name.
    * @param logicalName The logicalName.
    * @return WorkspaceFactory the WorkspaceFactory for the current connection
    *         group if it already exists. Otherwise return null.
    */
   public static WorkspaceFactory getFactory(String userName, String password,
                                             Hashtable ctx, String baseDN,
                                             String logicalName)
   {
      // null is returned when no pool matches. A non-null result wraps the existing pool instead
      // of starting a new one.
      WorkspacePoolCookie cookie =
            WorkspacePool.matchPool(userName, password, ctx, baseDN, logicalName);

      if (cookie == null)
         return null;
      else
         return new WorkspaceFactory(cookie);
   }


   /**
    * This method returns a WorkspaceConnector instance from this
    * factory's pool.
    *
    * @param timeOut TimeOut in milliseconds to wait for a connector to
    *                become available.
    * @return WorkspaceConnector the WorkspaceConnector from the pool.
    * @exception WorkspaceFactoryException thrown if there is a problem getting
    *                                      a WorkspaceConnector instance.
    */
   public WorkspaceConnector getWorkspaceConnector(long timeOut)
      throws WorkspaceFactoryException
   {
      WorkspaceConnector conn = null;

      // cookie is null only for instances made with the no-argument constructor, which never start
      // a pool.
      if (cookie == null)
      {
         String exType = "IOM.S206.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      // A cookie whose pool is no longer registered is reported as a different error (S208) than
      // having no cookie at all.
      WorkspacePool wsPool = WorkspacePool.lookupPool(cookie);

      if (wsPool != null)
      {
         conn = wsPool.getConnector(null, null, timeOut);
      }
      else
      {
         String exType = "IOM.S208.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      return conn;
   }


   /**
    * This method returns a WorkspaceConnector instance from this
    * factory's pool.
    *
    * @param userName A Windows or LDAP userName used to match with the client
    *                 registered in the pool.
    * @param password The password for userName.
    * @param timeOut  TimeOut in milliseconds to wait for a connector to
    *                 become available.
    * @return WorkspaceConnector the WorkspaceConnector from the pool.
    * @exception WorkspaceFactoryException thrown if there is a problem getting
    *                                      a WorkspaceConnector instance.
    */
   public WorkspaceConnector getWorkspaceConnector(String userName, String password,
                                                   long timeOut)
      throws WorkspaceFactoryException
   {
      WorkspaceConnector conn = null;

      // The S207 and S209 keys used here differ from those in the overload without user name and
      // password.
      if (cookie == null)
      {
         String exType = "IOM.S207.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      WorkspacePool wsPool = WorkspacePool.lookupPool(cookie);

      if (wsPool != null)
      {
         conn = wsPool.getConnector(userName, password, timeOut);
      }
      else
      {
         String exType = "IOM.S209.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      return conn;
   }


   /**
    * This method returns a WorkspaceConnector for the given UUID.
    * Returns null if none exists.
    *
    * @param uuid The UUID of the object whose WorkspaceConnector is wanted.
    * @return WorkspaceConnector the WorkspaceConnector used for calling the
    *         given UUID object.
    */
   public static WorkspaceConnector getWorkspaceConnectorByUUID(String uuid)
   {
      return getWorkspaceConnectorByUUID(null, null, uuid);
   }


   /**
    * This method returns a WorkspaceConnector for the given UUID.
    * Returns null if none exists.
    *
    * @param userName A Windows or LDAP userName used to match with the
    *                 client registered in the pool.
    * @param password The password for userName.
    * @param uuid     The UUID of the object whose WorkspaceConnector is
    *                 wanted. A null UUID returns null.
    * @return WorkspaceConnector the WorkspaceConnector used for calling the
    *         given UUID object.
    * @exception WorkspaceFactoryException if the pool lookup fails.
    */
   public static WorkspaceConnector getWorkspaceConnectorByUUID(String userName, String password,
                                                                String uuid)
      throws WorkspaceFactoryException
   {
      // A null uuid returns null without consulting the pool.
      if (uuid == null)
         return (null);
      else
         return (WorkspacePool.getConnectorByUUID(userName, password, uuid));
   }


   /**
    * This method uses the LDAP information mentioned by logicalName
    * to create a new IWorkspace object.
    * <p/>
    * After the server information is found, the logins matching
    * ldapUserName are looked up and tried in turn until a connection
    * succeeds.  The IWorkspace object that this call
    * returns is meant to be used only for that call.  It is expected
    * that the Application Code will call shutdown or destroy as
    * appropriate for what ever operation was performed.  Note: a
    * factory instance is not returned by this call.
    *
    * @param logicalName  The sasLogicalName to perform an LDAP search on.
    * @param ldapUserName The reference DN used to search for logins.
    * @param authType     Unused.
    * @param providerURL  The URL of the LDAP server.
    * @param options      Contains options about the connection.  See existing keys
    *                     "baseDN", "authentication", "ldapUserName", "ldapPassword".
    * @return IWorkspace an IWorkspace object that is valid for just this call.
    * @exception WorkspaceFactoryException if there is a problem with the parameters
    *                                      being passed in.
    */
   public IWorkspace createWorkspaceByLogicalName(String logicalName, String ldapUserName, String authType,
                                                  String providerURL, Properties options)
      throws WorkspaceFactoryException
   {
      String baseDN = null;

      if (options != null)
         baseDN = options.getProperty("baseDN");

      Hashtable env = new Hashtable();

      // The same env table is passed on so that any reconnect during the searches uses the
      // settings, and any rewritten principal, from createContext.
      DirContext idc = createContext(env, providerURL, options, baseDN);

      JNDIConnectionFactoryConfiguration jnconf =
            new JNDIConnectionFactoryConfiguration(idc, baseDN, logicalName, "",
                                                   true, false, true);

      ConnectionFactoryManager connFactMgr = new ConnectionFactoryManager();
      ConnectionFactoryInterface connFactory = null;

      try
      {
         connFactory = connFactMgr.getFactory(jnconf);
      }
      catch (ConnectionFactoryException cfe)
      {
         throw new WorkspaceFactoryException(cfe);
      }
      finally
      {
         // Without a factory, findLogins, which closes the context, is not reached.
         if (connFactory == null)
         {
            try
            {
               idc.close();
            }
            catch (NamingException ne)
            {
            }
         }
      }

      WorkspaceFactoryException wfException = null;

      List domains = connFactory.getDomains();
      List credentialList = findLogins(idc, env, domains, ldapUserName, baseDN);

      /**
       * At this point we have a list of PasswordCredential's.
       */

      for (Iterator it = credentialList.iterator(); it.hasNext(); )
      {
         ConnectionInterface connection = null;
         Credential credential = (Credential)it.next();

         try
         {
            /**
             * Will establish a connection to the server.
             */
            connection = connFactory.getConnection(credential);
         }
         catch (ConnectionFactoryException cfe)
         {
            if (wfException == null)
               wfException = new WorkspaceFactoryException(cfe);

            continue;
         }

         try
         {
            return IWorkspaceHelper.narrow(connection.getObject());
         }
         catch (SystemException se)
         {
            // The connection is closed before trying the next credential so a server connection
            // that cannot be narrowed is not left open.
            connection.close();

            if (wfException == null)
               wfException = new WorkspaceFactoryException(se);
            /**
             * Fall through to top of loop
             */
         }
      }

      throw wfException;
   }


   /**
    * This method creates an IWorkspace object for the server
    * information passed in.  It is meant to be used just to create an
    * IWorkspace object that can be used for a single operation.  The
    * IWorkspace object that this call returns is meant to be used only
    * for that call.  It is expected that the Application Code will call
    * shutdown or destroy as appropriate for what ever operation was
    * performed.  Note: a factory instance is not returned by this call.
    *
    * @param options Various connection options. Legal keys include
    *                "host", "port", "userName", "password", "debugLevel",
    *                "logWriter".
    * @return IWorkspace the IWorkspace object used to execute the operation.
    * @exception WorkspaceFactoryException if there is any problem
    *                                      communicating with the server specified
    *                                      by bridge.
    */
   public IWorkspace createWorkspaceByServer(Properties options)
      throws WorkspaceFactoryException
   {
      if (options == null)
      {
         String exType = "IOM.S202.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      String hostName = options.getProperty("host");

      if ((hostName == null) || (hostName.length() == 0))
      {
         String exType = "IOM.S203.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      String portStr = options.getProperty("port");

      if ((portStr == null) || (portStr.length() == 0))
      {
         String exType = "IOM.S204.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }

      // A port that is not numeric throws an unchecked NumberFormatException, not a
      // WorkspaceFactoryException.
      int port = Integer.parseInt(portStr);

      /**
       * There are several properties related to SAS specific attributes.
       * There are two ways to denote those attributes.  One uses old
       * thick client names, the other uses newer schema like names.
       */
      String encryptionPolicy = options.getProperty("encryptionPolicy");
      String encryptionContent = options.getProperty("encryptionContent");
      String encryptionAlgorithm = options.getProperty("encryptionAlgorithms");

      // The legacy keys are read only when none of the three new-style keys is present. In that
      // case encryptionAlgorithm is replaced by the legacy value, even if that value is null. A
      // level other than the four listed leaves the policy and content unset.
      if ((encryptionPolicy == null) && (encryptionContent == null) && (encryptionAlgorithm == null))
      {
         String requiredEncryptionLevel = options.getProperty("sasrequiredencryptionlevel");

         if (requiredEncryptionLevel != null)
         {
            // The level is lowercased, so matching is case-insensitive.
            requiredEncryptionLevel = requiredEncryptionLevel.toLowerCase();

            if (requiredEncryptionLevel.equals("authentication") ||
                requiredEncryptionLevel.equals("credentials"))
            {
               encryptionPolicy = "required";
               encryptionContent = "authentication";
            }
            else if (requiredEncryptionLevel.equals("all") ||
                     requiredEncryptionLevel.equals("everything"))
            {
               encryptionPolicy = "required";
               encryptionContent = "all";
            }
         }

         encryptionAlgorithm = options.getProperty("sasclientencryptionalgorithm");
      }

      /**
       * The host can be a comma-delimited list of hosts.
       */
      StringTokenizer hostTokenizer = new StringTokenizer(hostName, ",");
      int hostTokens = hostTokenizer.countTokens();
      List serverList = new ArrayList(hostTokens);

      // Empty tokens, such as in "a,,b", are skipped. If every token is empty, no server is
      // collected and S205 is thrown below.
      while (hostTokenizer.hasMoreTokens())
      {
         String host = hostTokenizer.nextToken().trim();

         if (host.length() > 0)
         {
            BridgeServer bridgeServerInfo =
                  new BridgeServer("440196d4-90f0-11d0-9f41-00a024bb830c", host, port);

            /**
             * Now set all the possible SAS specific encryption attributes
             * if they exist.
             */
            if (encryptionPolicy != null)
               bridgeServerInfo.setEncryptionPolicy(encryptionPolicy);

            if (encryptionContent != null)
               bridgeServerInfo.setEncryptionContent(encryptionContent);

            if (encryptionAlgorithm != null)
               bridgeServerInfo.setEncryptionAlgorithms(encryptionAlgorithm);

            serverList.add(bridgeServerInfo);
         }
      }

      Server[] sia = null;
      int numSI = serverList.size();

      if (numSI == 0)
      {
         String exType = "IOM.S205.ex.txt";
         String exMessage = Message.format(RB.getStringResource(exType), exType);
         throw new WorkspaceFactoryException(exMessage);
      }
      else
      {
         sia = (Server[])serverList.toArray(new Server[numSI]);
      }

      /**
       * Create a single ClusterConfig
       */
      FailoverCluster singleConfig = new FailoverCluster(sia);

      ManualConnectionFactoryConfiguration mcfc =
            new ManualConnectionFactoryConfiguration(singleConfig);

      ConnectionInterface connection = null;

      /**
       * Configure the factory logger.  A positive debug level without a
       * log writer logs to System.out.
       */
      PrintWriter log = (PrintWriter)options.get("logWriter");
      String debugLevelStr = options.getProperty("debugLevel", "0");
      int debugLevel = Integer.parseInt(debugLevelStr);

      if ((debugLevel > 0) && (log == null))
         log = new PrintWriter(System.out);

      ConnectionFactoryManager fm = new ConnectionFactoryManager();
      // The logger is configured by the name derived from this configuration, before the factory
      // is obtained and the connection made.
      String flName = fm.getFactoryLoggerName(mcfc);

      WorkspacePool.configLogger(flName, log, debugLevel);

      String userName = options.getProperty("userName");
      String password = options.getProperty("password");

      try
      {
         /**
          * Will establish a connection to the server.
          */
         ConnectionFactoryInterface fi = fm.getFactory(mcfc);
         connection = fi.getConnection(userName, password);
      }
      catch (ConnectionFactoryException cfe)
      {
         throw new WorkspaceFactoryException(cfe);
      }

      try
      {
         return IWorkspaceHelper.narrow(connection.getObject());
      }
      catch (SystemException se)
      {
         throw new WorkspaceFactoryException(se);
      }
   }


   /**
    * This method returns a Properties[] describing the bridge servers
    * registered in LDAP under the given logical name.
    * The returned Properties objects can then be used via the
    * createWorkspaceByServer calls.  Note: a factory instance is not
    * returned by this call.
    *
    * @param logicalName The sasLogicalName to perform an LDAP search on.
    * @param authType    Unused.
    * @param providerURL The URL of the LDAP server.
    * @param options     Contains options about the connection.  See existing keys
    *                    "baseDN", "authentication", "ldapUserName", "ldapPassword".
    * @return Properties[] a Properties[] of the Properties objects that
    *         can be taken and passed to createWorkspaceByServer.
    * @exception WorkspaceFactoryException
    */
   public Properties[] getServersByLogicalName(String logicalName, String authType,
                                               String providerURL, Properties options)
      throws WorkspaceFactoryException
   {
      String baseDN = null;

      if (options != null)
         baseDN = options.getProperty("baseDN");

      Hashtable env = new Hashtable();

      // The same env table is passed on so that any reconnect during the search uses the settings,
      // and any rewritten principal, from createContext.
      DirContext idc = createContext(env, providerURL, options, baseDN);
      return (findServers(idc, env, baseDN, logicalName));
   }


   /**
    * Shuts down all active Workspaces for this pool for the default
    * userName/password.
    */
   public void shutdown() throws WorkspaceFactoryException
   {
      shutdown(null, null);
   }


   /**
    * Shuts down all active Workspaces for this pool for the given
    * userName/password.
    *
    * @param userName A Windows or LDAP userName used to match with the
    *                 client registered in the pool.
    * @param password The password for userName.
    */
   public void shutdown(String userName, String password)
      throws WorkspaceFactoryException
   {
      // With no cookie, there is no pool and no stashed context, so nothing is done.
      if (cookie == null)
         return;

      WorkspacePool wsPool = WorkspacePool.lookupPool(cookie);

      // closeCtx still runs below even when the pool is already gone, so the owned context is
      // released either way.
      if (wsPool != null)
         wsPool.shutdown(userName, password);

      closeCtx();
   }


   /**
    * Destroys all active Workspaces for this pool for the default
    * userName/password.
    */
   public void destroy() throws WorkspaceFactoryException
   {
      destroy(null, null);
   }


   /**
    * Destroys all active Workspaces for this pool for the given
    * userName/password.
    *
    * @param userName A Windows or LDAP userName used to match with the
    *                 client registered in the pool.
    * @param password The password for userName.
    */
   public void destroy(String userName, String password)
      throws WorkspaceFactoryException
   {
      if (cookie == null)
         return;

      WorkspacePool wsPool = WorkspacePool.lookupPool(cookie);

      // closeCtx still runs below even when the pool is already gone, so the owned context is
      // released either way.
      if (wsPool != null)
         wsPool.destroy(userName, password);

      closeCtx();
   }


   /**
    * Protected accessor
    *
    * @return WorkspacePoolCookie the token associated with this WorkspaceFactory.
    */
   protected WorkspacePoolCookie getCookie()
   {
      return (cookie);
   }


   /**
    * Close the DirContext if we should
    */
   private void closeCtx()
   {
      // Only the instance that created the context closes it. removeContext takes it out of the
      // pool, so a later shutdown or destroy finds null and does not close it twice. A failure to
      // close is ignored.
      if ((cookie == null) || (closeContext == false))
      {
         return;
      }

      DirContext idc = WorkspacePool.removeContext(cookie);

      if (idc != null)
      {
         try
         {
            idc.close();
         }
         catch (NamingException ne)
         {
         }
      }
   }


   /*
    * Create a password credential from credential information
    * in a Properties
    *
    * @param props Properties with userName and/or password
    */
   private static Credential propertiesToLogin(Properties props)
   {
      // A missing userName or password becomes an empty string, so descriptors without either
      // share one credential key.
      String userName = props.getProperty("userName", "");
      String password = props.getProperty("password", "");

      return new PasswordCredential(userName, password);
   }


   /*
    * Return list of FailoverCluster objects from server information
    * in a Properties.
    *
    * @param props Properties with connection data for a single user
    * @return List containing one or more FailoverCluster objects
    */
   private static List propertiesToClusterList(Properties props)
   {
      String hostName = props.getProperty("host");
      if (hostName == null)
      {
         throw new IllegalArgumentException("\"host\" cannot be unspecified " +
                                            "in a connection descriptor.");
      }

      String portStr = props.getProperty("port");
      if (portStr == null)
      {
         throw new IllegalArgumentException("\"port\" cannot be unspecified " +
                                            "in a connection descriptor.");
      }
      int port = Integer.parseInt(portStr);

      String encryptionPolicy = props.getProperty("encryptionPolicy");
      String encryptionContent = props.getProperty("encryptionContent");
      String algorithms = props.getProperty("encryptionAlgorithms");

      // Defaults: max 10, recycle 0. Each host gets these settings and its own cluster, so "a,b"
      // with max 10 adds 20 to the totals.
      int max =
            Integer.parseInt(props.getProperty("sasMaxPerWorkspacePool", "10"));

      int recycle =
            Integer.parseInt(props.getProperty("sas-RecycleActivationLimit", "0"));

      String foreverString =
            props.getProperty("sas-ServerRunForever", "true");

      Boolean runForever = new Boolean(foreverString);

      int shutdownAfter = -1;

      // Boolean(String) is true only for "true" in any case, so any other value means the server
      // does not run forever. shutdownAfter then defaults to 3, and otherwise stays -1.
      if (!runForever.booleanValue())
      {
         shutdownAfter =
               Integer.parseInt(props.getProperty("sas-ServerShutdownAfter", "3"));
      }

      StringTokenizer hostTokenizer = new StringTokenizer(hostName, ",");
      int hostTokens = hostTokenizer.countTokens();

      // A host made only of commas, or an empty host, yields zero tokens and is rejected.
      if (hostTokens == 0L)
      {
         throw new IllegalArgumentException("\"host\" cannot be empty in a " +
                                            "connection descriptor.");
      }

      List clusterList = new ArrayList(hostTokens);

      while (hostTokenizer.hasMoreTokens())
      {
         String hostname = hostTokenizer.nextToken().trim();

         BridgeServer currentServer =
               new BridgeServer("440196d4-90f0-11d0-9f41-00a024bb830c", hostname, port);

         if (encryptionPolicy != null)
            currentServer.setEncryptionPolicy(encryptionPolicy);
         if (encryptionContent != null)
            currentServer.setEncryptionContent(encryptionContent);
         if (algorithms != null)
            currentServer.setEncryptionAlgorithms(algorithms);

         currentServer.setMaxClients(max);
         currentServer.setReactivationLimit(recycle);
         currentServer.setShutdownAfterMinutes(shutdownAfter);

         FailoverCluster fc = new FailoverCluster(currentServer);
         clusterList.add(fc);
      }

      return (clusterList);
   }


   /**
    * Create a DirContext
    *
    * @param env         Hashtable
    * @param providerURL URL of the LDAP server
    * @param options     Properties
    * @param baseDN      Distinguished Name
    * @return DirContext
    * @exception WorkspaceFactoryException if a naming exception occurres
    *                                      during context creation
    */
   private static DirContext createContext(Hashtable env, String providerURL,
                                           Properties options, String baseDN)
      throws WorkspaceFactoryException
   {
      String authType = "none";
      String ldapUserName = null;
      String ldapPassword = null;

      if (options != null)
      {
         authType = options.getProperty("authentication", "none").toLowerCase();
         ldapUserName = options.getProperty("ldapUserName");
         ldapPassword = options.getProperty("ldapPassword");
      }

      // The principal and credentials are set only for "simple". Any other value is still passed
      // through as the authentication type. A null options object means "none".
      if ("simple".equals(authType))
      {
         env.put(Context.SECURITY_PRINCIPAL, ldapUserName);
         env.put(Context.SECURITY_CREDENTIALS, ldapPassword);
      }

      env.put(Context.SECURITY_AUTHENTICATION, authType);
      env.put(Context.PROVIDER_URL, providerURL);
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");

      DirContext idc = null;

      /**
       * This code is used to try and log into LDAP using the users specified user name
       * (ldapUserName). If that does not succeed then it will check to see if there may
       * be a user with the exact name ldapUserName if they fully qualify the name. For
       * example, if "bob" is used instead of "cn=bob,ou=users,dc=org" then we can be smart
       * enough to figure out the name might be "cn=bob" and the baseDN is "ou=users,dc=org".
       */

      try
      {
         idc = new InitialDirContext(env);
      }
      catch (NamingException ne)
      {
         // With no authentication there is no user name to rewrite, so the first failure is final.
         // The retry happens only once. If the second bind also fails, its exception is the one
         // reported.
         if ("none".equals(authType))
            throw new WorkspaceFactoryException(ne);

         StringBuffer userName = new StringBuffer();

         userName.append("cn=").append(ldapUserName);

         if (baseDN != null)
         {
            userName.append(",").append(baseDN);
         }

         // env is changed in place. The rewritten principal therefore stays in the caller's table,
         // and later reconnect calls with the same env bind as that name.
         env.put(Context.SECURITY_PRINCIPAL, userName.toString());

         try
         {
            idc = new InitialDirContext(env);
         }
         catch (NamingException ne1)
         {
            throw new WorkspaceFactoryException(ne1);
         }
      }

      return (idc);
   }


   /**
    * Find bridge Server objects that match the specified logicalName
    *
    * @param ctx         An established DirContext for communicating with LDAP; closed on return.
    * @param env         Hashtable used in InitialDirContext constructor
    * @param baseDN      The distinguished name to start the search from.
    * @param logicalName The viewable LDAP name of the servers being searched
    *                    for.
    * @return Properties[] Array of Properties objects.
    * @exception WorkspaceFactoryException If any problems talking to the LDAP
    *                                      directory occurs.
    */
   private static Properties[] findServers(DirContext ctx, Hashtable env,
                                           String baseDN, String logicalName)
      throws WorkspaceFactoryException
   {
      List results = new LinkedList();

      try
      {
         StringBuffer srchVal = new StringBuffer();

         srchVal.append("(&(objectclass=sasServer)");
         srchVal.append("(sasProtocol=").append("bridge").append(")");
         srchVal.append("(sasLogicalName={0}))");

         String searchValue = srchVal.toString();
         Object[] searchArgs = new Object[] { String.valueOf(logicalName) };

         NamingEnumeration namingEnum = null;

         try
         {
            namingEnum = ctx.search(baseDN, searchValue, searchArgs, searchControls);
         }
         catch (CommunicationException ce)
         {
            // On a dropped LDAP connection the search is retried exactly once on a fresh context.
            // A second failure propagates as a NamingException. The new context is local to this
            // method and is closed, as the given one is, once the servers are read.
            ctx = reconnect(ctx, env, ce);
            namingEnum = ctx.search(baseDN, searchValue, searchArgs, searchControls);
         }

         while (namingEnum.hasMore())
         {
            Properties props = new Properties();
            Attribute attribute = null;
            NamingEnumeration attrEnum = null;

            Attributes attributes =
                  ((SearchResult)namingEnum.next()).getAttributes();

            attribute = attributes.get("sasMachineDNSName");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               StringBuffer val = new StringBuffer();

               // Multiple DNS names are joined with commas, such as "a,b". This matches the
               // comma-separated host list that createWorkspaceByServer splits.
               for (boolean attrBool = attrEnum.hasMore(); attrBool; )
               {
                  val.append((String)attrEnum.next());

                  attrBool = attrEnum.hasMore();

                  if (attrBool)
                  {
                     val.append(",");
                  }
               }

               props.put("host", val.toString());
            }

            attribute = attributes.get("sasPort");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               // For single-valued keys, a later value of a multi-valued attribute overwrites an
               // earlier one, so the last value is kept.
               while (attrEnum.hasMore())
                  props.put("port", attrEnum.next());
            }

            attribute = attributes.get("sasdomainname");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               while (attrEnum.hasMore())
                  props.put("sasdomainname", attrEnum.next());
            }

            attribute = attributes.get("sasrequiredencryptionlevel");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               while (attrEnum.hasMore())
                  props.put("sasrequiredencryptionlevel", attrEnum.next());
            }

            // The lowercase key names used here are the legacy names that createWorkspaceByServer
            // falls back to when no new-style encryption keys are set.
            attribute = attributes.get("sasclientencryptionalgorithm");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               while (attrEnum.hasMore())
                  props.put("sasclientencryptionalgorithm", attrEnum.next());
            }

            attribute = attributes.get("saslogicalname");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               while (attrEnum.hasMore())
                  props.put("saslogicalname", attrEnum.next());
            }

            attribute = attributes.get("sasProtocol");

            if (attribute != null)
            {
               attrEnum = attribute.getAll();

               // sasProtocol is stored under "protocol", not under its attribute name.
               while (attrEnum.hasMore())
                  props.put("protocol", attrEnum.next());
            }

            results.add(props);
         }
      }
      catch (NamingException ne)
      {
         throw new WorkspaceFactoryException(ne);
      }
      finally
      {
         try
         {
            ctx.close();
         }
         catch (NamingException ne)
         {
         }
      }

      // No matching server returns an empty array, not null.
      int size = results.size();
      Properties[] propArray = new Properties[size];
      return ((Properties[])results.toArray(propArray));
   }


   /**
    * Find Login objects that match the specified referenceDN
    *
    * @param ctx         An established DirContext for communicating with LDAP; closed on return.
    * @param env         Hashtable used in InitialDirContext constructor
    * @param domains     List of domains to match.
    * @param referenceDN The matching distinguished name. (Specified in ldapUserName)
    * @param baseDN      The distinguished name to start the search from.
    * @return List of PasswordCredential objects.
    * @exception WorkspaceFactoryException If any problems talking to the LDAP
    *                                      directory occurs.
    */

   private static List findLogins(DirContext ctx, Hashtable env,
                                  List domains, String referenceDN,
                                  String baseDN)
      throws WorkspaceFactoryException
   {
      int numberOfDomains = domains.size();
      List credentialResults = new ArrayList(numberOfDomains);

      Iterator i = domains.iterator();

      try
      {
         while (i.hasNext())
         {
            String domain = (String)i.next();

            /**
             * The filter should restrict ourselves to sasLogin entries *and*
             * those for the domain of interest. Also, the reference DN.
             */
            StringBuffer filter = new StringBuffer("(&(objectclass=sasLogin)");
            filter.append("(sasReferenceDN={0})");

            Object[] filterArgs;

            // A null domain matches only logins that have no sasDomainName at all.
            if (domain != null)
            {
               filter.append("(sasDomainName={1})");
               // Passing the values as filter arguments makes JNDI escape them inside the filter.
               // A null referenceDN becomes the string "null" through String.valueOf.
               filterArgs = new Object[] { String.valueOf(referenceDN), domain };
            }
            else
            {
               filter.append("(!(sasDomainName=*))");
               filterArgs = new Object[] { String.valueOf(referenceDN) };
            }

            filter.append(")");

            String filterValue = filter.toString();
            NamingEnumeration namingEnum = null;

            try
            {
               namingEnum = ctx.search(baseDN, filterValue, filterArgs, searchControls);
            }
            catch (CommunicationException ce)
            {
               // Reassigning ctx lets searches for the remaining domains use the reconnected
               // context, and lets the finally block close it.
               ctx = reconnect(ctx, env, ce);
               namingEnum = ctx.search(baseDN, filterValue, filterArgs, searchControls);
            }

            /**
             * Account for possibility that a vanilla ("objectclass=top") user is
             * authorized to access this domain.
             * If the first search didn't return anything we want to see if a
             * vanilla user is defined in the LDAP server.
             */
            if (!namingEnum.hasMore())
            {
               // The same filter is searched again with "objectclass=top" as the reference DN.
               filterArgs[0] = "objectclass=top";

               try
               {
                  namingEnum = ctx.search(baseDN, filterValue, filterArgs, searchControls);
               }
               catch (CommunicationException ce)
               {
                  ctx = reconnect(ctx, env, ce);
                  namingEnum = ctx.search(baseDN, filterValue, filterArgs, searchControls);
               }
            }

            // No login found for this domain: add an empty credential for it.
            if (!namingEnum.hasMore())
            {
               credentialResults.add(new PasswordCredential("", "", domain));
               continue;
            }

            while (namingEnum.hasMore())
            {
               Attribute attribute = null;

               SearchResult sr = (SearchResult)namingEnum.next();
               Attributes attributes = sr.getAttributes();

               attribute = attributes.get("sasLoginName");

               // The login name is taken from the first value of sasLoginName.
               String loginName = (String)attribute.get();

               attribute = attributes.get("sasUserPassword");

               String userPassword = (String)attribute.get();
               // Stored passwords are decoded before use. A value that cannot be decoded stops the
               // whole lookup with a WorkspaceFactoryException.
               String password = SasPasswordString.decode(userPassword);

               credentialResults.add(
                     new PasswordCredential(loginName, password, domain));
            }
         }
      }
      catch (NamingException ne)
      {
         throw new WorkspaceFactoryException(ne);
      }
      catch (SasPasswordEncodingException ne)
      {
         throw new WorkspaceFactoryException(ne);
      }
      finally
      {
         // The context is no longer needed: the factory resolved its servers in getFactory.
         try
         {
            ctx.close();
         }
         catch (NamingException ne)
         {
         }
      }

      return credentialResults;
   }


   /**
    * Attempt to reconnect
    *
    * @param ctx DirContext
    * @param env Hashtable containing environmental settings
    * @param ce  CommunicationException
    * @return DirContext
    * @exception NamingException if exception occurrs and
    *                            cannot recover from the given CommunicationException
    */
   private static DirContext reconnect(DirContext ctx, Hashtable env,
                                       CommunicationException ce)
      throws NamingException
   {
      // Errors from closing the broken context are ignored. If no new context can be made, the
      // original CommunicationException is rethrown so the caller sees the first cause.
      try
      {
         ctx.close();
      }
      catch (NamingException ne)
      {
      }

      try
      {
         ctx = new InitialDirContext(env);
      }
      catch (NamingException ne)
      {
         throw ce;
      }

      return ctx;
   }
}
