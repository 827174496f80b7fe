package com.ralnoro.storage.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This intermediate class is used to calculate the number of rows of data exposed by a query
 * to a data source accessed using JDBC.<br>
 * The row count calculation is performed one block of rows at a time, and a model insert
 * event is fired each time further rows are read.
 * <p>
 * The row count is only recalculated if the number of requested rows is not currently known.
 * </p>
 */
public abstract class JDBCRowCountAdapter extends JDBCAdapter  {

  // Resource bundle key
  public static final String RB_KEY = "JDBCRowCountAdapter.";
	
  /**
   * maxRowsFound becomes true once the end of the results has been reached, which stops further
   * counting. currentMaxRowCount is the number of rows read so far.
   */
  protected boolean maxRowsFound;
  protected int currentMaxRowCount;
  protected int readAheadAmount = 1000;
  /**
   * This equals the initial readAheadAmount. setReadAheadAmount changes only the field, never this
   * constant.
   */
  protected static final int READ_AHEAD_AMOUNT = 1000;
  protected boolean trueRowCountCalculated;

  /**
   * Creates new JDBCRowCountAdapter
   */
  public JDBCRowCountAdapter() {
  	this( null, null);
  }

  /**
   * Creates new JDBCRowCountAdapter with an initial <code>ResultSet</code>.
   */
  public JDBCRowCountAdapter( ResultSet aResultSet) {
    super( aResultSet);
  }

  public JDBCRowCountAdapter( Connection conn, String aQueryStatement) {
    super( conn, aQueryStatement);
  }

  /**
   * Set or clear the <code>trueRowCountCalculated</code> flag property
   * @param calculated true if the true row count will be calculated
   */
  public void setTrueRowCountCalculated( boolean calculated) {
    if ( trueRowCountCalculated == calculated) return;
    trueRowCountCalculated = calculated;
    // The old value is always the opposite of the new one, because an unchanged value has already
    // returned.
    spcs.firePropertyChange("trueRowCountCalculated", calculated ? Boolean.FALSE : Boolean.TRUE, calculated ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean isTrueRowCountCalculated() {
    return trueRowCountCalculated;
  }

  /**
   * Returns the amount by which the current row count is incremented
   * at each block of row reads.
   */
  public int getReadAheadAmount() {
    return readAheadAmount;
  }

  /**
   * Set the amount by which the current row count is incremented
   * at each block of row reads.
   * @param amount read ahead amount, at least 1.
   */
  public void setReadAheadAmount( int amount) {
    int oldAmount = readAheadAmount;
    // The equality check comes before validation, so setting the current value never throws.
    if ( oldAmount == amount) return;
    if ( amount < 1) throw new IllegalArgumentException( RB.getStringResource( RB_KEY, "invalidReadAheadAmount.ex.txt"));
    readAheadAmount = amount;
    spcs.firePropertyChange( "readAheadAmount", oldAmount, amount);
  }


  /**
   * Read further rows so that the row count covers the requested rows plus the read ahead
   * amount. The rows are read one block at a time and a model insert event is fired
   * every time additional rows are read.
   * @param requestedRows the rows for which the true count is awaited
   */
  protected void calculateCurrentMaxRowCount( final int requestedRows) 
    throws SQLException {
	try {
	  // Ensure objects are initialized
	  init();
	  // Example: with 500 requested rows, a read-ahead of 1000 and 1500 rows already counted, 500
	  // + 1000 <= 1500 holds, so nothing is read.
	  if (maxRowsFound || requestedRows+getReadAheadAmount()<=currentMaxRowCount) return;
	  // read more rows until the target is reached or no rows are left
	  int oldRowCount = currentMaxRowCount;
	  // Reads past the larger of the current count and the request. Example: 2000 requested, 1500
	  // counted and a read-ahead of 1000 gives a target of 3000.
	  int target = readAheadAmount + (currentMaxRowCount>requestedRows?currentMaxRowCount:requestedRows);
	  if (forwardOnly) {
		// Forward-only - read one row at a time in order
		for (int repeat = target-rowNumber, i=0; i<repeat; ++i) {
		  if (result.next()) {
			currentMaxRowCount=++rowNumber;
			continue;
		  }
		  // Reaching the end sets maxRowsFound, so later calls return before reading.
		  maxRowsFound = true;
		  initialized = false;
		  // Re-init to force re-execute
		  init();
		  break;
		}
	  } else {
		// Scrollable - can move to target row
		if (!result.absolute(target)) {
		  result.last();
		  maxRowsFound = true;
		}
		currentMaxRowCount=result.getRow();
		rowNumber=currentMaxRowCount;
	  }
	  // Example: growing from 1500 to 3000 rows fires 1500 to 2999. If no rows were added, lastRow
	  // is below firstRow.
	  fireModelInsertEvent( oldRowCount, currentMaxRowCount - 1);
	} catch ( SQLException se) {
		throw se;
	} 
  }


  /**
   * Update the query statement for subsequent fetches. This resets the current row count
   * such that when a new block of row counting occurs the number of rows will begin 
   * to be calculated from zero.
   * @param statement new query statement.
   */
  public void setQueryStatement( String statement) {
    // Resetting the count and the end flag makes the next calculation start again from zero for
    // the new query.
    currentMaxRowCount = 0;
    maxRowsFound = false;
    super.setQueryStatement( statement);
  }

  /**
   * Update the connection for subsequent fetches. This resets the current row count
   * such that when a new block of row counting occurs the number of rows will begin 
   * to be calculated from zero.
   * @param conn JDBC <code>Connection</code> instance
   */
  public void setConnection( Connection conn) {
    currentMaxRowCount = 0;
    maxRowsFound = false;
    super.setConnection( conn);
  }

  /**
   * Run when additional rows are read.
   * @param firstRow lowest row in the inserted range
   * @param lastRow highest row in the inserted range
   */
  protected abstract void fireModelInsertEvent( int firstRow, int lastRow);
}
