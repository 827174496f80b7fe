/*
 * Builds JDBC column metadata for a flattened data set by asking the IFlatDataSet once, in the
 * constructor, for its headings and data types, and storing one fixed-layout list per column in an
 * insertion-ordered map keyed by zero-based column number. The int-based accessors turn a
 * one-based JDBC column number into that key and read one slot of the list, while getColumnIndex
 * searches by heading instead. The cellValueFormat given at construction decides whether the
 * reported SQL and Java types follow each column's data type or are all strings. Most of the
 * remaining ResultSetMetaData methods return fixed answers.
 */
package com.ralnoro.storage.flattened.sasmdx;

import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import com.ralnoro.iom.SASMDX.DataType;
import com.ralnoro.iom.SASMDX.DataTypeSeqHolder;
import com.ralnoro.iom.SASMDX.IFlatDataSet;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class FlattenResultSetMetadata implements ResultSetMetaData
{
		public static final String RB_KEY = "FlattenResultSetMetadata.";
		/**
		 * Slot positions 0 through 7 inside each column's info list. Lists are filled with
		 * add(position, value) in ascending order, so each position must equal the list size at
		 * the moment it is added; reordering these values or the add calls would shift entries or
		 * throw IndexOutOfBoundsException.
		 */
		private static int COLUMN_INDEX = 0;
		private static int LONG_HEADING = 1;
		private static int SHORT_HEADING = 2;
		private static int DATA_TYPE = 3;
		private static int COLUMN_TYPE = 4;
		private static int COLUMN_TYPE_NAME = 5;
		private static int COLUMN_CLASS_NAME = 6;
		private static int MAX_SIZE = 7;
		/**
		 * A value of 1 or 2 makes every column report as a String type; any other value lets each
		 * column's data-type code decide.
		 */
		private int cellValueFormat;
		private IFlatDataSet _flatDataSet;
		/**
		 * Stays -1 until initializeColumnInfo has run, which is what the lazy checks in both
		 * getList overloads test.
		 */
		private int numCols = -1;
		/**
		 * Maps Integer(zero-based column) to that column's eight-slot list, in column order, so
		 * name lookups find the lowest-numbered match first.
		 */
		private LinkedHashMap columnList;

		public FlattenResultSetMetadata(IFlatDataSet flatDataSet, int cellValueFormat) throws SQLException
		{
        this._flatDataSet = flatDataSet;
        this.cellValueFormat = cellValueFormat;
        initializeColumnInfo();
		}

		/**
		 * Fetches everything in one GetColumnInfo call that fills the holders as out-parameters.
		 * The column count comes from the short headings, so the long-heading and data-type arrays
		 * must be at least that long. Any exception, including an array index out of range, is
		 * rethrown as an SQLException with no message or cause.
		 */
		private void initializeColumnInfo() throws SQLException
		{
        try
        {
	   			final StringSeqHolder longHeadings = new StringSeqHolder();
	   			final StringSeqHolder headings = new StringSeqHolder();
	   			final DataTypeSeqHolder dataType = new DataTypeSeqHolder();
	   			final VariableArray2dOfStringHolder rows = new VariableArray2dOfStringHolder();
	   			final LongSeqHolder maxColumnSize = new LongSeqHolder();
					_flatDataSet.GetColumnInfo(headings, longHeadings, dataType, maxColumnSize);
					this.numCols = headings.value.length;
					String [] shortCols = headings.value;
					this.columnList = new LinkedHashMap(numCols);
					for ( int i = 0; i < numCols; i++ )
					{
						// Capacity 8 matches slots 0 to 7: slots 0 to 3 are added here, 4 to 6 by
						// initDataTypeInfo, and 7 last.
						List colInfoList = new ArrayList(8);
						Integer index = new Integer(i);
						colInfoList.add(COLUMN_INDEX, index );
						colInfoList.add(LONG_HEADING, longHeadings.value[i]);
						colInfoList.add(SHORT_HEADING, headings.value[i]);
						colInfoList.add(DATA_TYPE, dataType.value[i]);
						colInfoList = initDataTypeInfo(colInfoList);
						// Slot 7 is always 0, so getColumnDisplaySize returns 0 for every column.
						colInfoList.add(MAX_SIZE, new Integer(0));
						columnList.put(index, colInfoList);
					}
        }
        catch ( final Exception e )
        {
            throw new SQLException();
        }
		}

		/**
     * Return the column info for the given column index.
     *
     * @param column the index of the column
     * @throws SQLException if there is an error
     */
    private List getList(final int column) throws SQLException
    {
        // The column number is one-based, so JDBC column 1 reads key 0. A number outside
        // 1..numCols finds no key and yields null.
        if (numCols == -1)
				{
					initializeColumnInfo(); 
				}
			if ( columnList.containsKey(new Integer(column-1)) )
			{
        return (List) columnList.get(new Integer(column - 1));
			}
			return null;
    }
		/**
     * Return the column info for the given column name.
     *
     * @param columnName the name of the column
     * @throws SQLException if there is an error
     */
    private List getList(final String columnName) throws SQLException
    {
			// Same lazy guard as the int overload. After a successful run numCols is the heading
			// count, 0 or more, so the guard does not fire again.
			if (numCols == -1)
			{
				initializeColumnInfo(); 
			}
			List returnList = null;
			// Scans in column order and returns the first list whose long or short heading equals
			// the name. Only the heading slots are compared.
			for (Iterator it = columnList.values().iterator(); it.hasNext();) 
			{
				List info = (List) it.next();
				if (columnName.equals(info.get(LONG_HEADING)) || columnName.equals(info.get(SHORT_HEADING))) 
				{
					returnList = info;
					break;
				}
			}
			return returnList;
    }

	  public String getCatalogName(int column) throws SQLException
  	{
			return null;
  	}

  	public String getColumnClassName(int column) throws SQLException
  	{
      // Returns the class name chosen by initDataTypeInfo, for example java.lang.Double for
      // data-type code 2 when cellValueFormat is neither 1 nor 2.
      return (String) getList(column).get(COLUMN_CLASS_NAME);
  	}

  	public int getColumnCount() throws SQLException
  	{
  		// Reads the field directly, without the lazy check used by getList; the constructor has
  		// already set it.
  		return numCols;
  	}

  	public int getColumnDisplaySize(int column) throws SQLException
  	{
			return ((Integer) getList(column).get(MAX_SIZE)).intValue();
  	}

  	public String getColumnLabel(int column) throws SQLException
  	{
  		// Label and name are both the short heading; the long heading is reachable only through
  		// the name match in getColumnIndex.
  		return getColumnName(column);
  	}

  	public String getColumnName(int column) throws SQLException
  	{
 			return (String) getList(column).get(SHORT_HEADING);
  	}

  	public int getColumnType(int column) throws SQLException
  	{
    	return ( (Integer) getList(column).get(COLUMN_TYPE) ).intValue();
  	}

  	public String getColumnTypeName(int column) throws SQLException
  	{
  		return ( String) getList(column).get(COLUMN_TYPE_NAME);
  	}

  	public int getPrecision(int column) throws SQLException
  	{
  		return 0;
  	}
  	
  	public int getScale(int column) throws SQLException
  	{
  		return 0;
  	}
  	
  	public String getSchemaName(int column) throws SQLException
  	{
  		return null;
  	}
  	public String getTableName(int column) throws SQLException
  	{
  		return null;
  	}
  	
  	public boolean isAutoIncrement(int column) throws SQLException
  	{
	    return false;
  	}
  	
  	public boolean isCaseSensitive(int column) throws SQLException
  	{
  		return true;
  	}
  	
  	public boolean isCurrency(int column) throws SQLException
  	{
  		return false;
  	}
  	
  	public boolean isDefinitelyWritable(int column) throws SQLException
  	{
  		return false;
  	}
  	
  	public int isNullable(int column) throws SQLException
  	{
  		return ResultSetMetaData.columnNoNulls;
	  }

  	public boolean isReadOnly(int column) throws SQLException
  	{
  		return true;
  	}
  	
  	public boolean isSearchable(int column) throws SQLException
  	{
  		return true;
  	}

  	public boolean isSigned(int column) throws SQLException
  	{
  		return true;
  	}

  	public boolean isWritable(int column) throws SQLException
  	{
  		return false;
  	}

  	/**
  	 * Returns the zero-based index of the column with the given name.
  	 */
  	public int getColumnIndex(String columnName) throws SQLException
  	{
  		// The name may match either the long or the short heading. If two columns share a heading,
  		// the lower-numbered one wins.
  		return ((Integer) getList(columnName).get(COLUMN_INDEX)).intValue();
  	}

    /**
     * This is a helper function that will translate the SAS types
     * into JDBC Types.
     *
     */
    private List initDataTypeInfo(List colInfoList) {

        // Runs during initialization with slots 0 to 3 already filled. It appends the SQL type,
        // type name and class name at slots 4 to 6 and returns the same list.
        final DataType dataType = (DataType) colInfoList.get(DATA_TYPE);
        // formats 1 and 2 deliver formatted (string) values
        if ( (this.cellValueFormat == 1) ||
             (this.cellValueFormat == 2) ) {
             // The early return skips the data-type switch, so under formats 1 and 2 even a code-2
             // column reports CHAR.
             colInfoList.add(COLUMN_TYPE, new Integer(Types.CHAR));
             colInfoList.add(COLUMN_TYPE_NAME, "String");
             colInfoList.add(COLUMN_CLASS_NAME, "java.lang.String");
             return colInfoList;
        }
        // Any code outside 0 to 5 falls to the default branch and reports as a CHAR column with
        // the String class, the same as code 1.
        switch (dataType.value()) {
            case 1:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.CHAR));
                colInfoList.add(COLUMN_TYPE_NAME, "String");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.String");
                break;
            case 5:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.BOOLEAN));
                colInfoList.add(COLUMN_TYPE_NAME, "Boolean");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.Boolean");
                break;
            case 2:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.DOUBLE));
                colInfoList.add(COLUMN_TYPE_NAME, "Double");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.Double");
                break;
            case 3:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.BIGINT));
                colInfoList.add(COLUMN_TYPE_NAME, "Long");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.Long");
                break;
            case 4:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.SMALLINT));
                colInfoList.add(COLUMN_TYPE_NAME, "Short");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.Short");
                break;
            case 0:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.JAVA_OBJECT));
                colInfoList.add(COLUMN_TYPE_NAME, "Unspecified");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.Object");
                break;
            default:
                colInfoList.add(COLUMN_TYPE, new Integer(Types.CHAR));
                colInfoList.add(COLUMN_TYPE_NAME, "String");
                colInfoList.add(COLUMN_CLASS_NAME, "java.lang.String");
                break;
        }
        return colInfoList;
    }

	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped. Any other interface raises an SQLException
		// whose message is that interface's name.
		if (iface.isInstance(this)) return iface.cast(this);
		throw new SQLException(iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
