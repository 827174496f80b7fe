package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.IMDXServerHelper;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.PropType;
import com.ralnoro.models.CacheException;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.MetadataPerformanceTuning;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PropertyInterface;
import com.ralnoro.storage.olap.SchemaInterface;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Retrieves metadata from a SAS MDX OLAP server.
 *
 * @see MetadataInterface
 */
public class Metadata implements MetadataInterface
{
	/**
	 * isConnected is true once a session exists for queries. _connection is the server the session
	 * is created on.
	 */
	protected IMDXServer _connection;
	protected boolean isConnected;
    protected String username, password;
    protected String host; 
    protected int port;
    protected ISession _session;
    protected Locale locale;
    
    /**
     * Cache types accepted by clearCache.
     */
    public final static int MEMBER_CACHE = 0;
	public final static int NON_MEMBER_CACHE = 1;
	public final static int ALL_CACHE = 2;
    
    /**
     * Constructor
     */
	public Metadata()
	throws OLAPException
	{
		// Create connection later
	}
	
	/**
     * Constructor
     */
	public Metadata(IMDXServer aIMDXServer)
	throws OLAPException
	{
		isConnected = false;
		setConnection(aIMDXServer);
	}
	
	/**
     * Constructor
     */
	public Metadata(String aHost, int aPort, String aUsername, String aPassword)
	throws OLAPException
	{
		isConnected = false;
		// Clears server and session so establishConnection builds a connection from host and port.
		setConnection(null);		
		host = aHost;
		port = aPort;
		username = aUsername;
		password = aPassword;		
	}	
	
	public Metadata (ISession aSession)
	throws OLAPException
	{
		// A null session leaves isConnected false with no host, so the first query fails.
		if (aSession != null)
			isConnected = true;
		_session = aSession;
	}
	
	/**
     * Constructor
     */
	public Metadata(IMDXServer aIMDXServer, Locale aLocale)
	throws OLAPException
	{
		isConnected = false;
		setConnection(aIMDXServer);		
		locale = aLocale;
	}
	
	/**
     * Constructor
     */
	public Metadata(String aHost, int aPort, String aUsername, String aPassword, Locale aLocale)
	throws OLAPException
	{
		isConnected = false;
		setConnection(null);		
		host = aHost;
		port = aPort;
		username = aUsername;
		password = aPassword;	
		locale = aLocale;	
	}
	
	
	
	/**
	 * Returns the current performance tuning parameters used in this
	 * Metadata object. Take a consideration that these performance parameters
	 * are static settings of the jvm and share the same value between all instances
	 * of SOM classes.
	 *
	 * @return Current performance tuning parameters used.
	 */	 
	public MetadataPerformanceTuning getPerformanceTuning()
	throws OLAPException
	{
		// Tuning lives in static RemoteMetadata state shared by every instance in the JVM.
		return RemoteMetadata.getPerformanceTuning();
	}
	
	
	/**
     * Sets the performance tuning parameters for metadata.
     *
     * Take a consideration that these RemoteMetadata settings are static settings 
     * of the jvm and share the same value between all instances of SOM classes.
	 *
     * @param aMetadataPerformanceTuning performance settings
     */
	public void setPerformanceTuning(MetadataPerformanceTuning aMetadataPerformanceTuning)
	throws OLAPException
	{
		try {		
			RemoteMetadata.setPerformanceTuning(aMetadataPerformanceTuning);
		} catch (CacheException e) { 
			throw new OLAPException(e); 
		}
	}	
	
	
	/**
	 * Static. It clears shared cache state for all instances, passing no filter.
	 */
	public static void clearCache(int aType) throws OLAPException {
		try {
			RemoteMetadata.clearCache(null, aType);
		} catch (CacheException e) {
			throw new OLAPException(e); 
		}		
	}
	
	
	/**
     * Clear buffered members data that 
     * matches specified filter's parameters.
     *
     * Take a consideration that these RemoteMetadata settings are static settings 
     * of the jvm and share the same value between all instances of SOM classes.
     *
     * @param aFilter to clear the data with.
	*/ 
	public static void clearCache(Filter aFilter, int aType) throws OLAPException {
		try {
			RemoteMetadata.clearCache(aFilter, aType);
		} catch (CacheException e) {
			throw new OLAPException(e); 
		}		
	}
	
	
	public Object getConnection()
	throws OLAPException
	{
		// Returns the session when there is no server object, as after construction from a
		// session.
		if (_connection == null)
			return _session;
		return _connection;
	}
	
	public void setConnection(Object aObject)
	throws OLAPException
	{
		// Any non-session object is cast to IMDXServer, and another type throws
		// ClassCastException. Setting a server drops the session, so the next query creates a new
		// one on it.
		if ( aObject != null && aObject instanceof ISession)
		{
			_session = (ISession) aObject;
			isConnected = true;
		}
		else
		{
			_connection = (IMDXServer) aObject;
			_session = null;
			isConnected = false;
		}
	}
	
	/**
	 * The locale is read only when a session is created, so changing it does not affect an
	 * existing session.
	 */
	public void setLocale(Locale aLocale)
	throws OLAPException
	{
		locale = aLocale;
	}
	
	public Locale getLocale()
	throws OLAPException
	{
		return locale;
	}
	
	/**
     * Returns metadata about all the OLAP schemas in a database.
     */
	public SchemaInterface[] getSchemas()
	throws OLAPException
	{	
    	// Every query method connects lazily on first use.
    	if (!isConnected) this.establishConnection();
		Filter filter = new Filter();
		return getSchemas(filter);
	}	
	
		
	/**
     * Returns metadata about the OLAP schemas in a database that match the filter.
     */
	public SchemaInterface[] getSchemas(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	StringSeqHolder schemaNames = new StringSeqHolder();
    	// The returned count sizes the array. The holder is filled by the call.
    	int count = com.ralnoro.storage.olap.sasmdx.RemoteMetadata.SchemaMetadata(_session, aFilter.getCatalogName(), aFilter.getSchemaName(), schemaNames);
    	SchemaInterface[] schemas = new SchemaInterface[count];
    	for (int i=0;i<count;i++)
		{
			schemas[i] = new Schema(this, _session, schemaNames.value[i]);
		}
    	return schemas;
    }
	
	/**
     * Returns Metadata about CUBES in a database.
     */
	public CubeInterface[] getCubes(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return com.ralnoro.storage.olap.sasmdx.RemoteMetadata.CubeMetadata(this, _session, aFilter);
    }

	/**
     * Returns Metadata about DIMENSIONS in a database.
     */
	public DimensionInterface[] getDimensions(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return RemoteMetadata.DimMetadata(this, _session, aFilter);
    }

	/**
     * Returns Metadata about HIERARCHIES in a database.
     */
	public HierarchyInterface[] getHierarchies(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return RemoteMetadata.HierMetadata(this, _session, aFilter);
    }

	/**
     * Returns Metadata about LEVELS in a database.
     */
	public LevelInterface[] getLevels(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return RemoteMetadata.LvlMetadata(this, _session, aFilter);
    }

	/**
     * Returns Metadata about MEASURES in a database.
     */
	public MeasureInterface[] getMeasures(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return RemoteMetadata.MeasureMetadata(this, _session, aFilter);
    }

	/**
     * Returns Metadata about member PROPERTIES in a database.
     */
	public PropertyInterface[] getProperties(Filter aFilter)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	StringSeqHolder nameResult = new StringSeqHolder();
    	StringSeqHolder captionResult = new StringSeqHolder();
    	StringSeqHolder descriptionResult = new StringSeqHolder();
    	StringSeqHolder typeResult = new StringSeqHolder();
    	StringSeqHolder uniqueNameResult = new StringSeqHolder();
    	LongSeqHolder propertyIDResult = new LongSeqHolder();
    	LongSeqHolder flagsResult = new LongSeqHolder();
    	StringSeqHolder valuesResult = new StringSeqHolder();
    	
    	// The results come back as parallel holder arrays indexed together. Only member properties
    	// are requested.
    	int count = RemoteMetadata.PropMetadata(_session, aFilter.getCatalogName(), aFilter.getSchemaName(), aFilter.getCubeName(),
    			aFilter.getUniqueDimensionName(), aFilter.getUniqueHierarchyName(), aFilter.getUniqueLevelName(), aFilter.getUniqueMemberName(),
    			aFilter.getPropertyName(), PropType.PropTypeMember, nameResult, captionResult, descriptionResult, typeResult, uniqueNameResult,
    			propertyIDResult, flagsResult, valuesResult);
    	
    	PropertyInterface[] props = new PropertyInterface[count];
    	for (int i=0;i<count;i++)
		{
    		props[i] = new Property(this, _session, nameResult.value[i], captionResult.value[i], descriptionResult.value[i], typeResult.value[i], uniqueNameResult.value[i],
    				propertyIDResult.value[i], flagsResult.value[i], valuesResult.value[i]);
		}
    	return props;
    }

	/**
     * Returns Metadata about MEMBERS in a database.
     */
	public MemberInterface[] getMembers(Filter aFilter, int startPos, int numMembers)
	throws OLAPException
	{	
    	if (!isConnected) this.establishConnection();
    	return RemoteMetadata.MemMetadata(this, _session, aFilter, startPos, numMembers);
    }
	
	
    protected void establishConnection()
    throws OLAPException
    {
    	if (isConnected)
    		return;
    		
    	
    	try
    	{
    		// Host and port are used only when neither a server nor a session was supplied.
    		if ( _connection == null && _session == null)
    		{
    			// Port 0 counts as missing. This exception is caught below and rethrown as
    			// OLAPException.
    			if ( host == null || port == 0)
    			{
    				throw new IllegalStateException("Host and Port are required to create connection");
    			}
    			
    			//Do the connection
    			BridgeServer bridge = new com.ralnoro.services.connection.BridgeServer("f3f46472-1e31-11d5-87c2-00c04f38f9f6",host,port);
        		ManualConnectionFactoryConfiguration factoryConfig = new ManualConnectionFactoryConfiguration(bridge);
        		// Turn off logging for the connection factory.
        		Logger logger=Logger.getLogger(ConnectionFactoryManager.getConnectionFactoryLoggerName(factoryConfig));
        		// Logger.getLogger returns the shared named logger, so this silences that factory
        		// logger for the whole JVM.
        		logger.setLevel(java.util.logging.Level.OFF);
        		_connection = IMDXServerHelper.narrow(ConnectionFactoryManager.getConnectionFactory(factoryConfig).getConnection(username, password).getObject());
    		}
    		
    		if ( _session == null)
    		{
    			if ( locale == null)
    			{   				
    				// The default locale is stored in the field, so later sessions reuse it.
    				locale = java.util.Locale.getDefault();
    			}
    			// The session locale is sent as Locale.toString, e.g. "en_US".
    			_session = _connection.CreateSession(locale.toString());
    		}
    	}
    	catch(Exception e)
    	{
    		// Only the message is kept. The cause and stack trace are dropped.
    		throw new OLAPException(e.getMessage());
    	}

		// Set only after a session exists. A failure leaves it false so the next query retries.
		isConnected = true;
    }
}
