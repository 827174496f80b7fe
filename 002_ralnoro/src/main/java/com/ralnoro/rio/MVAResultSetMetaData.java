package com.ralnoro.rio;

import com.ralnoro.iom.SAS.IDataSet;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This class contains information about a MVAResultSet.  It provides functions
 * that give metadata information about a result for a MVAResultSet object.
 */
public class MVAResultSetMetaData implements RIOResultSetMetaDataInterface
{
    private IDataSet sasDataSet = null;
    String m_errorMsg = null;
    private int m_numberColumns = 0;
    private String[] m_columnNames = null;
    private int[] m_columnLengths = null;
    private int[] m_columnTypes = null;
    private int[] m_columnSqlTypes = null;
    private String[] m_columnLabels = null;
    /**
     * This default applies only until a constructor copies maxFieldSize from the result set.
     */
    private int maxFieldSize = 32767;
    private String[] m_formatNames = null;
    private short[] m_formatWidths = null;
    private short[] m_formatDecimals = null;
    private short[] m_formatLengths=null;
    private String[] m_informatNames=null;
    private short[] m_informatWidths=null;
    private short[] m_informatDecimals=null;
    private int vendorCode;
    private String messageIndex;
    protected MVAResultSet rs=null;
    /**
     * This default is always replaced by the result set's bind key at the end of each constructor.
     */
    private int bindKey = 2;
    
    /**
     * Creates the metadata for all columns of the given result set.
     * 
     * @param inRS the result set to describe
     * @throws SQLException 
     */
    public MVAResultSetMetaData(MVAResultSet inRS) throws SQLException
    { this(inRS,null); }

    /**
     * Creates the metadata for the first numberColumns columns of the given result set.
     * 
     * @param inRS the result set to describe
     * @param numberColumns the number of columns to describe
     * @throws SQLException 
     */
    public MVAResultSetMetaData(MVAResultSet inRS, int numberColumns) throws SQLException
    {
        MVARowCache cache;
        
        int i = 0;
        if (inRS == null)
            MVALocalizedError.throwLocalizedException(136);
        cache = inRS.getCache();
        rs = inRS;
        // The result set's limit replaces the 32767 default and caps character display sizes.
        maxFieldSize = rs.maxFieldSize;
        // The count is taken as given and not checked against the cache, whose columns are read
        // 1-based as ctr+1. A negative count throws NegativeArraySizeException at the first
        // allocation. Zero gives empty arrays, so every index check fails.
        m_numberColumns = numberColumns;
        m_columnNames = new String [m_numberColumns];
        m_columnTypes = new int [m_numberColumns];
        m_columnLengths = new int [m_numberColumns];
        m_columnLabels = new String [m_numberColumns];
        m_formatNames = new String  [m_numberColumns];
        m_formatWidths = new short [m_numberColumns];
        m_formatDecimals = new short [m_numberColumns];
        m_formatLengths = new short [m_numberColumns];
        m_informatNames = new String [m_numberColumns];
        m_informatWidths = new short  [m_numberColumns];
        m_informatDecimals = new short [m_numberColumns];
        m_columnSqlTypes = new int [m_numberColumns];
        for (int ctr=0; ctr < m_numberColumns; ++ctr) {
            m_columnNames[ctr] = cache.getColumnName(ctr+1);
            m_columnTypes[ctr] = cache.getColumnType(ctr+1);
            m_formatNames[ctr] = cache.getColumnFormat(ctr+1);
            m_formatWidths[ctr] = cache.getFormatWidth(ctr+1);
            m_formatDecimals[ctr] = cache.getFormatDecimal(ctr+1);
            m_formatLengths[ctr] = cache.getFormatLength(ctr+1);
            m_informatNames[ctr]=cache.getColumnInformat(ctr+1);
            m_informatWidths[ctr]=cache.getInformatWidth(ctr+1);
            m_informatDecimals[ctr]=cache.getInformatDecimal(ctr+1);
            // This is filled from the same getColumnType call as m_columnTypes. getColumnClassName
            // reads m_columnTypes while the other type checks read m_columnSqlTypes, so both must
            // stay equal.
            m_columnSqlTypes[ctr] = cache.getColumnType(ctr+1);
            m_columnLabels[ctr] = cache.getColumnLabel(ctr+1);
            m_columnLengths[ctr] = cache.getColumnLength(ctr+1);
        }
        // The bind key is read after the columns. Value 3 makes getColumnType report VARCHAR and
        // getColumnClassName report String for every column, while the other type checks still use
        // the cached types.
        bindKey = rs.getBindKey();
    }

    /**
     * Creates the metadata for all columns of the given result set.
     * The column array is not used; every column of the cache is described.
     * 
     * @param inRS the result set to describe
     * @param colsToRetrieve unused
     * @throws SQLException 
     */
    public MVAResultSetMetaData(MVAResultSet inRS, int[] colsToRetrieve) throws SQLException
    {
        MVARowCache cache;
        
        int i = 0;
        if (inRS == null)
            MVALocalizedError.throwLocalizedException(136);
        cache = inRS.getCache();
        rs = inRS;
        maxFieldSize = rs.maxFieldSize;
        // Every column of the cache is described, so m_numberColumns matches the cache count here.
        m_numberColumns = cache.getColumnCount();
        m_columnNames = new String [m_numberColumns];
        m_columnTypes = new int [m_numberColumns];
        m_columnLengths = new int [m_numberColumns];
        m_columnLabels = new String [m_numberColumns];
        m_formatNames = new String  [m_numberColumns];
        m_formatWidths = new short [m_numberColumns];
        m_formatDecimals = new short [m_numberColumns];
        m_formatLengths = new short [m_numberColumns];
        m_informatNames = new String [m_numberColumns];
        m_informatWidths = new short  [m_numberColumns];
        m_informatDecimals = new short [m_numberColumns];
        m_columnSqlTypes = new int [m_numberColumns];
        for (int ctr=0; ctr < m_numberColumns; ++ctr) {
            m_columnNames[ctr] = cache.getColumnName(ctr+1);
            m_columnTypes[ctr] = cache.getColumnType(ctr+1);
            m_formatNames[ctr] = cache.getColumnFormat(ctr+1);
            m_formatWidths[ctr] = cache.getFormatWidth(ctr+1);
            m_formatDecimals[ctr] = cache.getFormatDecimal(ctr+1);
            m_formatLengths[ctr] = cache.getFormatLength(ctr+1);
            m_informatNames[ctr]=cache.getColumnInformat(ctr+1);
            m_informatWidths[ctr]=cache.getInformatWidth(ctr+1);
            m_informatDecimals[ctr]=cache.getInformatDecimal(ctr+1);
            m_columnSqlTypes[ctr] = cache.getColumnType(ctr+1);
            m_columnLabels[ctr] = cache.getColumnLabel(ctr+1);
            m_columnLengths[ctr] = cache.getColumnLength(ctr+1);
        }
        bindKey = rs.getBindKey();
    }

    public int getColumnCount() throws SQLException
    {
        return m_numberColumns;
    }

    /**
     * Get the column Autoincrement
     * @param index the column index (1 based).
     * @returns true if column is autoincrement, false otherwise.
     */
    public boolean isAutoIncrement(int index) throws SQLException
    {
        // Valid indexes are 1 through m_numberColumns. Anything else raises localized error 3
        // through the same check used by every per-column method.
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return false;
    }

    /**
     * Get the column isCaseSensitive
     * @param index the column index (1 based).
     * @returns true if column is case sensitive, false otherwise.
     */
    public boolean isCaseSensitive(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        
        // Only VARCHAR counts as case sensitive, and CHAR columns return false.
        if (m_columnSqlTypes[index-1] == Types.VARCHAR)       
            return true;
        
        return false;
    }

    /**
     * Get the column isSearchable
     * @param index the column index (1 based).
     * @returns true if column is searchable, false otherwise.
     */
    public boolean isSearchable(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return true;
    }

    /**
     * Get the column isCurrency
     * @param index the column index (1 based).
     * @returns true if column is currency, false otherwise.
     */
    public boolean isCurrency(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return false;
    }

    /**
     * Get the column isNullable
     * @param index the column index (1 based).
     * @returns 0 for varchar columns, 1 otherwise.
     */
    public int isNullable(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        
        int catNullable;
        
        //If column type is varchar then "Nullable" is false.
        if (m_columnSqlTypes[index-1] == Types.VARCHAR)
            catNullable = ResultSetMetaData.columnNoNulls;
        else
            catNullable = ResultSetMetaData.columnNullable;
        
        return catNullable;
        
    }

    /**
     * Get the column isSigned
     * @param index the column index (1 based).
     * @returns true if column is signed, false otherwise.
     */
    public boolean isSigned(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        // Only VARCHAR and BIT report unsigned, so CHAR and date or time columns report signed.
        if (m_columnSqlTypes[index-1] != Types.VARCHAR &&
                m_columnSqlTypes[index-1] != Types.BIT)
        	return true;
        else
        	return false;
    }

    /**
     * Get the column getColumnDisplaySize
     * @param index the column index (1 based).
     * @returns the maximum column size.
     */
    public int getColumnDisplaySize(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        int len=0;
        
        // Character data types report their own length, capped at maxFieldSize
        switch (m_columnSqlTypes[index-1])
        {
        case Types.BIGINT:
            len = 20;
            break;
        case Types.BIT:
            len = 1; 
            break;
        case Types.DATE:
            len = 10;
            break;
        case Types.DOUBLE:
                len = 22;
            break;
        case Types.FLOAT:
            len = 22;
            break;
        case Types.INTEGER:
            len = 11;
            break;
        case Types.REAL:
            len = 13;  
            break;
        case Types.SMALLINT:
            len = 6;
            break;
        case Types.TINYINT:
            len = 4;
            break;
        case Types.CHAR:
        case Types.VARCHAR:
            // CHAR and VARCHAR report their stored length capped at maxFieldSize. A length of
            // 40000 with the default 32767 gives 32767. A type not listed in this switch reports
            // 0.
            len = m_columnLengths[index-1];                 
            if (len > maxFieldSize) {
                len = maxFieldSize;
            }                
            break;
        case Types.LONGVARBINARY:
        case Types.LONGVARCHAR:
            len = 0;
            break;
        case Types.TIME:
            len = 8;
            break;
        case Types.TIMESTAMP:
            len = 21;
            break;
        }
        return len;
                
    }

    /**
     * Get the column getColumnLabel
     * @param index the column index (1 based).
     * @returns the column label.
     */
    public String getColumnLabel(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return m_columnLabels[index-1];
    }

    /**
     * Get the column getColumnName
     * @param index the column index (1 based).
     * @returns the column name.
     */
    public String getColumnName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return m_columnNames[index-1];
    }

    /**
     * Get the column getSchemaName
     * @param index the column index (1 based).
     * @returns the schema name, always empty.
     */
    public String getSchemaName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        
        return "";
    }

    /**
     * Get the column getPrecision
     * @param index the column index (1 based).
     * @returns the column precision.
     */
    public int getPrecision(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        int precision = 0;
        switch (m_columnSqlTypes [ index -1] ){
        case Types.BIT:
        		precision = 1;
            break;
        case Types.TINYINT:
        		precision = 3;
            break;
        case Types.BIGINT :
        		precision = 19;
            break;
        case Types.CHAR:
        case Types.VARCHAR:
        		// Unlike the display size, the character precision is the raw column length with
        		// no maxFieldSize cap. A type not listed here gives 0.
        		precision = m_columnLengths[index-1];
            break;
        case Types.INTEGER:
            	precision = 10;
            break;
        case Types.SMALLINT:
        		precision = 5;
            break;
        case Types.FLOAT:
        case Types.DOUBLE:
        		precision = 15;
            break;
        case Types.REAL:
        		precision = 7;
            break;
        case Types.DATE:
        		precision = 10;
            break;
        case Types.TIME:
        		precision = 8;
            break;
        case Types.TIMESTAMP:
        		precision = 21;
            break;
       }
        return precision;
    }

    /**
     * Get the column getScale
     * @param index the column index (1 based).
     * @returns the column scale.
     */
    public int getScale(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return 0;
    }

    /**
     * Get the column getTableName
     * @param index the column index (1 based).
     * @returns the table name.
     */
    public String getTableName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return "";
    }

    /**
     * Get the column getCatalogName
     * @param index the column index (1 based).
     * @returns the catalog name.
     */
    public String getCatalogName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return "";
    }
    
    /**
     * Get the column getColumnType
     * @param index the column index (1 based).
     * @returns the column type.
     */
    public int getColumnType(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        // Bind key 3 reports every column as VARCHAR, whatever type the cache holds.
        if(bindKey == 3)
          return Types.VARCHAR;
        return m_columnSqlTypes[index-1];
    }

    /**
     * Get the column getColumnTypeName
     * @param index the column index (1 based).
     * @returns the column type name.
     */
    public String getColumnTypeName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        
        String returnName;
        
        // The name is built as trimmed name, width, a dot when the result so far is not empty,
        // then decimals. Name "NUM" with width 8 and decimals 2 gives "NUM8.2". Name "X" with
        // width 0 and decimals 0 gives "X.", and an empty name with width 0 and decimals 3 gives
        // "3". The stored format name must be non-null for trim.
        returnName = m_formatNames[index-1].trim();
        
        if (m_formatWidths[index-1] != 0)
            returnName += m_formatWidths[index-1];
        
        if (!returnName.equals(""))
            returnName += ".";
        
        if (m_formatDecimals[index-1] != 0)
            returnName +=  m_formatDecimals[index-1];
        
        return returnName;
    }
    
    /**
     * Get the column isReadOnly
     * @param index the column index (1 based).
     * @returns true if column is Read Only, false otherwise.
     */
    public boolean isReadOnly(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return false;
    }

    /**
     * Get the column isWritable
     * @param index the column index (1 based).
     * @returns true if column is Writable, false otherwise.
     */
    public boolean isWritable(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        return true;
    }

    /**
     * Get the column isDefinitelyWritable
     * @param index the column index (1 based).
     * @returns true if column is Definitely Writable, false otherwise.
     */
    public boolean isDefinitelyWritable(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
        
        return false;
    }

    /**
     * Get the column getColumnClassName
     * @param index the column index (1 based).
     * @returns the string holding the column class name.
     */
    public String getColumnClassName(int index) throws SQLException
    {
        if (index < 1 || index > m_numberColumns)
            MVALocalizedError.throwLocalizedException(3);
            		
        String val = "java.lang.String";
        if(bindKey != 3) {
 	       	// This switch reads m_columnTypes and not m_columnSqlTypes. VARCHAR keeps
 	       	// java.lang.String, and any type not listed, CHAR and BIGINT included, falls to
 	       	// java.lang.Double.
 	       	switch (m_columnTypes [ index -1] ){
 	       	case Types.VARCHAR:
 	       		break;
 	       	case Types.BIT :
 	       		val = "java.lang.Boolean";
 	       		break;
 	       	case Types.SMALLINT:
 	       	case Types.INTEGER:
 	       		val = "java.lang.Integer";
 	       		break;
 	       	case Types.DATE:
 	       		val = "java.sql.Date";
 	       		break;
 	       	case Types.TIME:
 	       		val = "java.sql.Time";
 	       		break;
 	        case Types.TIMESTAMP:
 	        		val = "java.sql.Timestamp";
 	        		break;
 	        default:
 	        		val = "java.lang.Double";
 	        		break;
       	}
 	    }
       
      return val;	
    }
    
    /**
     * get format name for the column
     * @param j column number(1-based) 
     */
    public String getColumnFormatName(int j)
    throws RIOException
    {/*Check for the Index*/
        // The format and informat accessors raise error 3 as an RIOException, while the JDBC
        // methods raise it as an SQLException.
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_formatNames[j-1];
    }
    
    /**
     * Get the column getColumnFormatNames
     * @returns string array with all of the column format names. 
     */
    public String[] getColumnFormatNames()
    throws RIOException
    {
        // This returns the stored array itself. Changes made by the caller show up in
        // getColumnFormatName and getColumnTypeName.
        return m_formatNames;
    }
    
    /**
     * get column format length
     * @param j column number(1-based) 
     */
    public int getColumnFormatLength(int j)
    throws RIOException
    {/*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_formatLengths[j-1];
    }
    
    /**
     * Get the column getColumnFormatLengths
     * @returns int array containing all of the format lengths of the columns. 
     */
 
    public int[] getColumnFormatLengths()
    throws RIOException
    {
        // The short values are widened into a new int array, so changes made by the caller never
        // reach the stored lengths.
        int[] returnLengths = new int[m_formatLengths.length];
        
        for(int i=0; i<m_formatLengths.length; i++)
            returnLengths[i] = m_formatLengths[i];
        
        return returnLengths;	
    }
    
    /**
     * get the column format width
     * @param j column number(1-based) 
     */
    public int getColumnFormatWidth(int j)
    throws RIOException
    {/*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_formatWidths[j-1];	
    }
    
    /**
     * Get the column getColumnFormatWidths
     * @returns int array containing all of the column widths. 
     */
    public int[] getColumnFormatWidths()
    throws RIOException
    {
        int[] returnWidths = new int[m_formatWidths.length];
        
        for(int i=0; i<m_formatWidths.length; i++)
            returnWidths[i] = m_formatWidths[i];
        
        return returnWidths;	
    }
    
    /**
     * get the column format decimal
     * @param j column number(1-based) 
     */
    public int getColumnFormatDecimal(int j)
    throws RIOException
    {/*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_formatDecimals[j-1];
    }
    
    /**
     * get the column format decimals
     * @returns int array containing all of the format decimal values for 
     *          the columns 
     */
    public int[] getColumnFormatDecimals()
    throws RIOException
    {
        int[] returnDecimals = new int[m_formatDecimals.length];
        
        for(int i=0; i<m_formatDecimals.length; i++)
            returnDecimals[i] = m_formatDecimals[i];
        
        return returnDecimals;	
    }
    
    /**
     * get InFormat name for the column
     * @param j column number(1-based) 
     */
    public String getColumnInformatName(int j)
    throws RIOException{
        /*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_informatNames[j-1];
    }
    
    /**
     * Get the column getColumnInformatNames
     * @returns string array containing all of the Informat 
     *          names for the columns. 
     */
    public String[] getColumnInformatNames()
    throws RIOException{
        // This returns the stored array itself, so changes made by the caller show up in
        // getColumnInformatName.
        return m_informatNames;
    }
    
    /**
     * get InFormat length for the column; the format length is returned,
     * as no separate informat length is kept
     * @param j column number(1-based) 
     */
    public int getColumnInformatLength(int j)
    throws RIOException{
        /*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        // The informat length comes from the format lengths, so it always equals
        // getColumnFormatLength for the same column.
        return m_formatLengths[j-1];
    }
    
    /**
     * Get the column getColumnInformatLengths; the format lengths are returned,
     * as no separate informat lengths are kept
     * @returns integer array containing the lengths for the columns. 
     */
    public int[] getColumnInformatLengths()
    throws RIOException{
        int[] returnLengths = new int[m_formatLengths.length];
        
        for(int i=0; i<m_formatLengths.length; i++)
            returnLengths[i] = m_formatLengths[i];
        
        return returnLengths;	
    }
    
    /**
     * get InFormat width for the column
     * @param j column number(1-based) 
     */
    public int getColumnInformatWidth(int j)
    throws RIOException{
        /*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        return m_informatWidths[j-1];
    }
    
    /**
     * Get the column getColumnInformatWidths
     * @returns integer array containing all of the Informat 
     *          Widths for the columns. 
     */
    public int[] getColumnInformatWidths()
    throws RIOException{
        int[] returnWidths = new int[m_informatWidths.length];
        
        for(int i=0; i<m_informatWidths.length; i++)
            returnWidths[i] = m_informatWidths[i];
        
        return returnWidths;	
    }
    
    /**
     * get InFormat decimal for the column
     * @param j column number(1-based) 
     */
    public int getColumnInformatDecimal(int j)
    throws RIOException{
        /*Check for the Index*/
        if(j < 1 || j > m_numberColumns)
            MVALocalizedError.throwLocalizedRIOException(3);
        
        return m_informatDecimals[j-1];
    }
    
    /**
     * Get the column getColumnInformatDecimals
     * @returns integer array containing all of the Informat 
     *          decimal values for the columns. 
     */
    public int[] getColumnInformatDecimals()
    throws RIOException{
        int[] returnDecimals = new int[m_informatDecimals.length];
        
        for(int i=0; i<m_informatDecimals.length; i++)
            returnDecimals[i] = m_informatDecimals[i];
        
        return returnDecimals;	
    }
}
