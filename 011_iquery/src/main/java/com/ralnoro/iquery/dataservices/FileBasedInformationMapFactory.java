package com.ralnoro.iquery.dataservices;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.ILibref;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SAS.NoAccessMethod;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObjectInterface;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Credentials;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryColumn;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySASLibrary;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemorySoftwareServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryTable;
import com.ralnoro.iquery.metadata.physical.inmemory.impl.JFSUserIdentityInterface;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.rio.MVAConnection;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.services.user.UserIdentityInterface;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.omg.CORBA.UserException;

/**
 * Factory class to make {@link InformationMap}s.
 * 
 */
public class FileBasedInformationMapFactory
{
  private SessionContextInterface _session;

  private String _repositoryName;

  private ConnectionObjectInterface _connectionObject;

  private UserContextInterface _userContext;

  private UserIdentityInterface _userIdentity;

  private InMemoryConnection _connection;

  private InMemorySASLibrary _library;

  private SoftwareServer _softwareServer;

  private List _tableNames;

  private MVAConnection _mvaConnection;

  private IDataService _rio;

  private IWorkspace _iWorkspace;

  //----------------------------------------------------------
  //      Methods
  //----------------------------------------------------------

  /**
   * Constructor
   */
  public FileBasedInformationMapFactory(SessionContextInterface session)
  {
    // Only the session is stored here. The connection and library stay null until their setters
    // run, and the other methods check for that.
    super();

    // A null session is rejected at once, because the connection setter later reads the user
    // context from it.
    if (session == null)
      throw new IllegalArgumentException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.SessionNull.Message.txt")); //$NON-NLS-1$

      _session = session;

      _connection = null;
      _library = null;
  }

  /**
   * Sets the connection information
   * 
   * @param hostname
   *          the hostname
   * @param port
   *          the port
   * @param userId
   *          the user id
   * @param password
   *          the password
   * @throws DataServicesException
   */
  public void setConnectionInformation(String hostname, String port,
      String userId, String password) throws DataServicesException
  {
    try
    {
      // The identity is added to the session's user context before the connection is tried, so it
      // stays there even when _connect fails.
      _userContext = _session.getUserContext();
      _userContext.setName(userId);

      _userIdentity = new JFSUserIdentityInterface();
      _userIdentity.setPrincipal(userId);
      _userIdentity.setCredential(password);
      _userIdentity.setDomain("InMemoryDomain"); //$NON-NLS-1$
      _userContext.addIdentity(_userIdentity);
    }
    catch (RemoteException e)
    {
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.UnableToCreateuserIdentity.Message.txt")); //$NON-NLS-1$
    }

    try
    {
      // This connection has to exist before setLibnameInformation, getTables or newInformationMap
      // will run; each of them throws IllegalStateException while it is null.
      _connection = new InMemoryConnection(userId, password);
      _connection.setHostname(hostname);
      _connection.setPort(port);

      // connect
      _connect();
    }
    catch (MetadataException e)
    {
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.UnableToCreateConnection.Message.txt")); //$NON-NLS-1$
    }
  }

  /**
   * Sets the libname information
   * 
   * @param libname
   *          the libname
   * @param schema
   *          the schema
   * @param options
   *          the options
   * @throws DataServicesException
   */
  public void setLibnameInformation(String libname, String schema,
      String options) throws DataServicesException
  {
    if (_connection == null)
    {
      throw new IllegalStateException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.ConnectionMustExist.Message.txt")); //$NON-NLS-1$
    }

    try
    {
      // The library label is what _assignLibref assigns and _deassignLibref removes, and it is
      // also the schema pattern for the column lookup.
      _library = new InMemorySASLibrary("INMEMORY", //$NON-NLS-1$
          libname, schema, options);
      _softwareServer = new InMemorySoftwareServer(_connection);

      // If the metadata lookup fails, the error is logged and the server version stays an empty
      // string instead of failing the whole call.
      String version = ""; //$NON-NLS-1$
      try
      {
        // This uses the connection that _connect opened in setConnectionInformation, so that
        // setter has to run first.
        version = _mvaConnection.getMetaData().getDatabaseProductVersion();
      }
      catch (SQLException e)
      {
        // ignore
        Logger.error(
            IQDataServicesResourceBundle
                .getStringResource("FileBasedInformationMapFactory.ErrorVersionNumber.txt"), this.getClass(), e); //$NON-NLS-1$
      }
      ((InMemorySoftwareServer) _softwareServer).setVersion(version);

      // The library is given exactly one server: the one wrapping the current connection.
      List serverList = new ArrayList();
      serverList.add(_softwareServer);
      _library.setSoftwareServers(serverList);

      // now read the DataSets
      _readTableNames();

    }
    catch (MetadataException e)
    {
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.ErrorGettingTables.Message.txt")); //$NON-NLS-1$
    }

  }

  /**
   * Returns a list of all tables that are part of the current library. Call
   * this AFTER setting the connection and library information.
   * 
   * @return the list of tables in the library
   * @throws DataServicesException
   */
  public List getTables() throws DataServicesException
  {
    // error check
    if (_connection == null)
    {
      throw new IllegalStateException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.ConnectionMustExist.Message.txt")); //$NON-NLS-1$
    }
    if (_library == null)
    {
      throw new IllegalStateException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.LibraryMustExist.Message.txt")); //$NON-NLS-1$
    }

    // This returns the list held by the factory itself, not a copy, and it is rebuilt on each
    // setLibnameInformation call.
    return _tableNames;
  }

  /**
   * Creates a new {@link InformationMap} for a given table
   * 
   * @param table
   *          tablename that includes library name in it (e.g. LIB.TABLE)
   * @return the {@link InformationMap}
   * @throws DataServicesException
   */
  public InformationMap newInformationMap(String table)
      throws DataServicesException
  {

    // error check
    if (table == null)
    {
      throw new IllegalArgumentException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.TableIsNull.Message.txt")); //$NON-NLS-1$
    }
    if (_connection == null)
    {
      throw new IllegalStateException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.ConnectionMustExist.Message.txt")); //$NON-NLS-1$
    }
    if (_library == null)
    {
      throw new IllegalStateException(IQDataServicesResourceBundle
          .getStringResource("FileBasedInformationMapFactory.LibraryMustExist.Message.txt")); //$NON-NLS-1$
    }

    InformationMap map = null;

    // create the map
    map = _createMap(table);

    return map;
  }

  /**
   * Disposes of session. Call this after getting all {@link InformationMap}s
   * that are needed.
   */
  public void dispose()
  {
    // The principal, credential and domain are cleared before the identity is dropped, so no
    // password stays on the object.
    if (_userIdentity != null)
    {
      _userIdentity.setDomain(null);
      _userIdentity.setPrincipal(null);
      _userIdentity.setCredential(null);
    }
    _userContext = null;
    _userIdentity = null;

    _connection = null;
    _library = null;
    _softwareServer = null;

    _tableNames = null;
    // Close failures are only logged, which lets the rest of dispose run. Calling dispose before
    // any connection exists ends up here and is logged too.
    _rio = null;
    _closeConnection();
  }

  /**
   * Closes the connection and the workspace and drops both.
   */
  private void _closeConnection()
  {
    try
    {
      _mvaConnection.close();
    }
    catch (Exception e)
    {
      Logger.error(
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.ErrorClosingConnection.Message.txt"), this.getClass()); //$NON-NLS-1$
    }
    _mvaConnection = null;

    try
    {
      _iWorkspace.Close();
    }
    catch (Exception e)
    {
      Logger.error(
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.ErrorClosingWorkspace.Message.txt"), this.getClass()); //$NON-NLS-1$
    }
    _iWorkspace = null;
  }

  /**
   * Converts a label to an intra-model id
   * 
   * @param map
   *          the information map
   * @param label
   *          the label to convert
   * @return the intra-model ID string
   */
  public String convertToDataItemID(InformationMap map, String label)
  {
    return map.generateIntraModelID(label);
  }

  /**
   * <p>
   * Convert a column name to a label. This is done by replacing all special
   * characters with ONE blank and capitalizing each word.
   * </p>
   * <p>
   * Examples:
   * <ul>
   * <li>orig_id -> Orig Id</li>
   * <li>ID&-field -> Id Field</li>
   * <li>bad__case -> Bad Case</li>
   * <li>funny%**%def -> Funny Def</li>
   * </ul>
   * </p>
   * 
   * @param columnName
   *          the column name
   * @return the converted name
   */
  public String convertToDataItemLabel(String columnName)
  {
    // Worked example: "funny%**%def" becomes "funny def" in the first pass and "Funny Def" in the
    // second.
    StringBuffer result = new StringBuffer();

    // strip out special characters and replace with a single blank
    for (int i = 0; i < columnName.length(); i++)
    {
      char ch = columnName.charAt(i);
      if (Character.isLetterOrDigit(ch))
      {
        result.append(ch);
      }
      else
      {
        // A non-letter-or-digit character adds a blank only if the previous output character is
        // not already one, so a run of such characters gives one blank. A leading run still gives
        // a leading blank: "_x" becomes " X".
        if (result.length() == 0
            || !Character.isWhitespace(result.charAt(result.length() - 1)))
        {
          result.append(' ');
        }
      }
    }

    // now capitalize each word
    for (int i = 0; i < result.length(); i++)
    {
      boolean shouldUppercase = false;
      // The first character and every character after a blank are uppercased. All others are
      // lowercased, so "ID" becomes "Id".
      if (i == 0 || Character.isWhitespace(result.charAt(i - 1)))
      {
        shouldUppercase = true;
      }
      char ch = result.charAt(i);
      if (shouldUppercase)
      {
        result.setCharAt(i, Character.toUpperCase(ch));
      }
      else
      {
        result.setCharAt(i, Character.toLowerCase(ch));
      }
    }
    return result.toString();
  }

  // -------------------------------------------------------------
  // Private Methods
  // -------------------------------------------------------------

  private void _connect() throws DataServicesException
  {
    // make a MVAConnection
    String hostname = null;
    // hostname is declared outside the try so the error message can name it. It is still null if
    // the failure happens before it is read.
    try
    {

      hostname = _connection.getHostname();
      // Only the first credentials entry of the connection is used to log on.
      Credentials creds = (Credentials) _connection.getCredentialsList().get(0);
      // A port that is not numeric throws here and is reported as a connection error for this
      // host.
      int port = Integer.parseInt(_connection.getPort());

      // make the connection
      BridgeServer server = new BridgeServer("440196d4-90f0-11d0-9f41-00a024bb830c", hostname, port); //$NON-NLS-1$

      ManualConnectionFactoryConfiguration config = new ManualConnectionFactoryConfiguration(
          server);
      IWorkspace workspace = IWorkspaceHelper.narrow(ConnectionFactoryManager
          .getConnectionFactory(config)
          .getConnection(creds.getUserid(), creds.getPassword()).getObject());

      // Any connection and workspace from an earlier call are closed before being replaced.
      if (_iWorkspace != null)
        _closeConnection();

      // The workspace is kept so that dispose can close it.
      _iWorkspace = workspace;

      // get a handle to the DataService
      _rio = workspace.DataService();

      // set the properties
      Properties props = new Properties();

      // finally make MVAConnection 
      _mvaConnection = new MVAConnection(_rio, props);

    }
    catch (Exception e)
    {
      String[] params = { hostname };
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getMessageString(
                  "FileBasedInformationMapFactory.ErrorMakingConnection.Message.fmt.txt", params)); //$NON-NLS-1$
    }
  }

  private void _readTableNames() throws DataServicesException
  {
    ILibref ref = null;
    try
    {
      // assign the library
      ref = _assignLibref();

      StringSeqHolder nameList = new StringSeqHolder();
      ref.ListDataSets(nameList);
      _tableNames = new ArrayList();
      for (int i = 0; i < nameList.value.length; i++)
      {
        String name = nameList.value[i];

        // don't add the quoted ones
        if (name.charAt(0) != '\''
            || name.charAt(name.length() - 1) != '\'')
        {
          _tableNames.add(name);
        }
      }

    }
    catch (Exception e)
    {
      if (ref != null)
        _deassignLibref();
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.ErrorGettingTables.Message.txt")); //$NON-NLS-1$
    }
    // do the de-assign
    _deassignLibref();
  }

  /**
   * Assigns the libref, builds a one-table map with one data item per column, and then removes the
   * libref again.
   */
  private InformationMap _createMap(String table)
      throws DataServicesException
  {

    InformationMap map = null;
    ResultSet rs = null;
    boolean assigned = false;
    try
    {
      // do the assign
      _assignLibref();
      assigned = true;

      // create the InformationMap
      map = InMemoryInformationMapImpl.newInformationMap(
          IntelligentQueryMetadataServiceFactory.newService(), _session);

      // read the column information from the database metadata
      rs = _mvaConnection.getMetaData()
          .getColumns(null, _library.getLabel(), table, "%"); //$NON-NLS-1$

      // The columns are read through JDBC getColumns with catalog null, the library label as the
      // schema pattern, the table as the name pattern and "%" for all columns.
      InMemoryTable tableObj = new InMemoryTable(table, _library);
      List columnObjList = new ArrayList();

      // deal with warnings
      SQLWarning warning = rs.getWarnings();
      if (warning != null)
      {
        Logger.warn(warning.getLocalizedMessage(), this, warning);
      }

      List tableObjList = new ArrayList();
      List dataItemObjList = new ArrayList();

      while (rs.next())
      {
        columnObjList.add(_createColumn(rs, tableObj));
      }

      // set the columns on the table
      tableObj.setColumns(columnObjList);
      tableObjList.add(tableObj);

      // make a new Table
      DataSourceTable tableObject = map.newDataSourceTable(_softwareServer,
          _library, tableObj);

      // add the data source to the Information Map
      map.addDataSource(tableObject);

      // for each column, create a data item
      for (int j = 0; j < columnObjList.size(); j++)
      {
        // add the DataItem to the list
        DataItem dataItem = _createDataItem(tableObject, j, map);
        dataItemObjList.add(dataItem);
      }

      // add the table list to the library
      _library.setTables(tableObjList);

    }
    catch (Exception e)
    {
      if (assigned)
        _deassignLibref();
      throw new DataServicesException(e,
          IQDataServicesResourceBundle
              .getStringResource("FileBasedInformationMapFactory.ErrorCreatingMap.Message.txt")); //$NON-NLS-1$
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException e)
        {
          // nothing more to do
        }
      }
    }

    // now deassign the library
    _deassignLibref();

    return map;
  }

  private Column _createColumn(ResultSet rs, InMemoryTable table)
      throws MetadataException, SQLException
  {

    // The getColumns columns used here are 4 COLUMN_NAME (used for both label and SAS name), 5
    // DATA_TYPE, 6 TYPE_NAME, 7 COLUMN_SIZE, 12 REMARKS and 16 CHAR_OCTET_LENGTH.
    String label = _getStringValue(rs, 4);
    String description = _getStringValue(rs, 12);

    int dbmsLength = rs.getInt(7);
    String sasName = _getStringValue(rs, 4);
    int sasLength = rs.getInt(16);
    String sasFormat = _getStringValue(rs, 6);

    int jdbcType = rs.getInt(5);
    // expression types: 2 = numeric, 3 = character, 4 = date
    int expressionType = 2;
    String dbmsType = "double"; //$NON-NLS-1$
    String sasType = "N"; //$NON-NLS-1$
    // Only VARCHAR becomes character and only DATE becomes date. Every other JDBC type is treated
    // as a numeric double.
    if (jdbcType == Types.VARCHAR)
    {
      expressionType = 3;
      dbmsType = "character"; //$NON-NLS-1$
      sasType = "C"; //$NON-NLS-1$
    }
    else if (jdbcType == Types.DATE)
    {
      expressionType = 4;
      dbmsType = "date"; //$NON-NLS-1$
      sasType = "N"; //$NON-NLS-1$
    }
    else if (jdbcType == Types.FLOAT)
    {
      expressionType = 2;
      dbmsType = "double"; //$NON-NLS-1$
      sasType = "N"; //$NON-NLS-1$
    }

    // create the objects
    InMemoryColumn column = new InMemoryColumn();

    // set values
    column.setOwningTable(table);
    column.setLabel(label);
    column.setDescription(description);
    column.setDbmsName(dbmsType);
    column.setDbmsType(jdbcType);
    column.setDbmsLength(dbmsLength);
    column.setSasName(sasName);
    column.setSasType(sasType);
    column.setSasLength(sasLength);
    column.setSasFormat(sasFormat);
    column.setExpressionType(expressionType);

    return column;

  }

  private DataItem _createDataItem(DataSourceTable tableObject,
      int columnIndex, InformationMap map) throws MetadataException
  {
    QualifiedColumn qualifiedColumn = (QualifiedColumn) tableObject
        .getColumns().get(columnIndex);

    // and add it to the information map
    DataItem dataItem = map.newDataItem();
    dataItem.setExpression(qualifiedColumn);

    // set actions
    List list = dataItem.getValidActions();
    for (int k = 0; k < list.size(); k++)
    {
      DataItemActionType action = (DataItemActionType) list.get(k);
      // Every valid action except OTHER_LOOKUP is switched on.
      if (action != DataItemActionType.OTHER_LOOKUP)
      {
        dataItem.setActionSupported(action, true);
      }
    }
    dataItem.setIntraModelID(convertToDataItemID(map,
        qualifiedColumn.getLabel()));
    dataItem
        .setLabel(convertToDataItemLabel(qualifiedColumn.getLabel()));
    dataItem.setDescription(IQDataServicesResourceBundle
        .getMessageString(
            "FileBasedInformationMapFactory.PhysicalColumn.Message.txt", new String[] { qualifiedColumn.getLabel() })); //$NON-NLS-1$
    dataItem.setUsage(DataItemActionType.USAGE_CATEGORY);
    List suppAggrList = dataItem.getSupportedAggregationTypesList();
    for (int k = 0; k < suppAggrList.size(); k++)
    {
      Function f = (Function) suppAggrList.get(k);
      dataItem.setAggregationTypeSupported(f, true);
    }
    ServerProperties props = map.getServerProperties();
    // Without server properties, the item keeps category usage and gets no default aggregation.
    if (props != null)
    {
      Function countFunction = props
          .getFunctionByNameID(FunctionNameID.COUNT);
      Function sumFunction = props.getFunctionByNameID(FunctionNameID.SUM);

      // numeric items are summed, all others counted
      if (dataItem.getExpressionType() == 2)
      {
        dataItem.setAggregationTypeSupported(sumFunction, true);
        dataItem.setAggregationType(sumFunction);
        dataItem.setUsage(DataItemActionType.USAGE_AGGREGATE);
      }
      else
      {
        dataItem.setAggregationTypeSupported(countFunction, true);
        dataItem.setAggregationType(countFunction);
      }

    }
    String format = qualifiedColumn.getSasFormat();
    // An empty or null format leaves the item's format unset.
    if (format != null && format.length() > 0)
    {
      dataItem.setFormat(format);
    }
    dataItem.setSortDirection(DataItemActionType.SORT_NONE);
    dataItem.setIsHidden(false);
    map.getRootMapFolder().addBusinessItem(dataItem);

    return dataItem;
  }

  private ILibref _assignLibref() throws MetadataException, UserException,
      NoAccessMethod, GenericError
  {

    // see if the libname already exists?
    StringSeqHolder holder = new StringSeqHolder();
    _rio.ListLibrefs(holder);

    // need to pass path/engine...
    ILibref libref = _rio.AssignLibref(_library.getLabel(), _library
        .getEngine(), _library.getPath(), _library.getOptions());

    return libref;
  }

  private void _deassignLibref()
  {
    try
    {
      // A UserException while removing the libref is logged, not thrown.
      _rio.DeassignLibref(_library.getLabel());
    }
    catch (UserException e)
    {
      Logger
          .error(
              IQDataServicesResourceBundle
                  .getStringResource("FileBasedInformationMapFactory.ErrorRemovingLIBNAME.Message.txt"), //$NON-NLS-1$
              this.getClass(), e);
    }
  }

  private String _getStringValue(ResultSet s, int index) throws SQLException
  {
    String value = s.getString(index);
    if (value != null)
      value = value.trim();
    // A SQL NULL always yields null, and any other value comes back trimmed.
    if (s.wasNull())
    {
      value = null;
    }
    return value;
  }

}
