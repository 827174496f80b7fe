package com.ralnoro.rio;

import java.io.Serializable;

/**
 * This class represents the column definitions.  A class of this type is
 * returned when querying a <code>ResultSetMetaData</code> object for column
 * information, and can be used to construct the metdata for data returning
 * from a <code>SQLProcessor</code> operation.
 */
public class Column implements Serializable
{
	private String columnName;
	private String columnLabel;
	private int columnType; 
	private String columnTypeName;
	private int columnLength; //maxLength
	private String columnFormatName;
	private int columnFormatLength;
	private int columnFormatWidth;
	private int columnFormatDecimal;
	private String columnInformatName;
	private int columnInformatLength;
	private int columnInformatWidth;
	private int columnInformatDecimal;
	private int vendorCode;
	private String messageIndex;

	String m_errorMsg = null;
	
    /**
     * Retrieves the name of a column, specified by the <code>setColumnName</code> method.
     *
     * @return String The name of a column.
     * @throws RIOException
     *					If an error occurs while retrieving the column name.
     * @see Column#setColumnName(String)
     */
	public String getColumnName() throws RIOException
	{
		// This stays null until setColumnName is called.
		return columnName;
	}
    /**
     * Retrieves the label of a column, specified by the <code>setColumnLabel</code> method.
     *
     * @return String The column label.
     * @throws RIOException
     *					If an error occurs while retrieving the column label.
     * @see Column#setColumnLabel(String)
     */
	public String getColumnLabel() throws RIOException
	{
		// This is null until setColumnLabel runs, and never null after that.
		return columnLabel;
	}
    /**
     * Retrieves the type of a column, specified by the <code>setColumnType</code> method.
     *
     * @return int The column type.
     * @throws RIOException
     *					If an error occurs while retrieving the column type.
     * @see Column#setColumnType(int)
     */
	public int getColumnType() throws RIOException
	{
		// This is 0 until setColumnType runs, and afterwards it is always 0 or 1.
		return columnType;
	}
    /**
     * Retrieves the type name of a column.
     *
     * @return String The column type name.
     * @throws RIOException
     *					If an error occurs while retrieving the column type name.
     */
	public String getColumnTypeName() throws RIOException
	{
		return columnTypeName;
	}
    /**
     * Retrieves the length of the column, specified by the <code>setMaxLength</code> method.
     *
     * @return int The length of the column.
     * @throws RIOException
     *					If an error occurs while retrieving the column length.
     * @see Column#setMaxLength(int)
     */
	public int getMaxLength() throws RIOException
	{
		// This is 0 until setMaxLength runs, and at least 1 after that.
		return columnLength;
	}
	/**
	* Retrieves the column format name of the column, specified by the 
	* <code>setColumnFormatName</code> method.
	*
	* @return String The format name of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column format name.
	* @see Column#setColumnFormatName(String)
	*/
	public String getColumnFormatName() throws RIOException
	{
		// This is null until set, and never null once setColumnFormatName has run.
		return columnFormatName;
	}
	/**
	* Retrieves the column informat name of the column, specified by the 
	* <code>setColumnInformatName</code> method.
	*
	* @return String The informat name of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column informat name.
	* @see Column#setColumnInformatName(String)
	*/
	public String getColumnInformatName() throws RIOException
	{
		// This is null until set, and never null once setColumnInformatName has run.
		return columnInformatName;
	}
	/**
	* Retrieves the column format length of the column, specified by the 
	* <code>setColumnFormatLength</code> method.
	*
	* @return int The format length of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column format length.
	* @see Column#setColumnFormatLength(int)
	*/
	public int getColumnFormatLength() throws RIOException
	{
		return columnFormatLength;
	}
	/**
	* Retrieves the column informat length of the column, specified by the 
	* <code>setColumnInformatLength</code> method.
	*
	* @return int The informat length of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column informat length.
	* @see Column#setColumnInformatLength(int)
	*/
	public int getColumnInformatLength() throws RIOException
	{
		return columnInformatLength;
	}
	/**
	* Retrieves the column format width of the column, specified by the 
	* <code>setColumnFormatWidth</code> method.
	*
	* @return int The format width of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column format width.
	* @see Column#setColumnFormatWidth(int)
	*/
	public int getColumnFormatWidth() throws RIOException
	{
		return columnFormatWidth;
	}
	/**
	* Retrieves the column Informat width of the column, specified by the 
	* <code>setColumnInformatWidth</code> method.
	*
	* @return int The informat width of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column informat width.
	* @see Column#setColumnInformatWidth(int)
	*/
	public int getColumnInformatWidth() throws RIOException
	{
		return columnInformatWidth;
	}
	/**
	* Retrieves the column format decimal of the column, specified by the 
	* <code>setColumnFormatDecimal</code> method.
	*
	* @return int The format decimal of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column format decimal.
	* @see Column#setColumnFormatDecimal(int)
	*/
	public int getColumnFormatDecimal() throws RIOException
	{
		return columnFormatDecimal;
	}
	/**
	* Retrieves the column Informat decimal of the column, specified by the 
	* <code>setColumnInformatDecimal</code> method.
	*
	* @return int The informat decimal of column.
	* @throws RIOException
	*					If an error occurs while retrieving the column informat decimal.
	* @see Column#setColumnInformatDecimal(int)
	*/
	public int getColumnInformatDecimal() throws RIOException
	{
		return columnInformatDecimal;
	}
	// Setters
    /**
     * Sets the name of the column.
     *
     * @param columnName The name of the column to set
     * @throws RIOException
     *					If an error occurs while setting the column name.
     * @see Column#getColumnName()
     */
	public void setColumnName(String columnName) throws RIOException
	{
		// Null is reported through MVALocalizedError with message index 5. An empty name passes
		// this check.
		if (columnName == null){
			MVALocalizedError.throwLocalizedRIOException(5);
		}
		this.columnName = columnName;
	}

    /**
     * Sets the label of a column.
     *
     * @param columnLabel The label of the column to set
     * @throws RIOException
     *					If an error occurs while setting the column label.
     * @see Column#getColumnLabel()
     */
	public void setColumnLabel(String columnLabel) throws RIOException
	{
		// A null label is stored as an empty string.
		if (columnLabel == null)
			this.columnLabel = "";
		else
			this.columnLabel = columnLabel;
	}
    /**
     * Sets the column type that was passed in as one of the constants <code>CHARACTER</code>  or
     * <code>NUMERIC</code>.
     *
     * @param columnType the column type to set.
     * @see Column#getColumnType()
     */
	public void setColumnType(int columnType) throws RIOException
	{
		// Only 0 and 1 pass. Any other value is reported with message index 0.
		if(columnType != 0 && columnType != 1 ){
			MVALocalizedError.throwLocalizedRIOException(0);
		}
		this.columnType = columnType;
	}
    /**
     * Sets the length of the column.
     *
     * @param length The length of the column to set.
     * @throws RIOException
     *					If an error occurs while setting the column length.
     * @see Column#getMaxLength()
     */
	public void setMaxLength(int length) throws RIOException
	{
		// The length must be at least 1. Zero and negative values are reported with message index
		// 6.
		if (length < 1){
		   MVALocalizedError.throwLocalizedRIOException(6);
		}
		this.columnLength = length;
	}
	/**
	* Sets the column format name of a column.
	*
	* @param formatName the SAS format name to set
	* @throws RIOException
	* 				   If an error occurs while setting the column format name
	* @see Column#getColumnFormatName()
	*/
	public void setColumnFormatName(String formatName) throws RIOException
	{
		// A null format name is stored as an empty string.
		if (formatName == null)
			this.columnFormatName = "";
		else
			this.columnFormatName = formatName;
	}
	/**
	* Sets the column informat name of the column.
	*
	* @param informatName the informat name of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column informat name
	* @see Column#getColumnInformatName()
	*/
	public void setColumnInformatName(String informatName) throws RIOException
	{
		// A null informat name is stored as an empty string.
		if (informatName == null)
			this.columnInformatName = "";
		else
			this.columnInformatName = informatName;
	}
	/**
	* Sets the column format length of the column.
	*
	* @param formatLength the format length of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column format length
	* @see Column#getColumnFormatLength()
	*/
	public void setColumnFormatLength(int formatLength) throws RIOException
	{
		// The format and informat lengths, widths and decimals are stored without any range check,
		// so negative values are kept as given.
		this.columnFormatLength = formatLength;
	}
	/**
	* Sets the column informat length of the column.
	*
	* @param informatLength the informat length of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column informat length
	* @see Column#getColumnInformatLength()
	*/
	public void setColumnInformatLength(int informatLength) throws RIOException
	{
		this.columnInformatLength = informatLength;
	}
	/**
	* Sets the column format width of the column.
	*
	* @param fwidth the format width of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column format width
	* @see Column#getColumnFormatWidth()
	*/
	public void setColumnFormatWidth(int fwidth) throws RIOException
	{
		this.columnFormatWidth = fwidth;
	}
	/**
	* Sets the column informat width of the column.
	*
	* @param iwidth the informat width of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column informat width
	* @see Column#getColumnInformatWidth()
	*/
	public void setColumnInformatWidth(int iwidth) throws RIOException
	{
		this.columnInformatWidth = iwidth;
	}
	/**
	* Sets the column format decimal of the column.
	*
	* @param fdecimal the format decimal of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column format decimal
	* @see Column#getColumnFormatDecimal()
	*/
	public void setColumnFormatDecimal(int fdecimal) throws RIOException
	{
		this.columnFormatDecimal = fdecimal;
	}
	/**
	* Sets the column informat decimal of the column.
	*
	* @param idecimal the informat decimal of the column to set
	* @throws RIOException
	*					If an error occurs while setting the column informat decimal
	* @see Column#getColumnInformatDecimal()
	*/
	public void setColumnInformatDecimal(int idecimal) throws RIOException
	{
		this.columnInformatDecimal = idecimal;
	}
}
