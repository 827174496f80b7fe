package com.ralnoro.storage.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/*<p>
JDBCDataAccessor performs a number of functions required to access data via JDBC.
It performs the following tasks: 
1) Executes JDBC queries and updates against a given <code>Connection</code> and manages
the resulting <code>ResultSet</code>.
2) Provides a method to return an Nx2 object array of data e.g.
{ {"propertyName1", propertyValue1},
  {"propertyName2", propertyValue2} }
where the propertyNames are specified in a property map. This allows other data access 
beans/objects to easily access this data.  
3) Provides a method to write values of mapped properties into the current row.
*/
public class JDBCDataAccessor {

  // Resource bundle key
  public static final String RB_KEY = "JDBCDataAccessor.";
	
  /**
	* The JDBC <code>Connection</code> being managed.
	*/
  protected Connection dataSource;
	
  /**
   * The <code>Statement</code> being managed.
   */
  protected Statement statement;
	
  /**
   * The secondary <code>Statement</code> being managed.
   */
  protected Statement secondaryStatement;
	
  /**
   * The <code>ResultSet</code> being managed.
   */
  protected ResultSet results;
	
  /**
   * Mapping of propertyName to Object[] of <propertyName, columnName, columnType, columnIndex, extra>
   */
  protected HashMap propertyMap;
	
  /**
   * Current query statement.
   */
  protected String queryStatement;
	
  /**
   * Current update statement.
   */
  protected String updateStatement;
	
	/**
	 * These constants index the Object[] stored for each property. setPropertyMap(Object[][])
	 * builds five-slot entries (indices 0 to 4), and PROPERTYMAP_USERBASE is the first index after
	 * them. The constants are not final, so reassigning one changes every lookup in this class.
	 */
	public static int PROPERTYMAP_PROPERTY_NAME = 0;
	public static int PROPERTYMAP_COLUMN_NAME = 1;
	public static int PROPERTYMAP_COLUMN_TYPE = 2;
	public static int PROPERTYMAP_COLUMN_INDEX = 3;
	public static int PROPERTYMAP_JDBCDATAACCESSOR_FUTURES = 4;
	public static int PROPERTYMAP_USERBASE = 5;
  /** Creates new JDBCDataAccessor without a connection.
   * @see com.ralnoro.storage.jdbc.JDBCDataAccessor#init
   */
  public JDBCDataAccessor() {
  }
	
  /**
   * Creates new JDBCDataAccessor using the given connection.
   * @see com.ralnoro.storage.jdbc.JDBCDataAccessor#init
   */
  public JDBCDataAccessor ( Connection dataSource) {
  	this.dataSource = dataSource;
  }

  /**
   * Creates new JDBCDataAccessor using the given connection and query statement.
   * @see com.ralnoro.storage.jdbc.JDBCDataAccessor#init
   */
  public JDBCDataAccessor ( Connection dataSource, String queryStatement) {
  	this( dataSource);
  	this.queryStatement = queryStatement;
  }

  /**
   * Creates new JDBCDataAccessor using the given connection, query and update statements.
   * @see com.ralnoro.storage.jdbc.JDBCDataAccessor#init
   */
  public JDBCDataAccessor ( Connection dataSource, String queryStatement, String updateStatement) {
      this( dataSource, queryStatement);
      this.updateStatement = updateStatement;
  }

  
  /**
   * Closes the current resources and sets a new connection.
   */
  public void setDataSource(Connection dataSource) throws SQLException {
  	// close() releases the results and both statements, but it leaves the fields set. Nulling
  	// statement afterwards matters, because init() only creates a statement, on the new
  	// connection, when statement is null.
  	close();
  	this.statement = null;
    this.secondaryStatement = null;
  	this.results = null;
  	this.dataSource = dataSource;
  }
  
  /**
   * Returns the current connection.
   */
  public Connection getDataSource() {
    return dataSource;
  }
  
  /**
   * Sets the statement. The current results and the previous statement are closed.
   */
  public void setStatement(Statement statement) throws SQLException {
  	// Results are closed and cleared before the statement that produced them, so getResults()
  	// never hands out a closed set.
  	if ( results != null) results.close(); 
  	results = null;
  	if ( this.statement != null)
  		this.statement.close();
  
  	// The new statement is not executed here. Because statement is now non-null, init() will not
  	// run the query; executeQuery() uses this statement directly.
  	this.statement = statement;
  }
  
  /**
   * Returns the current statement.
   */
  public Statement getStatement() {
  	return statement;
  }
  
  
  /**
   * Sets the secondary statement, closing the previous one.
   */
  public void setSecondaryStatement(Statement secondaryStatement) throws SQLException {
    if ( this.secondaryStatement != null)
      this.secondaryStatement.close();
    this.secondaryStatement = secondaryStatement;
  }
  
  /**
   * Returns the secondary statement.
   */
  public Statement getSecondaryStatement() {
    return secondaryStatement;
  }
  /**
   * Sets the results, closing the previous ones.
   */
  public void setResults(ResultSet results) throws SQLException {
  	if ( this.results != null)
  		this.results.close();
  	this.results = results;
  }
  
  /**
   * Returns the current results.
   */
  public ResultSet getResults() {
  	return results;
  }
  
  /**
   * Sets the query statement.
   */
  public void setQueryStatement(String queryStatement) {
  	this.queryStatement = queryStatement;
  }
  
  /**
   * Returns the query statement.
   */
  public String getQueryStatement() {
  	return queryStatement;
  }
  /**
   * Sets the update statement.
   */
  public void setUpdateStatement(String updateStatement) {
  	this.updateStatement = updateStatement;
  }
  
  /**
   * Returns the update statement.
   */
  public String getUpdateStatement() {
  	return updateStatement;
  }
  
  /**
   * Returns the property map.
   */
  public HashMap getPropertyMap() {
  	return propertyMap;
  }
  
  
  /**
    * Updates the column type and index of each entry of the given map from the current results.
    */
   public void setPropertyMap(HashMap propertyMap) throws SQLException {
     // Every value must be an Object[] entry holding a column name at PROPERTYMAP_COLUMN_NAME. The
     // lookup reads the current results, so a query must already have been executed.
     Set keys = propertyMap.keySet();
     for ( Iterator i = keys.iterator(); i.hasNext();) 
       setColumnInfo( ( Object[] ) propertyMap.get( i.next()));
     this.propertyMap = propertyMap;
   }
   
  
  /**
   * Builds a new property map from pairs of property name and column name, looking up
   * each column's type and index in the current results.
   */
  public void setPropertyMap( Object[][] propertyAndColumnInfo) throws SQLException {
    // This replaces the whole map. Element 0 of each row is the property name and element 1 is the
    // column name; other elements are ignored. Type stays null and index stays -1 until
    // setColumnInfo fills them. A duplicate property name keeps the later row. An unknown column
    // name throws and leaves the map partly built.
    propertyMap = new HashMap();
    for ( int i = 0; i < propertyAndColumnInfo.length; i++) {
      Object[] columnInfo = new Object[] { 
        propertyAndColumnInfo[i][0], 
        propertyAndColumnInfo[i][1],
        null,
        new Integer( -1),
        null
      };
      setColumnInfo( columnInfo);
      propertyMap.put( columnInfo[PROPERTYMAP_PROPERTY_NAME], columnInfo);
    }
  } 
  
  
  /**
   * Creates the statement if needed and executes the current query.
   * @param scrollPreference scroll policy for the result set.
   * @param updatePreference update policy for the result set.
   */
  public void init( int scrollPreference, int updatePreference) throws SQLException {
    if ( dataSource == null) 
      throw new SQLException( RB.getStringResource( RB_KEY, "connNull.ex.txt"),
			"08003");  // 08003 = connection does not exist
  	// A statement is only created and the query run on the first call. Later calls do nothing,
  	// even when given different scroll or update preferences. statement is assigned before
  	// executeQuery, so that call does not come back into init(). A null query is kept as an empty
  	// string and not run, so an update can go first.
  	if ( statement == null) {
  		statement = dataSource.createStatement( scrollPreference, updatePreference);
  		if ( queryStatement == null) 
  			queryStatement = "";
  		if ( queryStatement.length() > 0) 
  			executeQuery( queryStatement);
  	}
  }
  
  
  /**
   * Initializes with a forward-only, read-only statement.
   */
  public void init() throws SQLException {
  	init( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
  }
  
  /**
   * Execute the current query.
   */
  public void executeQuery() throws SQLException {
  	if ( statement == null) 
  		init();
  	// Under JDBC rules, re-executing a Statement closes the ResultSet it returned before.
  	results = statement.executeQuery( queryStatement);
  }
  
  /**
   * Execute a query.
   */
  public void executeQuery( String queryStatement) throws SQLException {
  	this.queryStatement = queryStatement;
  	executeQuery();
  }
  
  /**
   * Execute the current update.
   */
  public int executeUpdate() throws SQLException {
  	// On first use, init() creates the statement and also runs the current query, if any. The
  	// update then shares that statement, and by JDBC rules this closes the open results.
  	if ( statement == null) 
  		init();
  	return statement.executeUpdate( updateStatement);
  }
  
  /**
   * Execute an update.
   */
  public int executeUpdate( String updateStatement) throws SQLException {
  	this.updateStatement = updateStatement;
  	return executeUpdate();
  }
  
  /**
   * Re-executes the current query.
   */
  public void resubmitQuery() throws SQLException {
  	executeQuery();
  }
 
	
	/**
	 * Modify the values of a set of property names in the current row of the <code>ResultSet</code>
	 * @param aPropertyNames array of property names to modify
	 * @param aNewValues array of new values to be used to write the properties
	 */
	public void setRowValues( String[] aPropertyNames, Object[] aNewValues) throws SQLException {
  	// The arrays must be the same length, and every name must be in propertyMap. An unmapped name
  	// makes the entry null and the next line throws NullPointerException. The changes only affect
  	// the current row of the result set. The results must be updatable, whereas init() defaults to
  	// read-only, and the row is not written until updateRow or insertRow is called on the results.
  	if ( aPropertyNames.length != aNewValues.length)
  		throw new IllegalArgumentException();
		
  	for ( int i = 0; i < aPropertyNames.length; i++) {
  		Object[] columnInfo = ( Object[]) propertyMap.get( aPropertyNames[i]);
  		// The type and index must already have been filled by setColumnInfo. A type still null
  		// fails on unboxing.
  		int aColumnIndex = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_INDEX]).intValue();
  		int aColumnType = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_TYPE]).intValue();
		
	    updateColumn( aColumnIndex, aColumnType, aNewValues[i]); 
  	}
  }

  /**
   * Modify the values of a set of property names in the current row of the <code>ResultSet</code>
   * @param aPropertyNamesAndValues element 0 holds the property names, element 1 the new values
   */
  public void setRowValues( Object[][] aPropertyNamesAndValues) throws SQLException {
  	setRowValues( ( String[]) aPropertyNamesAndValues[0], aPropertyNamesAndValues[1]);
    }


	/**
	 * Get the values of a set of property names in the current row of the <code>ResultSet</code>
	 * @param aPropertyNames array of property names to read
	 */
	public Object[] getRowValues( String[] aPropertyNames)
		throws SQLException {
							
	    // Values come back in the same order as the requested names.
	    Object[] values = new Object[ aPropertyNames.length];
	    for ( int i = 0; i < aPropertyNames.length; i++) {
  		Object[] columnInfo = ( Object[]) propertyMap.get( aPropertyNames[i]);
  		int aColumnIndex = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_INDEX]).intValue();
  		int aColumnType = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_TYPE]).intValue();
	    	values[i] = getColumnValue( aColumnType, aColumnIndex);
	    }
	    return values;
	}

	/**
	 * Get the values of all mapped property names in the current row of the <code>ResultSet</code>
	 * as pairs of property name and value.
	 */
	public Object[][] getRowValues()
		throws SQLException {
		
		// Rows follow HashMap iteration order, not the order the map was built in, so callers
		// should pair values using the name in [i][0].
		Object[][] result = new Object[ propertyMap.size()][2];
		
		int i = 0;
		for (Iterator iter = propertyMap.keySet().iterator(); iter.hasNext();) {
			Object[] columnInfo = (Object[]) propertyMap.get( iter.next());
			result[i][0] = ( String) columnInfo[PROPERTYMAP_PROPERTY_NAME];
			int aColumnIndex = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_INDEX]).intValue();
			int aColumnType = ( ( Integer) columnInfo[PROPERTYMAP_COLUMN_TYPE]).intValue();
			result[i][1] = getColumnValue( aColumnType, aColumnIndex);
			i++;
		}
	    return result;
	}

  /**
   * Release statement resources, including the <code>ResultSet</code>.
   */
  public void close() throws SQLException {
    // Closing stops at the first SQLException, which leaves the later objects open. The fields are
    // not cleared here.
    if ( results != null) results.close();
    if ( statement != null) statement.close();
    if ( secondaryStatement != null) secondaryStatement.close();
  }
    
	
  /**
   * findColumn throws SQLException when the name is not in the results. The index it returns is
   * 1-based and is reused for the metadata lookup.
   */
  protected void setColumnInfo( Object[] columnInfo) throws SQLException {
    int aColumnIndex = results.findColumn( (String) columnInfo[PROPERTYMAP_COLUMN_NAME]);
    int aColumnType = results.getMetaData().getColumnType( aColumnIndex);
    columnInfo[PROPERTYMAP_COLUMN_TYPE]  = new Integer( aColumnType);
    columnInfo[PROPERTYMAP_COLUMN_INDEX] = new Integer( aColumnIndex);
  }

  	
	/**
	 * Convenience method to extract the value of a column of the current row of the ResultSet.
	 * @param aColumnType column type index to read
	 * @param aColumnIndex 1-based column index of interest
	 * @return <code>Object</code> of the appropriate type.
	 */
	protected Object getColumnValue( int aColumnType, int aColumnIndex)
		throws SQLException {
						
		// Type codes not listed here fall through and return null. Primitive getters return 0 or
		// false for SQL NULL, so a NULL INTEGER comes back as Integer 0, not null.
		Object value = null;
		switch ( aColumnType) {
			case java.sql.Types.CHAR:
				value = results.getString( aColumnIndex);
				break;
			case java.sql.Types.DOUBLE:
				value = new Double( results.getDouble( aColumnIndex));
				break;
			case java.sql.Types.ARRAY:
				value = results.getArray( aColumnIndex);
				break;
			case java.sql.Types.BIGINT:
				value = new Long( results.getLong( aColumnIndex));
				break;
			case java.sql.Types.BINARY:
				value = results.getBytes( aColumnIndex);
				break;
			case java.sql.Types.BIT:
				value = results.getBoolean( aColumnIndex) ? Boolean.TRUE : Boolean.FALSE;
				break;
			case java.sql.Types.BLOB:
				value = results.getBlob( aColumnIndex);
				break;
			case java.sql.Types.VARCHAR:
				value = results.getString( aColumnIndex);
				break;
			case java.sql.Types.CLOB:
				value = results.getClob( aColumnIndex);
				break;
			case java.sql.Types.DATE:
		    	value = results.getDate( aColumnIndex);
				break;
			case java.sql.Types.DECIMAL:
				value = results.getBigDecimal( aColumnIndex);
				break;
			case java.sql.Types.DISTINCT:
		    // DISTINCT, NULL, OTHER and STRUCT cannot be read and throw IllegalStateException
		    // instead of returning a value.
		    throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeGetNotSupported.txt"));
			case java.sql.Types.FLOAT:
		    	value = new Double( results.getDouble( aColumnIndex));
				break;
			case java.sql.Types.INTEGER:
		    	value = new Integer( results.getInt( aColumnIndex));
				break;
			case java.sql.Types.JAVA_OBJECT:
		    	value = results.getObject( aColumnIndex);
				break;
			case java.sql.Types.LONGVARBINARY:
		    	value = results.getBytes( aColumnIndex);
				break;
			case java.sql.Types.LONGVARCHAR:
		    	value = results.getString( aColumnIndex);
				break;
			case java.sql.Types.NULL:
		    	throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeGetNotSupported.txt"));
			case java.sql.Types.NUMERIC:
		    	value = results.getBigDecimal( aColumnIndex);
				break;
			case java.sql.Types.OTHER:
		    throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeGetNotSupported.txt"));
			case java.sql.Types.REAL:
		    	value = new Float( results.getFloat( aColumnIndex));
				break;
			case java.sql.Types.REF:
				value = results.getRef( aColumnIndex);
				break;
			case java.sql.Types.SMALLINT:
		    	value = new Short( results.getShort( aColumnIndex));
				break;
			case java.sql.Types.STRUCT:
		    throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeGetNotSupported.txt"));
			case java.sql.Types.TIME:
		    	value = results.getTime( aColumnIndex);
				break;
			case java.sql.Types.TIMESTAMP:
		    	value = results.getTimestamp( aColumnIndex);
				break;
			case java.sql.Types.TINYINT:
		    	value = new Byte( results.getByte( aColumnIndex));
				break;
			case java.sql.Types.VARBINARY:
		    	value = results.getBytes( aColumnIndex);
				break;
		}
		return value;
	}

	/**
	 * Convenience method to set the value of a column in the current row of the ResultSet.
	 * @param aColumnIndex 1-based column index
	 * @param aColumnType type index of the column
	 * @param aNewValue new value to write
	 */
	protected void updateColumn( int aColumnIndex, int aColumnType, Object aNewValue) 
		throws SQLException {
									
		// The value must be exactly the wrapper class for the column type: INTEGER needs Integer,
		// and a Long throws ClassCastException. A null value for a primitive-typed column throws
		// NullPointerException. Type codes not listed are silently ignored.
		switch ( aColumnType) {
			case java.sql.Types.CHAR:
				results.updateString( aColumnIndex, ( String) aNewValue);
				break;
			case java.sql.Types.DOUBLE:
				results.updateDouble( aColumnIndex, ( ( Double) aNewValue).doubleValue());
				break;
			case java.sql.Types.ARRAY:
				// ARRAY, BLOB, CLOB and REF can be read by getColumnValue but cannot be written
				// here.
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.BIGINT:
				results.updateLong( aColumnIndex, ( ( Long) aNewValue).longValue());
				break;
			case java.sql.Types.BINARY:
				results.updateBytes( aColumnIndex, ( byte[]) aNewValue);
				break;
			case java.sql.Types.BIT:
				results.updateBoolean( aColumnIndex, ( ( Boolean) aNewValue).booleanValue());
				break;
			case java.sql.Types.BLOB:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.VARCHAR:
				results.updateString( aColumnIndex, ( String) aNewValue);
				break;
			case java.sql.Types.CLOB:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.DATE:
				results.updateDate( aColumnIndex, ( Date) aNewValue);
				break;
			case java.sql.Types.DECIMAL:
				results.updateBigDecimal( aColumnIndex, ( BigDecimal) aNewValue);
				break;
			case java.sql.Types.DISTINCT:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			// FLOAT is handled as double in both directions, matching getColumnValue and
			// JDBCDataTypeInfo.
			case java.sql.Types.FLOAT:
				results.updateDouble( aColumnIndex, ( ( Double) aNewValue).doubleValue());
				break;
			case java.sql.Types.INTEGER:
				results.updateInt( aColumnIndex, ( ( Integer) aNewValue).intValue());
				break;
			case java.sql.Types.JAVA_OBJECT:
				results.updateObject( aColumnIndex, aNewValue);
				break;
			case java.sql.Types.LONGVARBINARY:
				results.updateBytes( aColumnIndex, ( byte[]) aNewValue);
				break;
			case java.sql.Types.LONGVARCHAR:
				results.updateString( aColumnIndex, ( String) aNewValue);
				break;
			case java.sql.Types.NULL:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.NUMERIC:
				results.updateBigDecimal( aColumnIndex, ( BigDecimal) aNewValue);
				break;
			case java.sql.Types.OTHER:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.REAL:
				results.updateFloat( aColumnIndex, ( ( Float) aNewValue).floatValue());
				break;
			case java.sql.Types.REF:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.SMALLINT:
				results.updateShort( aColumnIndex, ( ( Short) aNewValue).shortValue());
				break;
			case java.sql.Types.STRUCT:
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "JDBCTypeUpdateNotSupported.txt"));
			case java.sql.Types.TIME:
				results.updateTime( aColumnIndex, ( Time) aNewValue);
				break;
			case java.sql.Types.TIMESTAMP:
				results.updateTimestamp( aColumnIndex, ( Timestamp) aNewValue);
				break;
			case java.sql.Types.TINYINT:
				results.updateByte( aColumnIndex, ( ( Byte) aNewValue).byteValue());
				break;
			case java.sql.Types.VARBINARY:
				results.updateBytes( aColumnIndex, ( byte[]) aNewValue);
				break;
		}
  }


}
