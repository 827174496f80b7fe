package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.util.Logger;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The ResultSetColumnMetaData class provides column metadata from a result set.
 * 
 *
 */
public class ResultSetColumnMetaData
{
	/**
	 * The constant to indicate an unknown column type.
	 */
	public static final int DM_COLUMN_TYPE_UNKNOWN = 0;
	
	/**
	 * The constant to indicate a numeric column type.
	 */
	public static final int DM_COLUMN_TYPE_NUMERIC = 1;
	
	/**
	 * The constant to indicate a date column type.
	 */
	public static final int DM_COLUMN_TYPE_DATE = 2;
	
	/**
	 * The constant to indicate a time column type.
	 */
	public static final int DM_COLUMN_TYPE_TIME = 3;
	
	/**
	 * The constant to indicate a timestamp column type.
	 */
	public static final int DM_COLUMN_TYPE_TIMESTAMP = 4;
	
	/**
	 * The constant to indicate a character column type.
	 */
	public static final int DM_COLUMN_TYPE_CHARACTER = 5;
	
	/**
	 * The result set metadata.
	 */
    protected ResultSetMetaData _metaData = null;
    
    /**
     * The number of columns.
     */
    protected int _numCols = 0;
    
    /**
     * Creates a new instance of this object from the specified result set metadata.
     * 
     * @param meta The result set metadata.
     * @exception ExecutionException if an error occurs.
     */
    public ResultSetColumnMetaData (ResultSetMetaData meta)
    throws ExecutionException
    {
        try {
            _metaData = meta;
            // The column count is read once and cached. A SQLException is logged and wrapped.
            _numCols = _metaData.getColumnCount();
        } catch (SQLException e) {
            Logger.error(e.getMessage(), this);
            throw new ExecutionException(e, e.getMessage());
        }
    }
    
    /**
     * Return the number of columns in this <code>object</code>.
     * 
     * @return Returns the number of columns.
     */
    public int getColumnCount ()
    {
        // Returns the cached count without consulting the metadata again.
        return _numCols;
    }
    
    /**
     * Returns the column size of a specified column identified by index in this <code>object</code>. The first column is 1, the second is 2, and so on.
     * 
     * @param colNo The column number.
     *
     * @return Returns the column size.
     * 
     * @exception ExecutionException if an error occurs.
     */
    
    public int getColumnSize (int colNo)
    throws ExecutionException
    {
        try {
            // The display size is the column's normal maximum width in characters. Indexes are
            // 1-based.
            return _metaData.getColumnDisplaySize(colNo);
        } catch (SQLException e) {
            Logger.error(e.getMessage(), this);
            throw new ExecutionException(e, e.getMessage());
        }
    }
    
    /**
     * Returns the column name of a specified column identified by index in this <code>object</code>. The first column is 1, the second is 2, and so on.
     * 
     * @param colNo The column number.
     * 
     * @return Returns the column name.
     * 
     * @exception ExecutionException if an error occurs.
     */
    
    public String getColumnName (int colNo)
    throws ExecutionException
    {
        try {
            return _metaData.getColumnName(colNo);
        } catch (SQLException e) {
            Logger.error(e.getMessage(), this);
            throw new ExecutionException(e, e.getMessage());
        }
    }
    
    /**
     * Returns the column label of a specified column identified by index in this <code>object</code>. The first column is 1, the second is 2, and so on.
     * 
     * @param colNo The column number.
     * 
     * @return Returns the column label.
     * 
     * @exception ExecutionException if an error occurs.
     */
    
    public String getColumnLabel (int colNo)
    throws ExecutionException
    {
        try {
            // The label is the suggested display title, such as an alias, and may differ from the
            // column name.
            return _metaData.getColumnLabel(colNo);
        } catch (SQLException e) {
            Logger.error(e.getMessage(), this);
            throw new ExecutionException(e, e.getMessage());
        }
    }
    
    /**
     * Returns the column type of a specified column identified by index in this <code>object</code>. The first column is 1, the second is 2, and so on.
     * 
     * @param colNo The column number.
     * 
     * @return Returns the column type.
     * 
     * @exception ExecutionException if an error occurs.
     */
    
    public int getColumnType (int colNo)
    throws ExecutionException
    {
        try {
            // Only these six JDBC types count as numeric. BIGINT, TINYINT, REAL, BIT, character
            // types and any other code fall to CHARACTER. DM_COLUMN_TYPE_UNKNOWN is never
            // returned.
            switch (_metaData.getColumnType(colNo)) {
                case Types.NUMERIC:
                case Types.DECIMAL:
                case Types.INTEGER:
                case Types.SMALLINT:
                case Types.FLOAT:
                case Types.DOUBLE:
                return DM_COLUMN_TYPE_NUMERIC;
                
                case Types.DATE:
                return DM_COLUMN_TYPE_DATE;
                
                case Types.TIME:
                return DM_COLUMN_TYPE_TIME;
                
                case Types.TIMESTAMP:
                return DM_COLUMN_TYPE_TIMESTAMP;
                
                default:
                return DM_COLUMN_TYPE_CHARACTER;
            }
        } catch (SQLException e) {
            Logger.error(e.getMessage(), this);
            throw new ExecutionException(e, e.getMessage());
        }
    }

}
