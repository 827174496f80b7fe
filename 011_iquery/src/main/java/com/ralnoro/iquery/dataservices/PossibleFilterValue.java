package com.ralnoro.iquery.dataservices;

import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;

/**
 * A possible filter value for a {@link DataItem}. It is up to the caller to
 * determine how it can be filtered (see {@link DataItemFilterType}.
 *  
 */
public class PossibleFilterValue
{
  /**
   * This JDBC type decides which Java type setUnformatted stores: Double, String or Date.
   */
  protected int _JDBCType;

  protected Object _unformattedData;

  protected String _formattedData;

  /**
   * Constructor
   * 
   * @param JDBCType
   *          the JDBC type (see java.sql.Types)
   * @param unformattedData
   *          the unformatted data
   * @param formattedData
   *          the formatted data
   */
  public PossibleFilterValue(int JDBCType, Object unformattedData,
      String formattedData)
  {
    _JDBCType = JDBCType;
    _unformattedData = unformattedData;
    _formattedData = formattedData;
  }

  public String toString()
  {
    // This is the formatted text and may be null if null was passed in.
    return _formattedData;
  }

  /**
   * Returns the formatted display data for this {@link DataItem}'s value.
   * 
   * @return the formatted data
   * @throws DataServicesException
   */
  public String getFormatted() throws DataServicesException
  {
    return _formattedData;
  }

  /**
   * Sets the formatted value
   * 
   * @param formattedData
   *          the formatted data
   */
  public void setFormatted(String formattedData)
  {
    _formattedData = formattedData;
  }

  /**
   * Returns the unformatted data in its native data type. The is up to the
   * caller to determine how to show the value to the end-user.<br>
   * <br>
   * The data type will follow the JDBC type (see java.sql.Types):<br>
   * <br>
   * <ul>
   * <li>DOUBLE -> java.lang.Double</li>
   * <li>VARCHAR -> java.lang.String</li>
   * <li>DATE -> java.util.Date</li>
   * </ul><br>
   * 
   * @return the unformatted data
   * @throws DataServicesException
   */
  public Object getUnformatted() throws DataServicesException
  {
    return _unformattedData;
  }

  public void setUnformatted(String newValue)
  {
    switch (_JDBCType)
    {
      case Types.DOUBLE:
        // Input that is not numeric throws NumberFormatException to the caller.
        _unformattedData = new Double(newValue);
        break;
      case Types.VARCHAR:
        _unformattedData = newValue;
        break;
      case Types.DATE:
        try
        {
          // This parses with the default locale's default date style. A ParseException is
          // passed to the caller as an IllegalArgumentException.
          _unformattedData = DateFormat.getDateInstance().parse(newValue);
        }
        catch (ParseException e)
        {
          throw new IllegalArgumentException("Unparseable date: " + newValue, e);
        }
        // Types other than DOUBLE, VARCHAR and DATE leave the unformatted value unchanged.
        break;
    }
  }

  /**
   * Gets the JDBC type
   * 
   * @return the JDBC type, LONGVARCHAR, BLOB, etc.
   */
  public int getJDBCType()
  {
    return _JDBCType;
  }
}
