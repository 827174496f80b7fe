/*
 * Rejects stored-procedure use for every method declared here except the constructor. Each
 * out-parameter registration, output getter and named-parameter setter calls
 * MVALocalizedError.throwLocalizedException instead of touching any data. Methods keyed by a
 * numeric parameter index go through the private throwException helper, which passes code 1.
 * Methods keyed by a parameter name, plus both getURL overloads, pass code 4 directly. None of
 * these methods reads or writes instance state, so calls may come in any order, and index-based
 * setters such as setInt(int, int) are not declared here but inherited from MVAPreparedStatement.
 */
package com.ralnoro.rio;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * CallableStatement implementation that throws Exceptions for all methods,
 * since stored procs are not supported.
 */
public class MVACallableStatement extends MVAPreparedStatement implements CallableStatement {

	private int vendorCode;
	private String messageIndex;

	String m_errorMsg = null;
	
	/**
	 * Constructor.
	 */
	public MVACallableStatement() throws SQLException {

	}

	 /**
	  * Registering an index-based out parameter goes through throwException, as the index-based
	  * getters below do. Changing that one helper changes the error raised by all of them at once;
	  * parameterIndex and sqlType are never read.
	  */
	 public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		  throwException();
	  }

	  public void registerOutParameter(int parameterIndex, int sqlType, int scale)
	      throws SQLException {
	    // The scale argument is ignored like the others, so a call with scale 2 fails the same way
	    // as the two-argument overload.
	    throwException();
	  }

	  public boolean wasNull() throws SQLException {
	    // The value reported by wasNull would matter only after reading an out parameter, and
	    // every such read is routed to the same failure.
	    throwException();
	    // The return is reached only if throwException comes back normally. Java still needs a
	    // value on that path because it cannot see that the helper always throws.
	    return false;
	  }

	  public String getString(int parameterIndex) throws SQLException {
	    throwException();
	    // Object-returning getters fall back to null here, so a caller that reached this line
	    // would get null and not an empty value.
	    return null;
	  }

	  public boolean getBoolean(int parameterIndex) throws SQLException {
	    throwException();
	    // Primitive getters cannot return null, so the fallback after the failing call is the
	    // type's zero value, false for boolean.
	    return false;
	  }

	  public byte getByte(int parameterIndex) throws SQLException {
	    throwException();
	    // A literal 0 is narrowed to byte at compile time; it is still only a fallback after the
	    // failing call.
	    return 0;
	  }

	  public short getShort(int parameterIndex) throws SQLException {
	    throwException();
	    return 0;
	  }

	  public int getInt(int parameterIndex) throws SQLException {
	    throwException();
	    return 0;
	  }

	  public long getLong(int parameterIndex) throws SQLException {
	    throwException();
	    return 0;
	  }

	  public float getFloat(int parameterIndex) throws SQLException {
	    throwException();
	    return 0;
	  }

	  public double getDouble(int parameterIndex) throws SQLException {
	    throwException();
	    // The int literal 0 widens to 0.0 for double, so no cast is needed.
	    return 0;
	  }

	  public BigDecimal getBigDecimal(int parameterIndex, int scale)
	      throws SQLException {
	    // The deprecated scale overload is routed the same way as the scale-free getBigDecimal
	    // below; the scale value is never inspected.
	    throwException();
	    return null;
	  }

	  public byte[] getBytes(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Date getDate(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Time getTime(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Timestamp getTimestamp(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Object getObject(int parameterIndex) throws SQLException {
	    // Untyped getObject follows the index-based path, so it reports code 1 rather than the
	    // code 4 used by getObject(String).
	    throwException();
	    return null;
	  }

	  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Object getObject(int parameterIndex, Map map) throws SQLException {
	    // The type map is a raw Map and is never consulted, so a null or empty map makes no
	    // difference to the result.
	    throwException();
	    return null;
	  }

	  public Ref getRef(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Blob getBlob(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Clob getClob(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Array getArray(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
	    // The Calendar argument exists for time-zone conversion but is not read; passing null has
	    // the same effect as passing a real calendar.
	    throwException();
	    return null;
	  }

	  public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Timestamp getTimestamp(int parameterIndex, Calendar cal)
	      throws SQLException {
	    throwException();
	    return null;
	  }

	  public void registerOutParameter(int parameterIndex, int sqlType,
	      String typeName) throws SQLException {
	    // The user-defined typeName overload is also index-based, so it reports code 1 like the
	    // other index registrations.
	    throwException();
	  }

	  public RowId getRowId(int parameterIndex) throws SQLException {
	    // RowId, NClob and SQLXML getters belong to later JDBC interface versions but take the
	    // same failing path as the older getters.
	    throwException();
	    return null;
	  }

	  public NClob getNClob(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public String getNString(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public Reader getNCharacterStream(int parameterIndex)
	      throws SQLException {
	    // Reader getters hand back no stream, so no resource is opened that a caller would need to
	    // close.
	    throwException();
	    return null;
	  }

	  public Reader getCharacterStream(int parameterIndex) throws SQLException {
	    throwException();
	    return null;
	  }

	  public <T> T getObject(int parameterIndex, Class<T> type)
	      throws SQLException {
	    // The generic overload returns null for any requested class T, because null is the only
	    // value assignable to every T.
	    throwException();
	    return null;
	  }

	  private void throwException() throws SQLException {
		// This helper only ever passes code 1, while the name-based methods below pass 4, so the
		// two families can be told apart by code. Because throwException is declared to throw
		// SQLException, whatever throwLocalizedException raises reaches the caller unchanged,
		// without the parameter index added.
		MVALocalizedError.throwLocalizedException(1);

	  }

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getArray(java.lang.String)
	 */
	public Array getArray(String parameterName) throws SQLException {
		// Name-based methods skip throwException and call MVALocalizedError directly with code 4.
		// parameterName is never read, so a null, empty or unknown name gets the same outcome.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getBigDecimal(java.lang.String)
	 */
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		// The name-based getBigDecimal has no scale overload here; only the index form carries the
		// deprecated scale variant.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getBlob(java.lang.String)
	 */
	public Blob getBlob(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getBoolean(java.lang.String)
	 */
	public boolean getBoolean(String parameterName) throws SQLException {
		// The false return, like the zero and null returns after each name-based call, is reached
		// only if the static call returns normally.
		MVALocalizedError.throwLocalizedException(4);

		return false;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getByte(java.lang.String)
	 */
	public byte getByte(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getBytes(java.lang.String)
	 */
	public byte[] getBytes(String parameterName) throws SQLException {
		// Unlike every other object getter, this fallback is an empty array rather than null. A
		// caller reaching it would see length 0 instead of a null reference.
		MVALocalizedError.throwLocalizedException(4);

		return new byte[0];
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getClob(java.lang.String)
	 */
	public Clob getClob(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getDate(java.lang.String)
	 */
	public Date getDate(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getDate(java.lang.String, java.util.Calendar)
	 */
	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		// Calendar-taking name overloads ignore the calendar exactly as the index overloads do.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getDouble(java.lang.String)
	 */
	public double getDouble(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getFloat(java.lang.String)
	 */
	public float getFloat(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		// A float fallback of 0 is the widened int literal, giving 0.0f.
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getInt(java.lang.String)
	 */
	public int getInt(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getLong(java.lang.String)
	 */
	public long getLong(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getObject(java.lang.String)
	 */
	public Object getObject(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getObject(java.lang.String, java.util.Map)
	 */
	public Object getObject(String parameterName, Map map) throws SQLException {
		// As with the index form, the type map is raw and unused, so named lookups through custom
		// type mappings fail before any mapping happens.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getRef(java.lang.String)
	 */
	public Ref getRef(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getShort(java.lang.String)
	 */
	public short getShort(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return 0;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getString(java.lang.String)
	 */
	public String getString(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getTime(java.lang.String, java.util.Calendar)
	 */
	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		// The Calendar form of getTime precedes the plain form here, but order of declaration has
		// no effect on overload resolution.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getTime(java.lang.String)
	 */
	public Time getTime(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getTimestamp(java.lang.String)
	 */
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getTimestamp(java.lang.String, java.util.Calendar)
	 */
	public Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		// The name-based timestamp getters carry code 4, so a caller switching from an index to a
		// name changes the code it sees.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getURL(int)
	 */
	public URL getURL(int parameterIndex) throws SQLException {
		// Although this overload takes a numeric index, it calls MVALocalizedError with code 4
		// directly instead of going through throwException. It therefore reports the same code as
		// the name-based methods.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getURL(java.lang.String)
	 */
	public URL getURL(String parameterName) throws SQLException {
		// Both getURL overloads share code 4, so URL reads behave alike whichever key the caller
		// uses.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int)
	 */
	public void registerOutParameter(String parameterName, int sqlType)
			throws SQLException {
		// Name-based registration of out parameters fails before any name lookup, so the
		// registration order of names never matters.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int, int)
	 */
	public void registerOutParameter(String parameterName, int sqlType, int scale)
			throws SQLException {
		// The scale overload adds nothing beyond the two-argument form; scale is unused.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#registerOutParameter(java.lang.String, int, java.lang.String)
	 */
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		// typeName is ignored here, so a null or unknown SQL type name is never validated.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream, int)
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length)
			throws SQLException {
		// Named setters return void and have nothing after the call, so if it returned normally x
		// would not be stored anywhere. The stream is neither read nor closed, and ownership stays
		// with the caller.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBigDecimal(java.lang.String, java.math.BigDecimal)
	 */
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream, int)
	 */
	public void setBinaryStream(String parameterName, InputStream x,
			int length) throws SQLException {
		// The length argument is not checked, so a negative or oversized length gives the same
		// code-4 result as a valid one.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBoolean(java.lang.String, boolean)
	 */
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		// Positional setters for the same values are not declared in this class, so
		// setBoolean(int, boolean) reaches MVAPreparedStatement instead of failing here.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setByte(java.lang.String, byte)
	 */
	public void setByte(String parameterName, byte x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBytes(java.lang.String, byte[])
	 */
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		// The byte array is not copied or retained, so later changes to it by the caller have no
		// effect here.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader, int)
	 */
	public void setCharacterStream(String parameterName, Reader reader,
			int length) throws SQLException {
		// The Reader is not consumed, so the caller remains responsible for closing it.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setDate(java.lang.String, java.sql.Date)
	 */
	public void setDate(String parameterName, Date x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setDate(java.lang.String, java.sql.Date, java.util.Calendar)
	 */
	public void setDate(String parameterName, Date x, Calendar cal)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setDouble(java.lang.String, double)
	 */
	public void setDouble(String parameterName, double x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setFloat(java.lang.String, float)
	 */
	public void setFloat(String parameterName, float x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setInt(java.lang.String, int)
	 */
	public void setInt(String parameterName, int x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setLong(java.lang.String, long)
	 */
	public void setLong(String parameterName, long x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNull(java.lang.String, int)
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		// A named null binding fails like any other named setter; sqlType is not validated, so an
		// unknown type code is not reported separately.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNull(java.lang.String, int, java.lang.String)
	 */
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		// typeName is not read, so this overload behaves exactly like the two-argument setNull.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object)
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object, int)
	 */
	public void setObject(String parameterName, Object x, int targetSqlType)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setObject(java.lang.String, java.lang.Object, int, int)
	 */
	public void setObject(String parameterName, Object x, int targetSqlType,
			int scale) throws SQLException {
		// targetSqlType and scale are both ignored, so every setObject overload taking a name ends
		// the same way.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setShort(java.lang.String, short)
	 */
	public void setShort(String parameterName, short x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setString(java.lang.String, java.lang.String)
	 */
	public void setString(String parameterName, String x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setTime(java.lang.String, java.sql.Time)
	 */
	public void setTime(String parameterName, Time x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setTime(java.lang.String, java.sql.Time, java.util.Calendar)
	 */
	public void setTime(String parameterName, Time x, Calendar cal)
			throws SQLException {
		// The calendar is not applied to x, since no value is converted or bound.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setTimestamp(java.lang.String, java.sql.Timestamp)
	 */
	public void setTimestamp(String parameterName, Timestamp x)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setTimestamp(java.lang.String, java.sql.Timestamp, java.util.Calendar)
	 */
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
			throws SQLException {
		// Timestamp with Calendar follows the same single-call pattern as setTime with Calendar
		// above.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setURL(java.lang.String, java.net.URL)
	 */
	public void setURL(String parameterName, URL val) throws SQLException {
		// The URL is neither validated nor opened, so a malformed or unreachable URL is not what
		// triggers the error.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getRowId(java.lang.String)
	 */
	public RowId getRowId(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setRowId(java.lang.String, java.sql.RowId)
	 */
	public void setRowId(String parameterName, RowId x) throws SQLException {
		// RowId binding by name is routed like the older setters, with no special handling for the
		// later interface additions.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNString(java.lang.String, java.lang.String)
	 */
	public void setNString(String parameterName, String x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNCharacterStream(java.lang.String, java.io.Reader, long)
	 */
	public void setNCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		// The long-length overloads take a 64-bit length, but it is never compared against any
		// limit, so values above Integer.MAX_VALUE cause no overflow here.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNClob(java.lang.String, java.sql.NClob)
	 */
	public void setNClob(String parameterName, NClob x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setClob(java.lang.String, java.io.Reader, long)
	 */
	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBlob(java.lang.String, java.io.InputStream, long)
	 */
	public void setBlob(String parameterName, InputStream x, long length)
			throws SQLException {
		// The InputStream for the blob is left unread and open; the caller keeps ownership.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNClob(java.lang.String, java.io.Reader, long)
	 */
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getNClob(java.lang.String)
	 */
	public NClob getNClob(String parameterName) throws SQLException {
		// getNClob(String) returns null after the call, matching the index overload getNClob(int).
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setSQLXML(java.lang.String, java.sql.SQLXML)
	 */
	public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getSQLXML(java.lang.String)
	 */
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		// SQLXML reads by name fall back to null, so no SQLXML object is created that would need
		// freeing.
		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getNString(java.lang.String)
	 */
	public String getNString(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getNCharacterStream(java.lang.String)
	 */
	public Reader getNCharacterStream(String parameterName)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		// No Reader is produced, so nothing is left for the caller to close on this path.
		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getCharacterStream(java.lang.String)
	 */
	public Reader getCharacterStream(String parameterName) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBlob(java.lang.String, java.sql.Blob)
	 */
	public void setBlob(String parameterName, Blob x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setClob(java.lang.String, java.sql.Clob)
	 */
	public void setClob(String parameterName, Clob x) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream, long)
	 */
	public void setAsciiStream(String parameterName, InputStream x, long length)
			throws SQLException {
		// The long-length stream setters repeat the int-length ones with a wider length type; both
		// are rejected identically.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream, long)
	 */
	public void setBinaryStream(String parameterName, InputStream x,
			long length) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader, long)
	 */
	public void setCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setAsciiStream(java.lang.String, java.io.InputStream)
	 */
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		// The no-length stream overloads omit the size entirely, and the stream is still left
		// untouched.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBinaryStream(java.lang.String, java.io.InputStream)
	 */
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setCharacterStream(java.lang.String, java.io.Reader)
	 */
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNCharacterStream(java.lang.String, java.io.Reader)
	 */
	public void setNCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setClob(java.lang.String, java.io.Reader)
	 */
	public void setClob(String parameterName, Reader reader)
			throws SQLException {
		// The Reader-based setClob and its sibling setNClob overloads differ only in their
		// declared types, and neither reads the Reader.
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setBlob(java.lang.String, java.io.InputStream)
	 */
	public void setBlob(String parameterName, InputStream x)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#setNClob(java.lang.String, java.io.Reader)
	 */
	public void setNClob(String parameterName, Reader reader)
			throws SQLException {
		MVALocalizedError.throwLocalizedException(4);

	}

	/* (non-Javadoc)
	 * @see java.sql.CallableStatement#getObject(java.lang.String, java.lang.Class)
	 */
	public <T> T getObject(String parameterName, Class<T> type)
			throws SQLException {
		// As the last declared method, this generic getObject keeps the pattern for every named
		// member here: code 4 is raised directly and the null return is only a fallback.
		MVALocalizedError.throwLocalizedException(4);

		return null;
	}

}
