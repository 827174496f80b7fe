package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObject;
import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObjectInterface;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BriefInformationMap;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.Document;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.OLAPSchema;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.metadata.remote.ServerContext;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.TCPIPConnection;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.services.user.UserIdentityInterface;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This is the implementation that knows how to communicate to an OMR metadata
 * repository with a view to retrieve connection information of the Base SAS
 * ROLAP server.  It can also modify a repository to change the configured
 * ROLAP server.
 */

public class ROLAPMetadata implements MetadataConnectionInterface
{

  /**
   * This string is unique to the BIP Service in an OMR repository.  It
   * appears in the "ClassIdentifier" field of a "SoftwareComponent" object.
   * Its purpose is to aid in finding the BIP server components.
   */
  private static final String bipServiceClassIdentifier = "E5F27790-2149-11D6-8828-AA0004006D06";

  /**
   * This string identifies an IOM server in an OMR repository.  It
   * appears in the "ClassIdentifier" field of a "LogicalServer" object.
   * Its purpose is to aid in finding server components that match
   * the IOM type.
   */
  private static final String IOMServiceClassIdentifier =
      "440196D4-90F0-11D0-9F41-00A024BB830C";

  /**
   * This string identifies an OLAP server in an OMR repository.  It
   * appears in the "ClassIdentifier" field of a "LogicalServer" object.
   * Its purpose is to aid in finding server components that match
   * the OLAP type.
   */
  private static final String OLAPServiceClassIdentifier =
      "f3f46472-1e31-11d5-87c2-00c04f38f9f6";

  /**
   * This string is unique to the BIP Service in an OMR repository.  It
   * appears in the "Name" field of a "SoftwareComponent" object.
   */
  private static final String bipServiceName  = "BIP Service";

  /**
   * This string is unique to the ROLAP service transform in an OMR repository.
   * It appears in the "Name" field of a "Transformation" object.
   */
  private static final String ROLAPServiceName = "BIP ROLAP Service";

  /**
   * Service transformation servers may be documented with some additional
   * information in the "Desc" data member of Transformation.
   */
  private static final String ROLAPdesc = "Aggregation Service Information";

  /**
   * When documenting the presence of the OLAP data path, this notes that
   * in a metadata "Document" object.
   */
  private static final String DataPathDesc =
      "OLAP cube destination data path";

  /**
   * When dynamically creating an OLAP data path for the cube build,
   * this string is intended for the "Name" field in a metadata "Document".
   */
  private static final String DataPathName = "OLAPDataPath";

  /**
   * Basic class members deal with data access to metadata.
   */
  private SessionContextInterface session;
  private UserContextInterface    userContext;
  private SoftwareComponent       bipService;
  private Transformation          ROLAPService;
  /**
   * These are cached results, where null means not resolved yet. setOLAPServer resets OLAPConnect
   * and setIOMServer resets IOMConnect.
   */
  private ConnectionObjectInterface OMRConnect;
  private ConnectionObjectInterface IOMConnect;
  private ConnectionObjectInterface OLAPConnect;
  /**
   * These are cached values. setOLAPServer resets OLAPServerName and OLAPSchemeName, and
   * setOLAPDataPath replaces OLAPDataPath.
   */
  private String                  OLAPServerName;
  private String                  OLAPSchemeName;
  private String                  OLAPDataPath;
  private String                  repositoryName;
  private String                  omrRepositoryId;
  private String                  omrRepositorySuffix;
  private RepositoryInterface     repository;

  /**
   * This basic setup configures the communications to a repository of metadata
   * information.  It opens pathways to the data source, extracting key data
   * members that will be needed to serve other external methods well.
   * @param session a metadata session allowing access to defined repositories
   * and authorizations.
   * @param repositoryName a String to locate a OMR repository.
   * @throws ConnectionInformationException when unable to establish
   * communications.
   */
  public void setupConnection (SessionContextInterface session,
                               String repositoryName)
      throws ConnectionInformationException
  {
    try
    {
      this.session     = session;                        // Save the context
      this.userContext = this.session.getUserContext (); // Extract

      List          repositories      = userContext.getRepositories ();

      for (RepositoryInterface repositoryID : (List<RepositoryInterface>) repositories) { // Cycle through repositories
      }
      this.repositoryName = repositoryName;               // Save for future
      // The repository used is the one the user context holds under repositoryName.
      this.repository     = findRepository (repositoryName);
      if (this.repository == null)
      {
        throw new ConnectionInformationException (
            "Unable to obtain access to repository " +
            repositoryName);
      }
      this.omrRepositoryId = this.repository.getBase ();
      // The suffix is everything after the first '.' of the repository base id. For example,
      // "A0000001.B0000002" gives "B0000002". With no '.', indexOf returns -1 and the whole id is
      // kept. New metadata objects are created under this suffix, while searches are limited by
      // the full id.
      this.omrRepositorySuffix =
          omrRepositoryId.substring (omrRepositoryId.indexOf ('.') + 1);
    } catch (RemoteException e)
    {
      throw
          new ConnectionInformationException (e,
                                              "Unable to obtain user context.");
    }
    // This lookup has to follow the try block, because findSoftwareComponent filters on
    // omrRepositoryId and searches through this.repository, and both are set above. A null result
    // ends setup with an exception, so every finished instance has a non-null bipService.
    this.bipService = findSoftwareComponent (bipServiceName); // Discover
    if (bipService == null)
    {
      throw new ConnectionInformationException (
          "Unable to obtain BIP Service component from repository " +
          repositoryName);
    }
  }

  /**
   * Initialize the class using the SessionContextInterface. The named
   * repository of the user context is used.
   * @param session an active session containing a usable BIP Service repository
   * @param repositoryName the name of the repository to use.
   * @throws ConnectionInformationException when information cannot be retrieved
   * from the OMR.
   */
  public ROLAPMetadata (SessionContextInterface session,
                        String repositoryName)
      throws ConnectionInformationException
  {
    super ();
    setupConnection (session, repositoryName);
  }

  /**
   * Initialize the class using the DataSelection object. We can determine the
   * brief map and then find out things such as the name of the repository.
   * @param selection a data selection whose base models lead to an
   * information map.
   * @throws ConnectionInformationException when no information map can be
   * found or its brief information cannot be obtained.
   */
  public ROLAPMetadata (DataSelection selection)
      throws ConnectionInformationException
  {
    super ();
    BriefInformationMap bm;
    BusinessModel model;

    session = selection.getSession ();                  // Save context
    model   = selection.getBaseModel ();                // Extract map model
    // This follows the chain of base models until an InformationMap is reached or the chain ends.
    // A null model fails the instanceof test below and leads to the exception.
    while (model != null &&                             // Any referrant?
           !(model instanceof InformationMap))          // A map model?
    {
      model = model.getBaseModel ();                    // Deeper search
    }
    if (model instanceof InformationMap)                // A map model?
    {
      try { bm = ( (InformationMap) model).getBriefMap (); }
      catch (MetadataException me)
      { throw new ConnectionInformationException (me,
          "Unable to get Brief Map"); }
    }
    else
    {
      throw
          new ConnectionInformationException (
              "Could not retrieve informationmap!"); // Guidance
    }
    PathUrl url;
    try { url = bm.getPathUrl (); }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re,
                                                "Unable to locate pathUrl");
    }
    catch (ServiceException se)
    {
      throw new ConnectionInformationException (se,
                                                "Unable to locate pathUrl");
    }
    // The name comes from the brief map's path URL and is handed to setupConnection to locate
    // the repository.
    repositoryName = url.getRepository (); // Discover the repository
    setupConnection (session, repositoryName); // Set our end of the pipe
  }

  /**
   * This method extracts the connection information for the OMR metadata
   * repository.
   * @return a ConnectionObject containing the OMR connection data.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed.
   */
  public ConnectionObjectInterface getOMRConnectionInformation ()
      throws ConnectionInformationException
  {
    // The connection is built once per instance. No method here clears OMRConnect.
    if (this.OMRConnect != null)
    {
      return this.OMRConnect;
    }

    String host       = null;
    String port       = null;
    String userName   = null;
    String password   = null;

    try
    {
      host       = repository.getHost ();
      port       = Integer.toString (repository.getPort ());
      String domain = repository.getDomain ();
      // The identity is chosen by the repository's domain, so the user name and password belong to
      // the metadata server this instance uses.
      UserIdentityInterface uii = userContext.getIdentityByDomain (domain);
      userName   = uii.getPrincipal ();
      password   = uii.getCredential ();
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re,
          "Unable to obtain OMR connection information");
    }

    // ConnectionObject takes the port as a string, hence the Integer.toString above.
    this.OMRConnect = new ConnectionObject (host, port, userName, password);
    return OMRConnect;
  }

  /**
   * This method tries to extract the connection information for the OLAP
   * metadata object.
   * @return null when the server information cannot be determined or a
   * ConnectionObject containing the OLAP connection data.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public ConnectionObjectInterface getOLAPConnectionInformation ()
      throws ConnectionInformationException
  {
    ServerComponent              engine;
    TCPIPConnection              tcpipConnection;
    LogicalServer                serverDefinition = null;
    AssociationList              enginelist, connlist, loginslist;
    Login                        loginDefinition;

    String host       = null;
    String port       = null;
    String userName   = null;
    String password   = null;

    if (this.OLAPConnect != null)
    {
      return this.OLAPConnect;
    }

    AssociationList servers;
    servers = getROLAPServers ();
    // Each missing link returns null: no server, no OLAP server, no component, no connection or no
    // login. Null results are not cached, so a later call searches the metadata again.
    if (servers == null || servers.size () <= 0)
    {
      return null;
    }

    for (Object serverObject : servers)
    {
      if (isaOLAPServer (serverObject))
      {
        serverDefinition = (LogicalServer) serverObject;
        break;
      }
      // This is reset on each non-match, so after the loop serverDefinition is non-null only when
      // the break was taken.
      serverDefinition = null;
    }

    if (serverDefinition == null)
    {
      return null;
    }

    try
    {
      enginelist = serverDefinition.getUsingComponents ();

      if (enginelist.size () <= 0)
      {
        return null;
      }

      // Only the first using component, its first source connection and the first login of that
      // connection's domain are used. Further entries are ignored.
      engine = (ServerComponent) enginelist.get (0);
      connlist = engine.getSourceConnections ();
      if (connlist.size () <= 0)
      {
        return null;
      }

      // The cast requires the first source connection to be a TCPIPConnection. Any other type
      // raises a ClassCastException, which is not caught here.
      tcpipConnection = (TCPIPConnection) connlist.get (0);
      host = tcpipConnection.getHostName ();
      port = Integer.toString (tcpipConnection.getPort ());
      // Credentials come from the connection's authentication domain, not from the user context as
      // in getOMRConnectionInformation.
      loginslist = tcpipConnection.getDomain ().getLogins ();

      if (loginslist.size () <= 0)
      {
        return null;
      }

      loginDefinition = (Login) loginslist.get (0);
      userName = loginDefinition.getUserID ();
      password = loginDefinition.getPassword ();
      this.OLAPConnect = new ConnectionObject (host, port, userName, password);
      return OLAPConnect;
    } catch (RemoteException re)
    {
      // The cause is wrapped with its own message, so callers handle a single exception type.
      throw new ConnectionInformationException (re, re.getMessage ());
    } catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
  }

  /**
   * This method tries to extract the connection information for the IOM
   * metadata object.
   * @return null when the server information cannot be determined or a
   * ConnectionObject containing the IOM connection data.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public ConnectionObjectInterface getIOMConnectionInformation ()
      throws ConnectionInformationException
  {
    ServerComponent              engine;
    TCPIPConnection              tcpipConnection;
    LogicalServer                serverDefinition = null;
    AssociationList              enginelist, connlist, loginslist;
    Login                        loginDefinition;

    String host       = null;
    String port       = null;
    String userName   = null;
    String password   = null;

    if (this.IOMConnect != null)
    {
      return this.IOMConnect;
    }

    AssociationList servers;
    servers = getROLAPServers ();
    if (servers == null || servers.size () <= 0)
    {
      return null;
    }

    for (Object serverObject : servers)
    {
      if (isaIOMServer (serverObject))
      {
        serverDefinition = (LogicalServer) serverObject;
        break;
      }
      serverDefinition = null;
    }

    if (serverDefinition == null)
    {
      return null;
    }

    try
    {
      enginelist = serverDefinition.getUsingComponents ();

      if (enginelist.size () <= 0)
      {
        return null;
      }

      engine = (ServerComponent) enginelist.get (0);
      connlist = engine.getSourceConnections ();
      if (connlist.size () <= 0)
      {
        return null;
      }

      tcpipConnection = (TCPIPConnection) connlist.get (0);
      host = tcpipConnection.getHostName ();
      port = Integer.toString (tcpipConnection.getPort ());
      loginslist = tcpipConnection.getDomain ().getLogins ();

      if (loginslist.size () <= 0)
      {
        return null;
      }

      loginDefinition = (Login) loginslist.get (0);
      userName = loginDefinition.getUserID ();
      password = loginDefinition.getPassword ();
      this.IOMConnect = new ConnectionObject (host, port, userName, password);
      return IOMConnect;
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    } catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
  }

  /**
   * This method tries to extract the OLAP schema name from the OMR information
   * associated with the specified service.
   * @return null when the OLAP schema name cannot be determined or the schema
   * name string.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public String getOlapSchemeName ()
      throws ConnectionInformationException
  {
    if (this.OLAPSchemeName != null)
    {
      return this.OLAPSchemeName;
    }

    AssociationList schemes;
    LogicalServer serverDefinition = null;
    Object        servicePackage;

    AssociationList servers;
    servers     = getROLAPServers ();

    if (servers == null || servers.size () <= 0)
    {
      return null;
    }

    for (Object server : servers)
    {
      if (isaOLAPServer (server))
      {
        serverDefinition = (LogicalServer) server;
        break;
      }
      serverDefinition = null;
    }

    if (serverDefinition == null)
    {
      return null;
    }

    try
    {
      schemes          = serverDefinition.getUsedByComponents (false);
      if (schemes.size () <= 0)
      {
        schemes        = serverDefinition.getUsedByComponents (true);
      }

      if (schemes.size () <= 0)
      {
        return null;
      }

      // Only the first server context is used. Its name also seeds OLAPServerName, so a later
      // getOlapServerName needs no lookup.
      ServerContext sc = (ServerContext) schemes.get (0);

      if (this.OLAPServerName == null)
      {
        this.OLAPServerName = sc.getName ();
      }

      schemes = sc.getDataPackages (false);
      if (schemes.size () <= 0)
      {
        schemes = sc.getDataPackages (true);
      }

      if (schemes.size () <= 0)
      {
        return null;
      }

      Iterator schemeIterator = schemes.iterator ();

      // The loop does not stop at the first match, so when several OLAP schemas are attached the
      // last one wins. For packages [schema A, table, schema B] the result is "B". When no package
      // is an OLAPSchema the field stays null, and the next call searches again.
      while (schemeIterator.hasNext ()) // Scanning for items of interest
      {
        servicePackage = schemeIterator.next ();
        if (servicePackage instanceof OLAPSchema)
        { // Is an OLAP Schema?
          this.OLAPSchemeName = ( (OLAPSchema) servicePackage).getName ();
        }
      }

      return this.OLAPSchemeName;
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    } catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
  }

  /**
   * This method tries to extract the OLAP server context name from the OMR
   * information associated with the specified service.
   * @return null when the OLAP server name cannot be determined or the server
   * name string.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public String getOlapServerName ()
      throws ConnectionInformationException
  {
    if (this.OLAPServerName != null)
    {
      return this.OLAPServerName;
    }

    AssociationList schemes;
    LogicalServer serverDefinition = null;
    AssociationList servers;

    servers = getROLAPServers ();
    if (servers == null || servers.size () <= 0)
    {
      return null;
    }
    for (Object object2 : servers)
    {
      if (isaOLAPServer (object2))
      {
        serverDefinition = (LogicalServer) object2;
        break;
      }
      serverDefinition = null;
    }

    if (serverDefinition == null)
    {
      return null;
    }

    try
    {

      schemes          = serverDefinition.getUsedByComponents (false);
      if (schemes.size () <= 0)
      {
        schemes        = serverDefinition.getUsedByComponents (true);
      }

      if (schemes.size () <= 0)
      {
        return null;
      }

      // This mirrors the first half of getOlapSchemeName, and either method fills OLAPServerName.
      ServerContext sc = (ServerContext) schemes.get (0);

      if (this.OLAPServerName == null)
      {
        this.OLAPServerName = sc.getName ();
      }
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }

    return this.OLAPServerName;
  }

  /**
   * This method tries to extract the OLAP data path from the OMR
   * information associated with the specified service.
   * @return null when the OLAP data path cannot be determined or the path
   * string.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public String getOlapDataPath ()
      throws ConnectionInformationException
  {
    AssociationList documents;
    Transformation rolapService;
    Document serviceDocument = null;

    if (this.OLAPDataPath != null)
    {
      return this.OLAPDataPath;
    }

    // Unlike the connection getters, a missing service transformation is an error here rather than
    // a null result.
    rolapService = getROLAPService ();
    // Conscientiousness!
    if (rolapService == null)
    {
      throw
          new ConnectionInformationException (
              "Aggregation service has not been initialized.");
    }

    try
    {
      documents = rolapService.getDocuments (); // Any documents?
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    } catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }

    if (documents.size () <= 0) // Anything there?
    {
      return null; // Nothing available
    }

    for (Object object2 : documents)
    {
      if (isaPath (object2))
      {
        serviceDocument = (Document) object2;
        break;
      }
      serviceDocument = null;
    }

    if (serviceDocument == null)
    {
      return null; // Nothing available
    }

    try
    {
      // The URI is cached after the first successful read, and only setOLAPDataPath replaces it.
      this.OLAPDataPath = serviceDocument.getURI ();
      return this.OLAPDataPath;
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
  }

  /**
   * This method allows a caller to change the OLAP server present in the
   * repository maintained by the class.
   * @param newServerName the new server name to use.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public void setOLAPServer (String newServerName)
      throws ConnectionInformationException
  {
    // A search by name may return several LogicalServer objects. Only the first is used, and it
    // must carry the OLAP class identifier, or an exception is thrown before the metadata is
    // changed.
    List FoundServers = searchServer (newServerName);

    if (FoundServers.size () <= 0)
    {
      throw new ConnectionInformationException (
          "Server definition for " + newServerName + " was not found.");
    }

    Iterator servers = FoundServers.iterator ();

    if (!servers.hasNext ())
    {
      return;
    }

    MetadataInterface server = (MetadataInterface) FoundServers.get (0);

    try
    {
      Object unknown = server.getRepositoryEntity ();

      if (!isaOLAPServer (unknown))
      {
        throw new ConnectionInformationException (
            newServerName + " is not a valid OLAP server.");
      }

      AssociationList dependents = getROLAPServers ();

      // Matches are collected first and removed in a second pass, so dependents is not modified
      // while it is being iterated. After the removal and the add below, the new server is the
      // only OLAP source. Sources of other classes, such as an IOM server, stay in place.
      Vector stillDepending = new Vector ();

      //  Make a list of any dependent servers that are, in fact, OLAP servers
      for (Object dependent : dependents)
      {
        if (isaOLAPServer (dependent))
        {
          stillDepending.add (dependent);
        }
      }

      // Remove all of those that are OLAP servers.
      for (int i = 0; i < stillDepending.size (); i++)
      {
        dependents.remove (stillDepending.get (i));
      }

      // Install a new OLAP server
      dependents.add (unknown);

      // Update the OMR!
      getROLAPService ().updateMetadataAll ();

      //  Clear cached values such that subsequent getter properties will
      // fully initialize.
      this.OLAPConnect    = null;
      // OLAPServerName and OLAPSchemeName both come from the OLAP server's context, and
      // getOlapSchemeName fills OLAPServerName as a side effect. Both must therefore be dropped
      // along with OLAPConnect. OLAPDataPath, OMRConnect and IOMConnect do not depend on the OLAP
      // server and are kept.
      this.OLAPServerName = null;
      this.OLAPSchemeName = null;

    }

    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
  }

  /**
   * This method allows a caller to change the IOM server present in the
   * repository maintained by the class.
   * @param newServerName the new server name to use.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public void setIOMServer (String newServerName)
      throws ConnectionInformationException
  {
    List FoundServers = searchServer (newServerName);

    if (FoundServers.size () <= 0)
    {
      throw new ConnectionInformationException (
          "Server definition for " + newServerName + " was not found.");
    }

    Iterator servers = FoundServers.iterator ();

    if (!servers.hasNext ())
    {
      return;
    }

    MetadataInterface server = (MetadataInterface) FoundServers.get (0);

    try
    {
      Object unknown = server.getRepositoryEntity ();

      if (!isaIOMServer (unknown))
      {
        throw new ConnectionInformationException (
            newServerName + " is not a valid IOM server.");
      }

      AssociationList dependents = getROLAPServers ();

      // As in setOLAPServer, all IOM sources are collected and then removed, so only the new IOM
      // server remains. OLAP sources are untouched, and only IOMConnect needs clearing afterwards.
      Vector stillDepending = new Vector ();

      //  Make a list of any dependent servers that are, in fact, IOM servers
      for (Object dependent : dependents)
      {
        if (isaIOMServer (dependent))
        {
          stillDepending.add (dependent);
        }
      }

      // Remove all of those that are IOM servers.
      for (int i = 0; i < stillDepending.size (); i++)
      {
        dependents.remove (stillDepending.get (i));
      }

      // Install a new IOM server
      dependents.add (unknown);

      // Update the OMR!
      getROLAPService ().updateMetadataAll ();

      //  Clear the cached connection such that subsequent getter properties
      // will fully initialize.
      this.IOMConnect    = null;
    }

    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
  }

  /**
   * This method allows a caller to change the OLAP data path present in the
   * repository maintained by the class.
   * @param newPath the new path to use.
   * @throws ConnectionInformationException when the metadata server cannot be
   * accessed or when an MDException occurs.
   */
  public void setOLAPDataPath (String newPath)
      throws ConnectionInformationException
  {
    Transformation ROLAPService = getROLAPService ();
    // Conscientiousness!
    if (ROLAPService == null)
    {
      throw
          new ConnectionInformationException (
              "Aggregation service has not been initialized.");
    }

    try
    {
      Iterator servers = ROLAPService.getDocuments ().iterator ();

      while (servers.hasNext ()) // Loop until exhausted
      {
        Object possible = servers.next (); //  Fetch

        if (!isaPath (possible))
        {
          continue; //  Not the data path document
        }

        ( (Document) possible).setURI (newPath); // Assign the new path
        // Only the first document named DataPathName is updated, and the method returns right
        // after, so any further such documents keep their old URI.
        this.OLAPDataPath = newPath; // Keep instance copy
        ( (Document) possible).updateMetadataAll (); // Write-back the update
        return;
      }

      // This is reached only when no document named DataPathName is attached to the service.
      // this.OLAPDataPath is not assigned on this path.
      createPath (newPath); // Create the path

    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }

    return;
  }

  /**
   * This method configures a base set of data needed by the class to perform
   * work with metadata.  The ROLAP service transformation is looked up and
   * created when it does not exist yet.
   * @throws ConnectionInformationException when the setup information is
   * unavailable or inaccessible.
   */
  public void initializeService ()
      throws ConnectionInformationException
  {
    // Find-or-create. A transformation is created only when none named ROLAPServiceName sits under
    // the BIP service. The result goes into the same field getROLAPService caches, so later
    // lookups reuse it.
    ROLAPService = findROLAPService (ROLAPServiceName); // Discover
    if (ROLAPService == null) // Was there none?
    {
      ROLAPService = createROLAPService (ROLAPServiceName); // Ok, so create.
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //  Implementation methods
  ////////////////////////////////////////////////////////////////////////////

  /**
   * This element obtains a specified SoftwareComponent within a specified OMR
   * repository.
   * @param name the name of the SoftwareComponent desired
   * @return a SoftwareComponent object or null.
   * @throws ConnectionInformationException when metadata cannot be obtained.
   */
  private SoftwareComponent findSoftwareComponent (String name)
      throws ConnectionInformationException
  {
    Filter f = new Filter ("ClassIdentifier", 0, bipServiceClassIdentifier);
    f.setOMRRepository (omrRepositoryId); // Limit to this repository
    f.setType ("SoftwareComponent"); // Only software services
    f.setOMRFlags (8208); // OMR search flags
    List matches = null; // Will get the set

    OMIRepositoryInterface rifc = (OMIRepositoryInterface) repository;
    try
    {
      matches = rifc.search (f);

      Iterator i = matches.iterator ();

      while (i.hasNext ())
      {
        MetadataInterface match =
            (MetadataInterface) i.next (); // Next possible
        // The class-identifier search returns every component of the BIP class, and the name picks
        // one. The first whose name matches is returned, and null when none does.
        if (!match.getName ().equals (name))
        {
          continue; // Try again
        }
        return ( (SoftwareComponent) match.getRepositoryEntity ());
      }
    }
    catch (ServiceException se)
    {
      throw new ConnectionInformationException (se, se.getMessage ());
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }

    return (null);
  }

  /**
   * Attempt to obtain access to a named repository of the user context.
   * @param name the name of a desired repository.
   * @return a repository interface object.
   * @throws ConnectionInformationException when a suitable repository cannot be
   * established.
   */
  private RepositoryInterface findRepository (String name)
      throws ConnectionInformationException
  {
    RepositoryInterface repository = null;

    try
    {
      repository = userContext.getRepository (name);
    }
    catch (ServiceException se)
    {
      throw new ConnectionInformationException (se,
                                                "Unable to access repository "
                                                + name);
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re,
                                                "Unable to access repository "
                                                + name);
    }

    return repository;
  }

  /**
   * Create a new transform tag for Base SAS ROLAP server.  It will appear as
   * a child of the SoftwareComponent defining the BIP Service.
   * @return a Transformation object.
   * @throws ConnectionInformationException
   */
  private Transformation createROLAPService (
      String name)
      throws ConnectionInformationException
  {
    MetadataInterface newDefinition = null;
    Transformation transform = null;
    AssociationList masterList;

    try
    {
      // The object is named ROLAPServiceName, which findROLAPService matches, and is placed in the
      // repository addressed by omrRepositorySuffix.
      newDefinition = repository.newMetadata (omrRepositorySuffix,                 // Get
                                              ROLAPServiceName,                 // new
                                              "Transformation");            // beast
      transform = (Transformation) newDefinition.getRepositoryEntity ();
      transform.setDesc (ROLAPdesc);
      masterList = bipService.getCustomizedTransformations ();
      // findROLAPService looks only among the BIP service's customized transformations, so the new
      // transformation is linked there for later lookups to find it.
      masterList.add (transform); // Anchor new thing
      newDefinition.update ();
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (ServiceException se)
    {
      throw new ConnectionInformationException (se, se.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }

    return transform;
  }

  /**
   * Search known ROLAP server transforms to find one where the name matches
   * the specified name.
   * @param name a ROLAP server name to search for.
   * @return a matching transform when a match is found.  Null when there was no
   * match.
   * @throws ConnectionInformationException
   */
  private Transformation findROLAPService (
      String name)
      throws ConnectionInformationException
  {
    AssociationList companions;
    Iterator temps;
    Transformation transform;
    Transformation match = null;

    try
    {
      companions = bipService.getCustomizedTransformations (false);
      if (companions.size () <= 0)
      {
        companions = bipService.getCustomizedTransformations (true);
      }

      if (companions.size () <= 0)
      {
        return null;
      }

      temps = companions.iterator ();
      while (temps.hasNext ())
      {
        Object candidate = temps.next ();
        if (!(candidate instanceof Transformation))
        {
          continue; // Skip other items
        }
        transform = (Transformation) candidate; // Pick a candidate
        // Calling equals on name means a transformation without a name simply does not match. The
        // first match wins.
        if (name.equals (transform.getName ()))
        {
          match = transform; // Is our server.
          break;
        }
      }
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }

    return match;
  }

  /**
   * This method returns the cached ROLAP service transform, looking it up
   * when it has not been found yet.
   * @return a Transform object to the repository that configures the ROLAP
   * service.
   * @throws ConnectionInformationException
   */
  private Transformation getROLAPService ()
      throws ConnectionInformationException
  {
    if (ROLAPService != null)
    {
      return ROLAPService; // Already cached
    }
    ROLAPService = findROLAPService (ROLAPServiceName); // Look it up
    return (ROLAPService);
  }

  /**
   * Locate a logical server definition.
   * @param name a logical server definition to look for.
   * @return a list of objects meeting name search criteria.
   * @throws ConnectionInformationException when information cannot be obtained.
   */
  private List searchServer (String name)
      throws ConnectionInformationException
  {
    // This matches names within this repository and only among LogicalServer objects. Several
    // servers may share a name, and callers take the first.
    Filter f = new Filter ("Name", 0, name); // Match on name
    f.setOMRRepository (omrRepositoryId); // Limit to this repository
    f.setType ("LogicalServer"); // Only servers
    f.setOMRFlags (8208); // OMR search flags
    List matches = null; // Will get the set

    OMIRepositoryInterface rifc = (OMIRepositoryInterface) repository;
    try
    {
      matches = rifc.search (f);
    }
    catch (ServiceException se)
    {
      throw new ConnectionInformationException (se, se.getMessage ());
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }

    return matches;
  }

  /**
   * Fetch the ROLAP servers list from the OMR repository.
   * @return the list of configured transformation sources, possibly empty, or
   * null when no ROLAP service transformation exists.
   * @throws ConnectionInformationException when information cannot be returned
   * or when an MDException is thrown.
   */
  private AssociationList getROLAPServers ()
      throws ConnectionInformationException
  {
    AssociationList servers;
    // getROLAPService returns null when no ROLAP service transformation exists yet. This method
    // then returns null as well.
    Transformation  ROLAPService = getROLAPService ();
    if (ROLAPService == null)
    {
      return null;
    }

    try
    {
      // The call with false is tried first, and the call with true is made only when the first
      // returns an empty list. The other association lookups in this class follow the same
      // two-step pattern.
      servers = ROLAPService.getTransformationSources (false); // Fetch all
      // servers
      if (servers.size () <= 0)
      {
        servers = ROLAPService.getTransformationSources (true);
      }
    }
    catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
    catch (MdException me)
    {
      throw new ConnectionInformationException (me, me.getMessage ());
    }
    return (servers);
  }

  /**
   * This method discovers whether a server metadata object describes an OLAP
   * server.
   * @param candidate a server metadata object returned as a result of a search.
   * @return true when a match is found, false otherwise.
   * @throws ConnectionInformationException when information cannot be obtained.
   */
  private boolean isaOLAPServer (Object candidate)
      throws ConnectionInformationException
  {
    LogicalServer localServer;
    String serviceClass;

    try
    {
      if (! (candidate instanceof LogicalServer))
      {
        return false; // Not a server instance
      }
      localServer = (LogicalServer) candidate;
      serviceClass = localServer.getClassIdentifier ();
      // String.equals is case-sensitive, so the stored identifier must match this constant's case
      // exactly. The OLAP constant is lower case and the IOM one upper case.
      if (serviceClass.equals (OLAPServiceClassIdentifier))
      {
        return true;
      }
      else
      {
        return false;
      }
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
  }

  /**
   * This method discovers whether a server metadata object describes an IOM
   * server.
   * @param candidate a server metadata object returned as a result of a search.
   * @return true when a match is found, false otherwise.
   * @throws ConnectionInformationException when information cannot be obtained.
   */
  private boolean isaIOMServer (Object candidate)
      throws ConnectionInformationException
  {
    LogicalServer localServer;
    String serviceClass;

    try
    {
      if (! (candidate instanceof LogicalServer))
      {
        return false; // Not a server instance
      }
      localServer = (LogicalServer) candidate;
      serviceClass = localServer.getClassIdentifier ();
      if (serviceClass.equals (IOMServiceClassIdentifier))
      {
        return true;
      }
      else
      {
        return false;
      }
    } catch (RemoteException re)
    {
      throw new ConnectionInformationException (re, re.getMessage ());
    }
  }

  /**
   * This method answers whether a candidate object is a document of a specific
   * type.
   * @param candidate a candidate document metadata object.
   * @return true when the candidate is a suitable document type.
   * @throws ConnectionInformationException when a metadata error occurs.
   */
  private boolean isaPath (Object candidate)
      throws ConnectionInformationException
  {
    Document localDocument;
    String documentName;

    if (!(candidate instanceof Document))
    {
      return false;
    }
    localDocument = (Document) candidate;
    try
    {
      documentName = localDocument.getName ();
      // Calling equals on the constant means a document without a name is not a path document.
      if (DataPathName.equals (documentName))
      {
        return true;
      }
    }
    catch (RemoteException re) {
       throw new ConnectionInformationException(re, re.getMessage());
     }

    return false;
  }

  /**
   * Create a new data path document and attach it to the ROLAP service.
   * @param newPath the path to store in the document.
   * @return the metadata of the new document.
   * @throws ConnectionInformationException when the service is not
   * initialized or a metadata error occurs.
   */
  private MetadataInterface createPath ( String newPath )
    throws ConnectionInformationException
  {
    MetadataInterface newDefinition = null;
    AssociationList masterList;

    try {
      // The document is named DataPathName, which isaPath matches, so later reads and updates find
      // it.
      newDefinition =
          repository.newMetadata (omrRepositorySuffix,
                                  DataPathName, "Document"); // Get a
      // document
      newDefinition.setDescription (DataPathDesc); // Add specifics
      ((Document) newDefinition.getRepositoryEntity ()).setURI (newPath);
      Transformation ROLAPService = getROLAPService ();
      // Conscientiousness!
      if (ROLAPService == null)
      { throw new ConnectionInformationException (
          "Aggregation service has not been initialized.");
      }
      masterList = ROLAPService.getDocuments (); // Documents of the service
      // The document is linked to the service's documents because getOlapDataPath and
      // setOLAPDataPath look only there to find it.
      masterList.add (newDefinition.getRepositoryEntity ()); // Anchor new thing
      newDefinition.update (); // Write changes
    } catch (RemoteException re) {
      throw new ConnectionInformationException (re, re.getMessage ());
    } catch (ServiceException se) {
      throw new ConnectionInformationException (se, se.getMessage ());
    } catch (MdException me) { throw new ConnectionInformationException (me,
        me.getMessage ()); }

    return newDefinition;
  }

  /**
   * This method is a simple handling mechanism when displaying connection
   * information objects.  It is primarily a debugging device.
   * @param title an identifying title.
   * @param connectionObject a ConnectionObject containing connection data.
   */

  public static void printconnection (String title,
                                      ConnectionObjectInterface connectionObject)
  {
    // The password is never printed, and a null connection prints a notice instead.
    System.out.println (title); // Tell who is being listed
    if (connectionObject != null)
    {
      System.out.println ("          " +
                          connectionObject.getHostName () + "\n" +
                          "          " +
                          connectionObject.getPortNumber () + "\n" +
                          "          " +
                          connectionObject.getUserName () + "\n" +
                          "          " +
                          "********" + "\n\n"); // Password is not shown
    }
    else
    {
      System.out.println ("          No connection information is available.\n\n");
    }
  }

  /**
   * The repository id is set when an instance of this class is initialized.
   * @return the id of the repository being used by an instance of the class.
   */
  public String getRepositoryID ()
     throws ConnectionInformationException
  {
      // This returns the full repository id, including the part before the '.', not the suffix
      // used when creating objects.
      return this.omrRepositoryId;
  }

  /**
   * repositoryName can only be set when an instance of this class is initialized.
   * @return the name of the repository being used by an instance of the class.
   */
  public String getRepositoryName ()
      throws ConnectionInformationException
  {
      return this.repositoryName;
  }

}
