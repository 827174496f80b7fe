package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.IMDDataSet;
import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.IMDXServerHelper;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.PerformanceTuning;
import com.ralnoro.storage.olap.ResultSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.util.Strings;

import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.IntHolder;

/**
 * An <code>com.ralnoro.storage.olap.OLAPDataSet</code> is the central class and
 * the only connection to the SAS OLAP Server using SASMDX. An object of this
 * class is used to establish a connection to the server, submit MDX queries to
 * the server, and access the results. An object is always associated with a
 * session on the server.
 */
public class OLAPDataSet implements OLAPDataSetInterface {
	// define this object with resource keys beginning with this text
	public static final String RB_KEY = "OLAPDataSet.";

	/**
	 * Server connection. setConnection leaves at most one of this and _session non-null.
	 * establishConnection may later fill _session from this.
	 */
	protected IMDXServer _connection;

	/**
	 * Factory connection that establishConnection opened from host and port, handed back by close.
	 */
	private ConnectionInterface connectionHandle;

	/**
	 * Session that all queries run in. It is either passed in by the caller or created from
	 * _connection in establishConnection.
	 */
	protected ISession _session;

	protected Locale locale;

	protected IMDDataSet _mdDataSet;

	protected String queryStatement;

	protected String host;

	protected int port;

	protected String username;

	protected String password;

	// A flag to see if connection created is a new one or not
	protected boolean isConnected = false;

	/**
	 * True only after a successful executeQuery. When false, init() runs the stored query again
	 * before any data access.
	 */
	protected boolean initialized;

	protected int contextType;

	protected DataCache cache;

	/**
	 * Set once close has finished, so later calls, including the one from finalize, do nothing.
	 */
	protected boolean close = false;

	private String cubeName;

	private ResultSetInterface resultSet;

	private PerformanceTuning performanceTuning;

	private MetadataInterface metadata;

	/**
	 * Creates an object without any information about the query to be executed,
	 * or the connection to the OLAP server. To execute a query with this
	 * object, both the connection and the query must be set.
	 */
	public OLAPDataSet() throws OLAPException {
		// Nothing connects here. The connection is opened lazily on the first query.
		this(null, null);
	}

	/**
	 * Creates an object with the connection but without any information about
	 * the query to be executed.
	 * 
	 * @param connection
	 *            connection to the OLAP server
	 */
	public OLAPDataSet(Object connection) throws OLAPException {
		this(connection, null);
	}

	/**
	 * Creates an object with the data provider connection and a query to be
	 * executed.
	 * 
	 * @param connection
	 *            data provider connection
	 * @param queryStatement
	 *            query to be executed
	 */
	public OLAPDataSet(Object connection, String queryStatement)
			throws OLAPException {

		// The connection fields must be set before any query runs, because executeQuery connects
		// through them.
		setConnection(connection);

		// default context type
		this.contextType = 0;

		// A null query is only stored. Any other query runs at once, so this constructor can throw
		// server errors.
		if (queryStatement == null) {
			setQueryStatement(queryStatement); // set query
		} else
			executeQuery(queryStatement); // set query and execute
	}

	/**
	 * Creates an object with the connection details but without a query.
	 * 
	 * @param host
	 *            the host name of the OLAP server
	 * @param port
	 *            the port number of the OLAP server
	 * @param username
	 *            the user name
	 * @param password
	 *            the password
	 */
	public OLAPDataSet(String host, int port, String username, String password)
			throws OLAPException {
		this(host, port, username, password, null);
	}

	/**
	 * Creates an object with the connection details and a query to be executed.
	 * 
	 * @param host
	 *            the host name of the OLAP server
	 * @param port
	 *            the port number of the OLAP server
	 * @param username
	 *            the user name
	 * @param password
	 *            the password
	 * @param queryStatement
	 *            query to be executed
	 */
	public OLAPDataSet(String host, int port, String username, String password, String queryStatement)
			throws OLAPException {

		// default context type
		this.contextType = 0;

		// Clears both connection fields so that establishConnection opens a new server connection
		// from host, port, username and password.
		setConnection(null);

		// These must be assigned before the query below runs, because establishConnection reads
		// them.
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;

		if (queryStatement == null) {
			setQueryStatement(queryStatement);
		} else
			executeQuery(queryStatement);
	}

	/**
	 * Creates an object with the data provider connection, locale, and a query
	 * to be executed.
	 * 
	 * @param connection
	 *            data provider connection
	 * @param locale
	 *            locale in which to initialize the OLAP server session
	 * @param queryStatement
	 *            query to be executed
	 */
	public OLAPDataSet(Object connection, Locale locale, String queryStatement)
			throws OLAPException {

		setConnection(connection);
		// Used only if establishConnection creates the session. A session passed in as the
		// connection keeps its own locale.
		this.locale = locale;

		// default context type
		this.contextType = 0;

		if (queryStatement == null) {
			setQueryStatement(queryStatement);
		} else
			executeQuery(queryStatement);
	}

	/**
	 * Creates an object with the connection details,locale, and a query to be
	 * executed.
	 * 
	 * @param host
	 *            the host name of the OLAP server
	 * @param port
	 *            the port number of the OLAP server
	 * @param username
	 *            the user name
	 * @param password
	 *            the password
	 * @param locale
	 *            locale in which to initialize the OLAP server session
	 * @param queryStatement
	 *            query to be executed
	 */
	public OLAPDataSet(String host, int port, String username, String password, Locale locale,
			String queryStatement) throws OLAPException {

		// default context type
		this.contextType = 0;

		setConnection(null);

		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.locale = locale;

		if (queryStatement == null) {
			setQueryStatement(queryStatement);
		} else
			executeQuery(queryStatement);
	}

	/**
	 * Sets the context type. Valid values are defined in
	 * <code>OLAPDataSetInterface.CONTEXT_TYPE_*</code> constants.
	 * 
	 * @param contextType
	 *            context type
	 */
	public void setContextType(int contextType) throws OLAPException {
		// Runs the current query again. If no query is set, this connects and then throws
		// IllegalStateException.
		this.contextType = contextType;

		// re-execute currently selected query to apply the new context type
		executeQuery();
	}

	/**
	 * Returns the context type.
	 * 
	 * @return the returned context type. Valid values are <code>
	 *                 OLAPDataSetInterface.CONTEXT_TYPE_*</code> constants
	 */
	public int getContextType() throws OLAPException {
		return this.contextType;
	}

	/**
	 * Sets the locale to initialize the OLAP server session. Has an effect only
	 * if the constructor taking in the <code>host</code>, <code>port</code>,
	 * <code>username</code>, <code>password</code> in formation is used.
	 * 
	 * @param locale
	 *            locale to initialize the OLAP server session
	 */
	public void setLocale(Locale locale) throws OLAPException {
		// Takes effect only when a session is created later. Once connected, or when a session was
		// supplied, it is ignored.
		this.locale = locale;
	}

	/**
	 * Returns the locale used to initialize the OLAP server session. Has an
	 * effect only if the constructor taking the <code>host</code>,
	 * <code>port</code>, <code>username</code>, <code>password</code>
	 * information is used.
	 * 
	 * @return locale
	 */
	public Locale getLocale() throws OLAPException {
		return this.locale;
	}

	/**
	 * Returns the data provider connection used by this object.
	 * 
	 * @return data provider connection
	 */
	public Object getConnection() throws OLAPException {
		// When a session was supplied directly, no server connection is held, so the session is
		// returned instead. Returns null if neither is set.
		if (this._connection == null) {
			return this._session;
		}
		return this._connection;
	}

	/**
	 * Sets the data provider connection to be used by this object.
	 * 
	 * @param connection
	 *            data provider connection
	 */
	public void setConnection(Object connection) throws OLAPException {
		// A session is kept as is. Any other non-null object is cast to IMDXServer and throws
		// ClassCastException if it is not one. Null clears both fields.
		if (connection != null && connection instanceof com.ralnoro.iom.SASMDX.ISession) {
			this._session = (ISession) connection;
			this._connection = null;
		} else {
			this._connection = (IMDXServer) connection;
			this._session = null;
		}
		// Forces the next data access to connect and run the query again.
		this.initialized = false;
		this.isConnected = false;
	}

	/**
	 * Executes the specified query. 
	 * 
	 * @param queryStatement query to be executed
	 */
	public void executeQuery(String queryStatement) throws OLAPException {

		// Connects first, even for a null query. Throws IllegalStateException if there is no
		// connection and no host and port.
		establishConnection();

		setQueryStatement(queryStatement);

		// if MDX query is null, set private data members
		if (queryStatement == null) {
			// The result is cleared before throwing, so later data access calls try to run the
			// null query again and fail.
			this.resultSet = null;
			this.initialized = false;
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "resultSetCleared.ex.txt"));
		}

		try {
			IntHolder errorCode = new IntHolder();
			
			// The old dataset is closed only after the new query returns. If MDXQuery throws, the
			// previous dataset stays current and open.
			IMDDataSet oldMDDataSet = this._mdDataSet;
			
			this._mdDataSet = this._session.MDXQuery(queryStatement, errorCode);
			if (oldMDDataSet!=null)
				oldMDDataSet.Close();
			
			int status = errorCode.value;
			// The cache is created once and reused for later queries. Performance tuning is passed
			// only here; later changes arrive through setPerformanceTuning.
			if ( this.cache == null) {
				this.cache = new DataCache(this, this._mdDataSet, this.performanceTuning);
			} else {
				this.cache.flush(this, this._mdDataSet);
			}
		} catch (Exception e) {
			throw new OLAPException(e, OLAPUtil.getExceptionMessage(e));
		}
		// Clears any hint so the cube name is parsed again from the new query.
		this.cubeName = null;
		// The result set shares this object's cache and current dataset.
		this.resultSet = new ResultSet(this.cache, queryStatement, this._mdDataSet);
		this.initialized = true;
	}

	/**
	 * Returns the name of the cube in which the objects in the query were
	 * found.
	 * 
	 * @return cube name
	 */
	public String getCubeName() throws OLAPException {
		return getCubeNameHint();
	}

	/**
	 * Returns the cube name hint which specifies the name of the cube in which
	 * the objects in the query were found.
	 */
	public String getCubeNameHint() {

		// Parsed lazily from queryStatement, so a query must be set first.
		if (this.cubeName == null) {
			parseQuery();
		}

		return this.cubeName;
	}

	/**
	 * Sets the cube name hint which specifies the name of the cube in which the
	 * objects in the query were found.
	 */
	public void setCubeNameHint(String cubeNameHint) {
		this.cubeName = cubeNameHint;
	}

	/**
	 * Private method to parse the query and retrieve the cube name.
	 */
	private void parseQuery() {
		// Works on an upper-cased copy, so the parsed cube name is upper case.
		StringBuffer query = new StringBuffer(this.queryStatement.toUpperCase());

		// remove comment
		int i = 0;
		if ((i = query.toString().indexOf("/*")) >= 0) {
			// MDX comment found - remove it
			query = query.delete(i, query.toString().indexOf("*/") + 2);
		}

		// Takes the text after the first FROM and the whitespace after it. For example,
		// "SELECT ... FROM [SALES] WHERE ..." gives "[SALES] WHERE ...".
		Matcher from = Pattern.compile("FROM\\s+").matcher(query);
		String afterFrom = query.substring(from.find() ? from.end() : 4);

		int for1 = 1;
		for1 = afterFrom.startsWith("[") ? afterFrom.indexOf("]") + 1 : afterFrom.indexOf(" ");
		// if nothing follows the cube name, afterFrom is cube name
		if (for1 <= 0) {
			for1 = afterFrom.length();
		}

		// Cuts after the closing bracket, or at the first space for an unbracketed name. With the
		// example above, the result is "[SALES]".
		cubeName = afterFrom.substring(0, for1);

		// Strips braces, brackets and parentheses, so "[SALES]" becomes "SALES".
		cubeName = Strings.replace(cubeName, new char[] { '{', '}', '[', ']', '(', ')' },
				new String[] { "", "", "", "", "", "" });
		return;
	}

	/**
	 * Executes the query that was most recently set by
	 * <code>setQueryStatement</code>.
	 */
	public void executeQuery() throws OLAPException {
		executeQuery(this.queryStatement);
	}

	/**
	 * Sets the query statement to be executed.
	 * 
	 * @param queryStatement
	 *            query statement
	 */
	public void setQueryStatement(String queryStatement) throws OLAPException {
		this.queryStatement = queryStatement;
	}

	/**
	 * Sets whether the <code>OLAPDataSet</code> is read-only.
	 * 
	 * @param readOnly
	 *            Whether the <code>OLAPDataSet</code> is read-only
	 */
	public void setReadOnly(boolean readOnly) throws OLAPException {
		// Only read-only mode exists. true does nothing and false throws.
		if (!readOnly)
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "readOnly.ex.txt"));
	}

	/**
	 * Returns the metadata associated with the results returned by the query.
	 * 
	 * @return metadata describing the results
	 */
	public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException {
		// Runs the stored query if needed. This throws IllegalStateException when no query is set.
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			return this.resultSet.getResultSetMetadata();
	}

	/**
	 * Returns the query statement specified by the most recent call to
	 * executeQuery or setQueryStatement.
	 * 
	 * @return query statement
	 */
	public String getQueryStatement() throws OLAPException {
		return this.queryStatement;
	}

	/**
	 * Returns whether the <code>OLAPDataSet</code> is read-only.
	 * 
	 * @return Whether the <code>OLAPDataSet</code> is read-only
	 */
	public boolean isReadOnly() throws OLAPException {
		return true;
	}

	/**
	 * Returns an array containing cell structs for the range of
	 * <code>[startCell...endCell]</code>.
	 * 
	 * @param startCell
	 *            start index
	 * @param endCell
	 *            end index
	 * @return array of cell structs
	 */
	public Object[] getCells(long startCell, long endCell) throws OLAPException {
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			return this.resultSet.getCells(startCell, endCell);
	}

	/**
	 * Returns an array containing formatted cell values for the range of
	 * <code>[startCell, endCell]</code>.
	 * 
	 * @param startCell
	 *            start position
	 * @param endCell
	 *            end position
	 * @return array of formatted cell values
	 */
	public String[] getFormattedCells(long startCell, long endCell) throws OLAPException {
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			return this.resultSet.getFormattedCells(startCell, endCell);
	}

	/**
	 * Returns the number of cells that satisfies the query conditions.
	 * 
	 * @return number of cells
	 */
	public long getCellCount() throws OLAPException {
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			return this.resultSet.getCellCount();
	}

	/**
	 * Sets cell values.
	 * 
	 * @param startCell
	 *            start position
	 * @param endCell
	 *            end position
	 * @param cells
	 *            array of cell values
	 */
	public void setCells(long startCell, long endCell, Object[] cells) throws OLAPException {
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			this.resultSet.setCells(startCell, endCell, cells);
	}

	/**
	 * Sets formatted cell values for the range of cells specified by
	 * <code>[startCell, endCell]</code>.
	 * 
	 * @param startCell
	 *            start position
	 * @param endCell
	 *            end position
	 * @param formattedCells
	 *            array of formatted cell values to be set
	 */
	public void setFormattedCells(long startCell, long endCell, String[] formattedCells)
			throws OLAPException {
		init();

		if (this.resultSet == null)
			throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
		else
			this.resultSet.setFormattedCells(startCell, endCell, formattedCells);
	}

	/**
	 * Closes this <code>OLAPDataSet</code> and releases associated
	 * resources.
	 */
	public void close() throws OLAPException {
		if (close == false) {
			try {
			// May run the query only to close its result set.
			init(); // initialize if not initialized
			if (this.resultSet == null)
				throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidResultSet.ex.txt"));
			else
				this.resultSet.close();
			} finally {
			// close the session if this object holds the server connection
			try {
				// The session is closed only when this object opened the server connection. A
				// session passed in by the caller stays open. Errors while closing are ignored. A
				// connection opened from host and port goes back to its factory.
				if (this._connection != null) {
					this._session.Close();
					this._session = null;
					if (this.connectionHandle != null)
						this.connectionHandle.close();
				}
			} catch (Exception e) {
			}
			}

			// flag resultSet as not initialized
			this.initialized = false;

			// Reached only if closing the result set succeeded. Otherwise a later close tries
			// again.
			close = true;
		}
	}

	/**
	 * Returns the performance tuning.
	 * 
	 * @return performance tuning
	 */
	public PerformanceTuning getPerformanceTuning() throws OLAPException {
		return this.performanceTuning;
	}

	/**
	 * Sets Performance Tuning parameters that is setting wisely can reduce
	 * memory usage and improve performance.
	 * 
	 */
	public void setPerformanceTuning(PerformanceTuning newPerformanceTuning) throws OLAPException {
		try {
			// A null tuning is ignored.
			if (newPerformanceTuning != null) {
				OLAPDataSetInterface model = newPerformanceTuning.getModel();
				// Tuning already bound to another data set is cloned so the two do not share one
				// object.
				if (model != null && model != this) {
					this.performanceTuning = (PerformanceTuning) newPerformanceTuning.clone();
				} else {
					this.performanceTuning = newPerformanceTuning;
				}
				if (this.cache != null) {
					// Pushes the new tuning into a cache that already exists.
					this.cache.setPerformanceTuning(this.performanceTuning);
				}
				// Binds the tuning to this data set, so a later call from another data set clones
				// it.
				this.performanceTuning.setModel(this);
			}
		} catch (CloneNotSupportedException e) {
			throw new OLAPException(e);
		}
	}

	/**
	 * Returns the metadata associated with the OLAP database.
	 * 
	 * @return metadata describing the OLAP database
	 */
	public MetadataInterface getDatabaseMetadata() throws OLAPException {
		// Metadata is built in establishConnection, which init triggers through executeQuery.
		init(); // initialize if not initialized
		return this.metadata;
	}

	/**
	 * Initializes this <code>OLAPDataSet</code>. This method is intended to be
	 * called internally.
	 */
	protected void init() throws OLAPException {
		// check to see if initialized
		if (initialized)
			return;

		executeQuery(this.queryStatement);
	}

	/**
	 * Establishes the connection for this <code>OLAPDataSet</code>
	 */
	protected void establishConnection() throws OLAPException {
		// check if we already have a connection
		if (isConnected)
			return;

		try {
			// A new server connection is opened only when the caller supplied neither a connection
			// nor a session.
			if (this._connection == null && this._session==null ) {
				// check for connection information
				if (this.host == null || this.port == 0)
					throw new IllegalStateException(RB.getStringResource(RB_KEY, "invalidConnection.ex.txt"));

				// get an uncategorized BridgeServer object
				BridgeServer bs = new BridgeServer("f3f46472-1e31-11d5-87c2-00c04f38f9f6", this.host,
						this.port);

				ManualConnectionFactoryConfiguration cfc = new ManualConnectionFactoryConfiguration(
						bs);

				Logger logger = Logger.getLogger(ConnectionFactoryManager
						.getConnectionFactoryLoggerName(cfc));

				// Turns off the connection factory's logging for this configuration.
				logger.setLevel(java.util.logging.Level.OFF);

				this.connectionHandle = ConnectionFactoryManager.getConnectionFactory(cfc).getConnection(
						this.username, this.password);
				Object server = this.connectionHandle.getObject();

				// narrow to an IMDXServer
				this._connection = IMDXServerHelper.narrow(server);
			}

			// Creates a session unless one was supplied. The locale defaults to the JVM default
			// and is sent as Locale.toString(), for example "en_US".
			if ( this._session == null ) {
				if (this.locale == null)
					this.locale = Locale.getDefault();

				this._session = this._connection.CreateSession(this.locale.toString());
			}
			
			// Metadata is rebuilt each time a connection is established.
			this.metadata = new Metadata(this._session);
		} catch (Exception e) {
			throw new OLAPException(e, OLAPUtil.getExceptionMessage(e));
		}

		// Once set, later calls return at once.
		this.isConnected = true;

		// Flag it as not initialized so that it consistently restarts
		// from the beginning with the new connection
		this.initialized = false;
	}

	/**
	 * Null until the first query has run.
	 */
	public DataCache getDataCache() {
		return this.cache;
	}

	/**
	 * Finalizes this <code>OLAPDataSet</code>.  Closes the 
	 * <code>OLAPDataSet</code> if not already closed.
	 * This method is called by the Java garbage collector on an
	 * object when garbage collection determines that there are no more
	 * references to the object.
	 */
	public void finalize() {
		try {
			// OLAPException from close is swallowed, because finalize cannot report it.
			close();
		} catch (OLAPException e) {
		}
	}

	//	add a hook for subclass access
	void setCellCount(int totalCells) {
		((ResultSet) this.resultSet).setCellCount(totalCells);
	}
}
