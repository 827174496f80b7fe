package com.ralnoro.storage.jdbc;

import com.ralnoro.MissingValues;
import com.ralnoro.beans.Util;
import com.ralnoro.table.StaticColumnInfoInterface;
import com.ralnoro.table.TableException;
import com.ralnoro.util.Classes;
import com.ralnoro.util.NumberUtil;
import com.ralnoro.util.UncheckedException;
import com.ralnoro.util.transforms.DisplayTransformInterface;
import com.ralnoro.util.transforms.StringToBooleanTransform;
import com.ralnoro.util.transforms.TransformException;
import com.ralnoro.util.transforms.TransformInterface;

import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.EventObject;

import javax.sql.RowSet;
import javax.swing.event.SwingPropertyChangeSupport;

/**
 * Presents a JDBC result set as a grid of cells, either executing a query on a connection or
 * wrapping a result set the caller supplies. The subclass supplies the table model events.
 */
public abstract class JDBCAdapter implements DisplayTransformInterface, StaticColumnInfoInterface {

   /** ResourceBundle key */
   public static final String RB_KEY = "JDBCAdapter.";

   // COLUMN INFORMATION STRINGS
   public static final String NAME = "NAME";
   public static final String LABEL = "LABEL";
   public static final String CLASS_NAME = "CLASS_NAME";

   // DATA
   protected boolean initialized;
   protected boolean readOnly;
   protected int resultSetType;
   protected boolean autoCommit;
   protected boolean printWarnings;
   protected boolean forwardOnly;
   /**
    * Re-querying is only possible when the adapter executes the query itself or the result set is
    * a RowSet.
    */
   protected boolean resultSetRequeryUsed;
   protected boolean trimUsed;
   /**
    * True when the caller supplied the result set. In that case there is no query text, and only a
    * RowSet can be re-executed.
    */
   protected boolean resultSetUsed;
   protected Connection conn;
   protected Statement stmt;
   protected ResultSet result;
   protected ResultSetMetaData meta;
   protected String queryStatement;
   protected TransformInterface displayTransform;
   protected boolean designTime;
   protected SwingPropertyChangeSupport spcs;

   protected String columnInfoUsed;
   protected String rowCountQueryString;
   protected boolean queryRowCountDisabled;
   protected boolean isRowCountKnown;
   
   /**
    * 1-based current row; 0 means before the first row.
    */
   protected int rowNumber;
   /**
    * -1 while the count is unknown; see isRowCountKnown.
    */
   protected int rowCount;
   
   protected boolean retrieveNumericTypesAsDouble;
   
   /** Creates an empty <code>JDBCAdapter</code> */
   public JDBCAdapter() {

      // Leaves the connection and query null; init() rejects them only when data is first
      // accessed.
      this(null, null);
   }

   /**
    * Creates an <code>JDBCAdapter</code> that will use the given result set.
    * 
    * @param result
    *           ResultSet
    * @exception IllegalStateException -
    *               if result is null
    */
   public JDBCAdapter(ResultSet result) {

      // Checked before initializeData(), so a null argument fails before any state is set up.
      if (result == null) {
         throw new IllegalStateException(RB.getStringResource(RB_KEY, "resultNull.ex.txt"));
      }

      initializeData();

      this.resultSetUsed = true;

      // ONLY A ROW SET CAN BE RE-QUERIED
      this.resultSetRequeryUsed = (result instanceof RowSet) ? true : false;
      this.result = result;
   }

   /**
    * Creates an <code>JDBCAdapter</code> that will use the given connection and query statement.
    * 
    * @param conn
    *           Connection
    * @param queryStatement
    *           String - a valid SQL statement
    */
   public JDBCAdapter(Connection conn, String queryStatement) {

      initializeData();

      // With a connection and query, the statement defaults to read-only and scroll-sensitive
      // until the setters change it.
      this.readOnly = true;

      this.resultSetType = ResultSet.TYPE_SCROLL_SENSITIVE;

      this.resultSetRequeryUsed = true;

      this.conn = conn;
      this.queryStatement = queryStatement;
   }

   protected void initializeData() {
      
      // At design time, counts return 0 and setters do not execute the query.
      this.designTime = Util.isDesignTime();
      this.spcs = new SwingPropertyChangeSupport(this);
      this.columnInfoUsed = LABEL;
      this.autoCommit = true;
      
      this.retrieveNumericTypesAsDouble = true;
      
      this.rowNumber = 0;
      this.rowCount = -1;
      this.isRowCountKnown = false;
   }

   /**
    * This method creates the statement which executes the query string. If the ResultSet was passed in by the user, it is only
    * executed when it is a RowSet.
    * 
    * @exception IllegalStateException -
    *               if connection or queryStatement is null, or if executing the statement to create the <code>ResultSet</code> fails
    *               for any reason
    */
   protected void init() {

      // Lazy, idempotent setup that every data access calls first. Setters that clear
      // "initialized" force a re-execute here on the next access.
      if (initialized) {
         return;
      }

      try {

         // DETERMINE WHETHER TO CREATE A ResultSet OR THE DEVELOPER PASSED ONE IN

         // INITIALIZATION IDIOM FOR STANDARD ResultSet
         if (!resultSetUsed) {

            // BASIC DATA CHECKS
            if (conn == null) {
               throw new IllegalStateException(RB.getStringResource(RB_KEY, "connNull.ex.txt"));
            }
            if (queryStatement == null) {
               throw new IllegalStateException(RB.getStringResource(RB_KEY, "queryNull.ex.txt"));
            }

            // CREATE Statement AND Execute
            if (stmt == null) {
               // The statement is kept between initializations and is rebuilt only after a setter
               // has closed it and set it to null. That is how a new type or concurrency takes
               // effect.
               stmt = conn.createStatement(getResultSetType(), getResultSetConcurrency());
            }
            if (stmt != null) {
               result = stmt.executeQuery(queryStatement);
            }

            // MAKE SURE STATEMENT AND RESULTSET ALL CREATED PROPERLY, PRINT WARNINGS,
            // AND FAIL GRACEFULLY
            if (stmt == null || result == null) {
               initialized = false;
               throw new IllegalStateException(RB.getStringResource(RB_KEY, "statementNotExecute.ex.txt"));
            }
            printSQLWarning(conn.getWarnings());
            printSQLWarning(stmt.getWarnings());
            printSQLWarning(result.getWarnings());

         }

         // INITIALIZATION IDIOM FOR ROW SET
         else if (result instanceof RowSet) {
            ((RowSet)result).execute();
         }

         // ONLY RETRIEVE THE Metadata ONCE
         meta = result.getMetaData();

         forwardOnly = (result.getType() == ResultSet.TYPE_FORWARD_ONLY);
         readOnly = (result.getConcurrency() == ResultSet.CONCUR_READ_ONLY);
         resultSetType = result.getType();

         // 0 = BEFORE FIRST ROW, -1 = ROW COUNT NOT YET KNOWN
         rowNumber = 0;
         rowCount = -1;
         isRowCountKnown = false;
         
         // ALL INITIALIZATION WENT SMOOTHLY
         initialized = true;
      } catch (SQLException e) {

         // Stays uninitialized after a failure, so the next call retries the whole initialization.
         // The SQLException is kept as the cause.
         initialized = false;

         IllegalStateException ise = new IllegalStateException(RB.getStringResource(RB_KEY, "initialization.ex.txt"));
         ise.initCause(e);
         throw ise;
      }
   }

   protected int getResultSetConcurrency() {

      return (isReadOnly()) ? ResultSet.CONCUR_READ_ONLY : ResultSet.CONCUR_UPDATABLE;
   }

   /**
    * Returns the <code>readOnly</code> property.
    * 
    * @return boolean
    */
   public boolean isReadOnly() {
      return readOnly;
   }

   /**
    * Sets the <code>readOnly</code> property. Fires property change events (instead of model events). Has no effect if a result set
    * that is not a RowSet was passed in.
    * 
    * @param readOnly
    *           boolean
    * @throws IllegalStateException -
    *            if the concurrency cannot be set or the statement cannot be closed
    */
   public void setReadOnly(boolean readOnly) {

      // Only takes effect when the adapter owns the statement or the result set is a RowSet.
      // Otherwise the call is silently ignored.
      if (this.readOnly != readOnly && (!resultSetUsed || result instanceof RowSet)) {
         this.readOnly = readOnly;

         if (resultSetUsed && result instanceof RowSet) {
            int resultSetConcurrency = (readOnly) ? ResultSet.CONCUR_READ_ONLY : ResultSet.CONCUR_UPDATABLE;
            try {
               ((RowSet)result).setConcurrency(resultSetConcurrency);
            } catch (SQLException e) {
               IllegalStateException ise = new IllegalStateException(RB.getStringResource(RB_KEY, "setConcurrency.ex.txt"));
               ise.initCause(e);
               throw ise;            
            }
         }
         // Closing the statement makes init() create a new one with the new concurrency.
         if (stmt != null) {
            try {
               stmt.close();
               stmt = null;
            } catch (SQLException e) {
               IllegalStateException ise = new IllegalStateException(RB.getStringResource(RB_KEY, "closeStatement.ex.txt"));
               ise.initCause(e);
               throw ise;
            }
         }

         // SETTING RESULT SET TYPE MAY CAUSE EXCEPTION, SO mark as false
         initialized = false;

         // DURING BEAN INSTANTIATION, THE Model MAY NOT HAVE BEEN SET YET <--------------
         if (!designTime && (resultSetUsed || queryStatement != null && getModel() != null)) {
            init();
         }

         // COULD ADD PROPERTY CHANGE LISTENERS
         spcs.firePropertyChange("readOnly", (readOnly) ? Boolean.FALSE : Boolean.TRUE, (readOnly) ? Boolean.TRUE : Boolean.FALSE);
      }
   }

   public void setResultSetType(int resultSetType) {

      // Only the three ResultSet cursor types are accepted.
      if (resultSetType != ResultSet.TYPE_FORWARD_ONLY && resultSetType != ResultSet.TYPE_SCROLL_INSENSITIVE
            && resultSetType != ResultSet.TYPE_SCROLL_SENSITIVE) {
         throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidResultSetType.ex.txt"));
      }

      int current = getResultSetType();

      if (current != resultSetType) {
         this.resultSetType = resultSetType;

         if (resultSetUsed && (result instanceof RowSet)) {
            try {
               ((RowSet)result).setType(resultSetType);
            } catch (SQLException e) {
               // For a RowSet, the new type applies at its next execute(), which init() below
               // performs.
               throw new IllegalStateException(e.getMessage());
            }
         }
         if (stmt != null) {
            try {
               stmt.close();
               stmt = null;
            } catch (SQLException e) {
               throw new IllegalStateException(e.getMessage());
            }
         }

         // SETTING RESULT SET TYPE MAY CAUSE EXCEPTION, SO mark as false
         initialized = false;

         // DURING BEAN INSTANTIATION, THE Model MAY NOT HAVE BEEN SET YET <--------------
         if (!designTime && (resultSetUsed || queryStatement != null && getModel() != null)) {
            init();
         }

         // COULD ADD PROPERTY CHANGE LISTENERS
         spcs.firePropertyChange("resultSetType", new Integer(current), new Integer(this.resultSetType));
      }
   }

   public int getResultSetType() {

      return resultSetType;
   }
   
   

   public boolean getAutoCommit() {
      return autoCommit;
   }

   /**
    * Sets whether an updated cell is written to the database immediately. Fires a property change event.
    * 
    * @param autoCommit
    *           true to update the row after each cell change
    */
   public void setAutoCommit(boolean autoCommit) {
      
      if (this.autoCommit == autoCommit) {
         return;
      }
      this.autoCommit = autoCommit;
      
      // Could add property change listeners
      spcs.firePropertyChange("autoCommit", (autoCommit) ? Boolean.FALSE : Boolean.TRUE, (autoCommit) ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Returns the JDBC connection.
    * 
    * @return the JDBC connection
    */
   public Connection getConnection() {
      return conn;
   }

   /** Sets the JDBC connection and closes any open statement. */
   public void setConnection(Connection conn) {

      // Nothing is executed here; the new connection is used lazily on the next access. The event
      // is named "model" because getModel() and setModel() alias the connection.
      Connection current = this.conn;

      if (current != conn) {
         try {
            this.conn = conn;

            // A CHANGE OF CONNECTION WARRANTS RE-initialization AND CHECK FOR
            // VALIDITY OF JDBCAdapter
            this.initialized = false;

            // IF WE ALREADY HAVE A Statement, WE MUST CLOSE IT
            if (this.stmt != null) {
               this.stmt.close();
               this.stmt = null;
            }

            // Could add property change listeners
            spcs.firePropertyChange("model", current, conn);

            // could change column count, row count, value type
            fireModelEvent();
         } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
         }
      }
   }

   /**
    * Returns the connection.
    * 
    * @return Connection
    */
   public Connection getModel() {
      return getConnection();
   }

   /**
    * Sets the model.
    * 
    * @param connection
    *           java.sql.Connection
    */
   public void setModel(Connection connection) {
      setConnection(connection);
   }

   /**
    * Returns the SQL query string.
    * 
    * @return String - the SQL query string
    */
   public String getQueryStatement() {
      return queryStatement;
   }

   /**
    * Sets the valid SQL query string.
    * 
    * @param queryStatement
    *           String - a valid SQL query string
    */
   public void setQueryStatement(String queryStatement) {

      String current = this.queryStatement;

      // QUERY STATEMENT ONLY SETTABLE IF ROWSET OR NOT RESULTSETUSED
      if (!com.ralnoro.util.Util.equal(current, queryStatement) && (!resultSetUsed || result instanceof RowSet)) {
         this.queryStatement = queryStatement;

         // BASIC BUT WILL NOT TAKE EFFECT UNTIL execute CALLED
         if (resultSetUsed && (result instanceof RowSet)) {
            try {
               ((RowSet)result).setCommand(queryStatement);
            } catch (SQLException e) {
               throw new IllegalStateException(e.getMessage());
            }
         }
         this.initialized = false;

         spcs.firePropertyChange("queryStatement", current, queryStatement);

         // could change column count, row count, value type
         fireModelEvent();
      }
   }

   public boolean isResultSetRequeryUsed() {
      return resultSetRequeryUsed;
   }
   
   /**
    * Sets whether re-querying the given query statement is allowed.
    * ResultSets created by the user can only re-query if RowSet.
    * @param resultSetRequeryUsed boolean
    * @throws IllegalArgumentException if requesting requery when ResultSet passed in by user and not a RowSet
    */
   public void setResultSetRequeryUsed(boolean resultSetRequeryUsed) {
      
      if (this.resultSetRequeryUsed == resultSetRequeryUsed) {
         return;
      }
      // Enabling re-querying for a passed-in result set that is not a RowSet is rejected;
      // disabling it is always allowed.
      if (resultSetRequeryUsed && resultSetUsed && !(result instanceof RowSet)) {
         throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "requery.ex.txt"));
      }
      
      this.resultSetRequeryUsed = resultSetRequeryUsed;
      
      // Could add property change listeners
      spcs.firePropertyChange("resultSetRequeryUsed", (resultSetRequeryUsed) ? Boolean.FALSE : Boolean.TRUE, (resultSetRequeryUsed) ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Returns whether character values are trimmed.
    */
   public boolean isTrimUsed() {
      return trimUsed;
   }

   /**
    * Sets whether character values are trimmed.
    */
   public void setTrimUsed(boolean trimUsed) {

      if (this.trimUsed == trimUsed) {
         return;
      }

      this.trimUsed = trimUsed;

      // Trimming happens as values are read, but marking the adapter uninitialized still makes the
      // next access re-execute the query.
      initialized = false;

      // Could add property change listeners
      spcs.firePropertyChange("trimUsed", (trimUsed) ? Boolean.FALSE : Boolean.TRUE, (trimUsed) ? Boolean.TRUE : Boolean.FALSE);

      // could change column count, row count, value type
      fireModelEvent();
   }

   /** Returns the transform applied to retrieved values. */
   public TransformInterface getDisplayTransform() {
      return displayTransform;
   }

   /** Sets the transform applied to retrieved values. */
   public void setDisplayTransform(TransformInterface displayTransform) {

      // Compares by identity, so an equal but distinct transform still counts as a change.
      if (this.displayTransform == displayTransform) {
         return;
      }

      TransformInterface current = this.displayTransform;
      this.displayTransform = displayTransform;

      // MARK AS UNINITIALIZED
      this.initialized = false;

      // Could add property change listeners
      spcs.firePropertyChange("displayTransform", current, this.displayTransform);

      // could change column count, row count, value type
      fireModelEvent();
   }

   public void setRetrieveNumericTypesAsDouble(boolean retrieveNumericTypesAsDouble) {
      
      if (this.retrieveNumericTypesAsDouble == retrieveNumericTypesAsDouble) {
         return;
      }
      
      this.retrieveNumericTypesAsDouble = retrieveNumericTypesAsDouble;
      
      // Could add property change listeners
      spcs.firePropertyChange("retrieveNumericTypesAsDouble", 
         (retrieveNumericTypesAsDouble) ? Boolean.FALSE : Boolean.TRUE, 
         (retrieveNumericTypesAsDouble) ? Boolean.TRUE : Boolean.FALSE);
      
      // could change column count, row count, value type
      fireModelEvent();
   }

   public boolean isRetrieveNumericTypesAsDouble() {
   
      return retrieveNumericTypesAsDouble;
   }
   
   /**
    * This method moves the cursor of this result set to the given row.
    * 
    * @param targetRowNumber
    *           the row to move the cursor to
    * @exception IllegalStateException -
    *               if a forward-only result set that cannot be re-queried must move backwards or past its end
    * @exception SQLException -
    *               occurs during navigation of the ResultSet
    */
   protected boolean doAbsolute(int targetRowNumber) throws SQLException {

      // ALREADY IN THE TARGET ROW
      if (rowNumber == targetRowNumber) {
         return true;
      }

      // SCROLLABLE CURSORS CAN JUMP DIRECTLY TO THE TARGET ROW
      if (!forwardOnly) {
             
         try {
            
            boolean success = result.absolute(targetRowNumber);

            rowNumber = targetRowNumber;
            
            return success;
            
         }
         catch (SQLException e) {
            throw e;
         }
      }
      // MOVING BACKWARDS IN A ForwardOnlyCursor WITH REQUERYING
      else if (targetRowNumber < rowNumber) {

         // FORWARD ONLY BUT REQUERYING NOT USED, THROW EXCEPTION
         if (!resultSetRequeryUsed) {
            throw new IllegalStateException(RB.getStringResource(RB_KEY, "forwardOnly.ex.txt"));
         }

         // MOVING BACK TO BOF FOR FORWARDONLY THROUGH REQUERYING, PRESERVE COUNT INFORMATION
         int oldRowCount = rowCount;
         boolean oldIsRowCountKnown = isRowCountKnown;
         
         // TO KEEP COUNT INFORMATION, WE INVALIDATE AND THEN RE-init
         initialized = false;
         init();
         
         rowCount = oldRowCount;
         isRowCountKnown = oldIsRowCountKnown;
      }

      // ADVANCE THE FORWARD-ONLY CURSOR TO THE TARGET ROW
      while (rowNumber < targetRowNumber) {
         try {

            // RECALL result.next() RETURNS FALSE IF TOO FAR
            if (!result.next() && !resultSetRequeryUsed) {
               throw new IllegalStateException(RB.getStringResource(RB_KEY, "endOfResultSet.ex.txt"));
            }

            ++rowNumber;
         } catch (SQLException e) {
            throw e;
         }
      }

      return true;
   }

   /**
    * Indicates which ColumnInfo to use in the retrieveColumnLabel method.
    * 
    * @return NAME or LABEL, depending on whether to use ColumnName or ColumnLabel (if present)
    */
   protected String retrieveColumnInfoUsed() {
      return columnInfoUsed;
   }

   /**
    * @param columnInfoUsed
    *           String - NAME or LABEL
    */
   protected void putColumnInfoUsed(String columnInfoUsed) {
      
      // NAME and LABEL are accepted in any case and stored as given. A null argument throws
      // NullPointerException.
      if (!(columnInfoUsed.equalsIgnoreCase(NAME) || columnInfoUsed.equalsIgnoreCase(LABEL))) {
         throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidInfo.ex.txt"));   
      }
      
      String current = this.columnInfoUsed;
      
      if (!current.equalsIgnoreCase(columnInfoUsed)) {
         
         this.columnInfoUsed = columnInfoUsed;
         
         // Could add property change listeners
         spcs.firePropertyChange("columnInfoUsed", current, columnInfoUsed);
         
         fireModelEvent();
      }
   }

   /**
    * Returns the column label or name
    * 
    * @param columnIndex
    *           The column index
    * @return the label or name of column
    * @exception SQLException -
    *               if a database access error occurs.
    */
   protected String retrieveColumnLabel(int columnIndex) throws SQLException {

      init();

      String colModifier = null;

      try {
         
         // An empty or null label falls back to the column name.
         if (columnInfoUsed.equalsIgnoreCase(LABEL)) {
            colModifier = meta.getColumnLabel(columnIndex);   
            if (colModifier == null || colModifier.length() == 0) {
               colModifier = meta.getColumnName(columnIndex);   
            }
         }
         else {
            colModifier = meta.getColumnName(columnIndex);
         }
      } catch (SQLException e) {
         throw e;
      }

      return colModifier;
   }

   /**
    * Returns the column index for the given column name.
    * 
    * @param columnName
    *           The column name
    * @return int - the index for the given name
    * @exception SQLException -
    *               if the column name does not map to an existing column
    */
   protected int retrieveColumnIndex(String columnName) throws SQLException {

      init();

      try {
         return result.findColumn(columnName);
      } catch (SQLException e) {
         throw e;
      }

   }

   /**
    * Frees up resources that are held open by this object, most notably the JDBC <code>Statement</code>. It does not close the
    * <code>Connection</code> for the <code>Statement</code> was created.
    */
   public void close() {

      // The connection stays open. The next access re-executes the query through init().
      try {

         if (stmt != null) {
            stmt.close();
            stmt = null;
         }

         initialized = false;

         // could change column count, row count, value type
         fireModelEvent();

      } catch (SQLException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Closes the JDBC <code>Statement</code> and re-initializes the result set. It does not close the <code>Connection</code>.
    */
   public void refresh() {

      // Re-executes straight away. For a passed-in result set that is not a RowSet, only the
      // metadata is read again.
      try {
            if (stmt != null) {
               stmt.close();
               stmt = null;
            }
   
            // FORCE RESULT SET - FREE UP RESOURCES
            initialized = false;
            
            init();

            fireModelEvent();
         
      } catch (SQLException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Frees up resources that are held open by this object, most notably the JDBC <code>Statement</code>. It does not close the
    * <code>Connection</code> for the <code>Statement</code> was created.
    */
   protected void finalize() {

      try {

         if (stmt != null) {
            stmt.close();
            stmt = null;
         }

      } catch (SQLException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Retrieves the class for this column.
    * 
    * @param columnIndex
    *           int - the column index
    * @return The Class for the column's values
    * @exception SQLException -
    *               if error occurs during the data operation
    * @exception ClassNotFoundException -
    *               if error occurs during the class operation
    */
   protected Class retrieveColumnClass(int columnIndex) throws SQLException, ClassNotFoundException {

      init();

      try {
         return Classes.loadClass(meta.getColumnClassName(columnIndex), null, this);
      } catch (SQLException e) {
         throw e;
      } catch (ClassNotFoundException e) {
         throw e;
      }
   }

   protected int doCountColumns(int queryStatement) throws SQLException {

      return retrieveColumnCount();
   }

   /**
    * Returns the number of columns in the result set, or 0 at design time.
    */
   protected int retrieveColumnCount() throws SQLException {

      // Returns 0 at design time without initializing, so no query runs while the component is
      // being designed.
      if (designTime) {
         return 0;
      }

      init();

      try {
         return meta.getColumnCount();
      } catch (SQLException e) {

         throw e;
      }

   }

   /**
    * The count is cached only when it is not -1. The count query is tried only when the adapter
    * built the result set itself, because the user's query text is not known otherwise. Returns 0
    * at design time without touching the database.
    */
   protected int calculateRowCount() throws SQLException {

      if (designTime) {
         return 0;
      }

      init();

      if (!initialized) {
         return -1;
      }
      if (isRowCountKnown) {
         return rowCount;
      }

      // TRY THE count QUERY ONLY IF NO RESULT SET WAS PASSED IN
      if (!resultSetUsed && !queryRowCountDisabled) {
         
         // Query Execution, may get back Exception which is ignored
         rowCount = getRowCountByCountFunction();

         // unable to retrieve via count(*) functionality, count ROWS
         if (rowCount == -1) {
            
            // Without re-querying, stepping a forward-only cursor to its end would lose rows that
            // cannot be read again, so the count stays unknown.
            if (forwardOnly && !resultSetRequeryUsed) {
               return -1;
            }
            rowCount = getResultSetRowCount();            
         }
      } else {
         
         // FORWARD_ONLY AND User NOT ALLOWING OPTION OF RE-QUERYING RESULT SET
         if (forwardOnly && (!(result instanceof RowSet) || ((result instanceof RowSet) && !resultSetRequeryUsed))) {
            rowCount = -1;
         }
         else {
            rowCount = getResultSetRowCount();
         }
      }

      isRowCountKnown = (rowCount != -1);

      return rowCount;
   }

   public String getRowCountQueryString() {
      return rowCountQueryString;
   }

   /** Sets the query used to count the rows. */
   public void setRowCountQueryString(String rowCountSelectStatement) {

      // A non-empty row count query string replaces the derived count(*) query. The cached count
      // is not cleared when the string changes.
      if (this.rowCountQueryString != null && this.rowCountQueryString.equals(rowCountSelectStatement)) {
         return;
      }

      String current = this.rowCountQueryString;

      this.rowCountQueryString = rowCountSelectStatement;

      // Could add property change listeners
      spcs.firePropertyChange("rowCountQueryString", current, rowCountSelectStatement);
   }

   /**
    * Returns the property for whether to query the underlying RDBMS driver for the row count.
    * 
    * @return true if the RDBMS driver should not be queried for the row count; otherwise, false.
    * @see #setQueryRowCountDisabled(boolean)
    */
   public boolean isQueryRowCountDisabled() {
      return queryRowCountDisabled;
   }

   /** Sets whether to query the underlying RDBMS driver for the row count. */
   public void setQueryRowCountDisabled(boolean disableRowCount) {

      if (queryRowCountDisabled == disableRowCount) {
         return;
      }
      queryRowCountDisabled = disableRowCount;

      // Could add property change listeners
      spcs.firePropertyChange("queryRowCountDisabled", (disableRowCount) ? Boolean.FALSE : Boolean.TRUE, (disableRowCount) ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Assuming that a valid query is being made, this method executes a query using count() after making the valid query into the
    * following query. For example, if our query is <code>select * from EMP where id not null</code>, then we execute this query
    * <code>select count(*) from EMP where id not null</code>. If a row count query string is set, it is used instead.
    * 
    * @return int - one value representing the numbers of rows in the select statement, or -1 if the count fails
    */
   protected int getRowCountByCountFunction() {

      init();

      if (!initialized) {
         return -1;
      }

      int value = -1;
      String countStmt = getRowCountQueryString();
      if (countStmt == null || countStmt.length() == 0) {
         countStmt = getCountSelectStatement(getQueryStatement());
      }
      if (countStmt != null) {
         Statement countStatement = null;
         try {
            countStatement = conn.createStatement();
            ResultSet totalResult = countStatement.executeQuery(countStmt);
            // The first column is read only if the result has exactly one column, so a query that
            // returns extra columns is treated as a failure.
            if (totalResult.next() && totalResult.getMetaData().getColumnCount() == 1) {
               Object total = totalResult.getObject(1);
               if (total instanceof Number) {
                  value = ((Number)total).intValue();
               }
            }
         } catch (Exception ignore) {
            value = -1;
         } finally {
            if (countStatement != null) {
               try {
                  countStatement.close();
               } catch (SQLException ignore) {
               }
            }
         }
      }
      return value;
   }

   /**
    * Counts the rows of the <CODE>ResultSet</CODE>, by stepping through a forward-only one or moving the cursor of a scrollable one to
    * the last line.
    * 
    * @return Gives the 1-based index of the last row in the result set.
    * @exception SQLException -
    *               if occurs during the determination of the row count
    */
   protected int getResultSetRowCount() throws SQLException {

      init();

      if (!initialized) {
         return -1;
      }

      int value = -1;

      // MANUALLY COUNT
      if (forwardOnly) {
         // Counting a forward-only cursor consumes it. Marking the adapter uninitialized makes the
         // next access re-execute the query, which restarts rowNumber at 0.
         for (value = 0; result.next(); ++value)
            ;
         initialized = false;
         return value;
      }

      // SCROLLABLE RESULT SET
         if (result.last()) {
            value = result.getRow();
            rowNumber = value;
         } else {
            value = 0;
         }
         return value;
   }

   /**
    * Derives a count query from a plain SELECT. Indexes found in the lower-cased copy are applied
    * to the original text, which relies on lower-casing keeping the length. Returns null unless
    * the trimmed text starts with "select " and contains " from ".
    */
   private String getCountSelectStatement(String realSelect) {

      if (realSelect == null) {
         return null;
      }

      realSelect = realSelect.trim();
      String realSelectLC = realSelect.toLowerCase();

      // ONLY DEAL WITH SIMPLE STATEMENTS "select " and " from "
      if (!realSelectLC.startsWith("select ")) {
         return null;
      }

      int realFromIndex = realSelectLC.indexOf(" from ");
      if (realFromIndex == -1) {
         return null;
      }

      // WE HAVE A STATEMENT
      String realSelectLeft = realSelectLC.substring(0, realFromIndex);
      // The right part keeps its original case, so table names and literals pass through
      // unchanged. Only the first " from " is used. Example: "SELECT a, b FROM emp WHERE x=1"
      // becomes "select count(*)  FROM emp WHERE x=1".
      String realSelectRight = realSelect.substring(realFromIndex);

      // SPECIAL CASE OF DISTINCT FUNCTIONALITY IS aggregate
      int realSelectLeftDistinctIndex = realSelectLeft.indexOf(" distinct ");
      if (realSelectLeftDistinctIndex != -1) {

         // select distinct column from table
         return "select count(" + realSelectLeft.substring(realSelectLeftDistinctIndex, realSelectLeft.length()) + ")" + realSelectRight;
      } else {

         // select blah
         return "select count(*) " + realSelectRight;
      }
   }

   /**
    * Moves to the given row and sets a value in it. If autoCommit is set, the row is updated and a cell event is fired.
    * 
    * @param value -
    *           value to be placed at a grid cell
    * @param rowIndex -
    *           the row index
    * @param columnIndex -
    *           the column index
    * @exception IllegalStateException -
    *               if the adapter is ReadOnly
    */
   protected void putValueAt(Object value, int rowIndex, int columnIndex) throws SQLException {

      // VALIDATE THAT THE GRID CELL IS EDITABLE
      if (isReadOnly()) {
         throw new IllegalStateException(RB.getStringResource(RB_KEY, "readOnly.ex.txt"));
      }

      init();

      try {
         doAbsolute(rowIndex);

         doUpdateCell(columnIndex, value);

         // ONLY COMMIT THE CHANGES IF INDICATED VIA PROPERTY autoCommit <-------------------
         if (autoCommit) {
            result.updateRow();

            fireCellEvent(rowIndex, columnIndex);
         }

      } catch (SQLException e) {
         // WHEN EXCEPTION, DISCARD THE PENDING ROW UPDATES
         result.cancelRowUpdates();

         throw e;
      }
   }

   /** Returns a single unit of the underlying data. */
   protected synchronized Object retrieveValueAt(int rowIndex, int columnIndex) throws SQLException {

      // doAbsolute() must run before values are read, because retrieveValueAt(int, ResultSet)
      // reads from the current row.
      init();

      try {
         
         doAbsolute(rowIndex);

         Object value = retrieveValueAt(columnIndex, result);
         
         if (getDisplayTransform() != null) {
            
            // The transform sees MissingValues.Dot for NULL cells. A TransformException is
            // rethrown as IllegalStateException carrying only its message.
            return getDisplayTransform().transform(value);
         }
         
         return value;
         
      } catch (SQLException e) {
         throw e;
      } catch (TransformException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }
   
   /**
    * Retrieve a JDBC type-specific value based on <code>columnIndex</code> from the current row of the given result set.
    * 
    * @param columnIndex
    *           column number for value being retrieved
    * @param result
    *           the result set positioned on the row
    * @return Object - an value from a valid JDBC SQL type
    * @exception SQLException -
    *               occurs when obtaining results and RowSet operations thrown
    */
   protected Object retrieveValueAt(int columnIndex, ResultSet result) throws SQLException {

      try {
         int type = meta.getColumnType(columnIndex);
         // When retrieveNumericTypesAsDouble is true (the default), integer and REAL columns come
         // back as Double. The INTEGER, REAL, BIGINT, SMALLINT and TINYINT branches below are
         // reached only when it is false. BIGINT values above 2^53 in magnitude are rounded as
         // doubles.
         if (type == Types.DOUBLE || type == Types.FLOAT || (retrieveNumericTypesAsDouble &&
                                                                 (type == Types.INTEGER || 
                                                                 type == Types.TINYINT || 
                                                                 type == Types.SMALLINT || 
                                                                 type == Types.BIGINT || 
                                                                 type == Types.REAL))) {
            double value = result.getDouble(columnIndex);
            // SQL NULL is reported as MissingValues.Dot in every branch, never as null. wasNull()
            // has to be checked right after the getter.
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Double(value);
         } 
         else if (type == Types.CHAR || type == Types.VARCHAR) {
            String value = result.getString(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            // Trimming applies only to CHAR and VARCHAR values, and only when trimUsed is set.
            if (value != null && isTrimUsed()) {
               return value.trim();
            }
            return value;
         } 
         else if (type == Types.INTEGER) {
            int value = result.getInt(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Integer(value);
         } 
         else if (type == Types.REAL) {
            float value = result.getFloat(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Float(value);
         } 
         else if (type == Types.BIGINT) {
            long value = result.getLong(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Long(value);
         } 
         else if (type == Types.SMALLINT) {
            short value = result.getShort(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Short(value);
         } 
         else if (type == Types.BIT) {
            boolean value = result.getBoolean(columnIndex);
            
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Boolean(value);
         } 
         else if (type == Types.DATE) {
            java.sql.Date value = result.getDate(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.TIME) {
            java.sql.Time value = result.getTime(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.TIMESTAMP) {
            java.sql.Timestamp value = result.getTimestamp(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.TINYINT) {
            byte value = result.getByte(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return new Byte(value);
         } 
         else if (type == Types.NUMERIC || type == Types.DECIMAL) {
            BigDecimal value = result.getBigDecimal(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.LONGVARCHAR) {
            // The returned stream belongs to the result set. Under JDBC rules, it must be read
            // before the cursor moves or another column is fetched.
            Reader stream = result.getCharacterStream(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return stream;
         } 
         else if (type == Types.BINARY || type == Types.VARBINARY) {
            byte[] value = result.getBytes(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.LONGVARBINARY) {
            InputStream stream = result.getBinaryStream(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return stream;
         } 
         else if (type == Types.BLOB) {
            java.sql.Blob value = result.getBlob(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.CLOB) {
            java.sql.Clob value = result.getClob(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.ARRAY) {
            java.sql.Array value = result.getArray(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.REF) {
            java.sql.Ref value = result.getRef(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else if (type == Types.STRUCT || type == Types.JAVA_OBJECT) {
            Object value = result.getObject(columnIndex);
            if (result.wasNull()) {
               return MissingValues.Dot;
            }
            return value;
         } 
         else {
            // Column types not listed above come back as a resource string rather than causing an
            // exception.
            return RB.getStringResource(RB_KEY, "unknown.ex.txt");
         }
      } catch (SQLException e) {
         throw e;
      }
   }

   protected void doUpdateCell(int columnIndex, Object value) throws SQLException {
      
      try {
         int type = meta.getColumnType(columnIndex);
         
         // A MissingValues value, an empty string or "." is written as SQL NULL for every type
         // that parses strings. Other strings are parsed, and a parse failure propagates as an
         // unchecked exception.
         if (value instanceof MissingValues) {
            
            result.updateObject(columnIndex, null);
         }
         // STRING VALUE FROM CELL EDITOR<--------------------
         else if (type == Types.DOUBLE || type == Types.FLOAT) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     // Strings come from the cell editor. Non-string Numbers are narrowed, and
                     // anything else is handed to updateObject.
                     double udpatedValue = NumberUtil.doubleValueOf((String)value);
                     result.updateDouble(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               double updatedValue = ((Number)value).doubleValue();
               result.updateDouble(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.CHAR || type == Types.VARCHAR) {
            // Any value that reaches here must be a String or null, otherwise the cast throws
            // ClassCastException.
            result.updateString(columnIndex, (String) value);
         } 
         else if (type == Types.INTEGER) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     int udpatedValue = Integer.parseInt((String)value);
                     result.updateInt(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               // intValue() truncates; for example, 3.9 is written as 3.
               int updatedValue = ((Number)value).intValue();
               result.updateInt(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.REAL) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     float udpatedValue = NumberUtil.floatValueOf((String)value);
                     result.updateFloat(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               float updatedValue = ((Number)value).floatValue();
               result.updateFloat(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.BIGINT) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     long udpatedValue = Long.parseLong((String)value);
                     result.updateLong(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               long updatedValue = ((Number)value).longValue();
               result.updateLong(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.SMALLINT) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     short udpatedValue = Short.parseShort((String)value);
                     result.updateShort(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               // shortValue() wraps; for example, 70000 is written as 4464.
               short updatedValue = ((Number)value).shortValue();
               result.updateShort(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.BIT) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     Boolean bool = (Boolean)StringToBooleanTransform.defaultInstance.transform((String)value);
                     result.updateBoolean(columnIndex, bool.booleanValue());
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Boolean) {
               boolean updatedValue = ((Boolean)value).booleanValue();
               result.updateBoolean(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.DATE) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     // Date.valueOf expects yyyy-[m]m-[d]d. Time.valueOf expects hh:mm:ss, and
                     // Timestamp.valueOf expects yyyy-mm-dd hh:mm:ss[.f...]. Any other format
                     // throws IllegalArgumentException.
                     java.sql.Date date = java.sql.Date.valueOf((String)value);
                     result.updateDate(columnIndex, date);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof java.sql.Date) {
               result.updateDate(columnIndex, (java.sql.Date)value);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.TIME) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     java.sql.Time time = java.sql.Time.valueOf((String)value);
                     result.updateTime(columnIndex, time);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof java.sql.Time) {
               result.updateTime(columnIndex, (java.sql.Time)value);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.TIMESTAMP) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     java.sql.Timestamp timestamp = java.sql.Timestamp.valueOf((String)value);
                     result.updateTimestamp(columnIndex, timestamp);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof java.sql.Timestamp) {
               result.updateTimestamp(columnIndex, (java.sql.Timestamp)value);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.TINYINT) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     byte udpatedValue = Byte.parseByte((String)value);
                     result.updateByte(columnIndex, udpatedValue);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               // byteValue() wraps; for example, 300 is written as 44.
               byte updatedValue = ((Number)value).byteValue();
               result.updateByte(columnIndex, updatedValue);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.NUMERIC || type == Types.DECIMAL) {
            if (value instanceof String) {
               String str = (String)value;
               if (str.length() > 0) {
                  
                  if (str.equals(".")) {
                     result.updateObject(columnIndex, null);
                  }
                  else {
                     BigDecimal bdec = new BigDecimal((String)value);
                     result.updateBigDecimal(columnIndex, bdec);
                  }
               }
               else {
                  result.updateObject(columnIndex, null);
               }
            }
            else if (value instanceof Number) {
               // The number passes through a double, so 0.1 becomes the exact binary expansion
               // 0.1000000000000000055511151231257827..., not 0.1.
               BigDecimal bdec = new BigDecimal(((Number)value).doubleValue());
               result.updateBigDecimal(columnIndex, bdec);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.BINARY || type == Types.VARBINARY) {
            if (value instanceof byte[]) {
               result.updateBytes(columnIndex, (byte[]) value);
            }
            else {
               result.updateObject(columnIndex, value);
            }
         } 
         else if (type == Types.STRUCT || type == Types.JAVA_OBJECT) {
            result.updateObject(columnIndex, value);
         }
      // NOT EXPLICITLY SUPPORTED
      } 
      catch (SQLException e) {
         throw e;
      }
   }
   
   public Object getColumnInfo(int columnIndex, String key) throws TableException {

      init();

      try {
         
         // Keys are compared case-sensitively, unlike putColumnInfoUsed. CLASS_NAME returns the
         // database-specific type name. A SQLException is wrapped in UncheckedException.
         if (key.equals(NAME)) {
            return meta.getColumnName(columnIndex);
         }
         else if (key.equals(LABEL)) {
            return meta.getColumnLabel(columnIndex);
         }
         else if (key.equals(CLASS_NAME)) {
            return meta.getColumnTypeName(columnIndex);
         }
         else {
            throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidColumnInfo.ex.txt"));   
         }
      }
      catch (SQLException e) {
         throw new UncheckedException(e, e.getMessage());
      }
   }
   
   public String[] getColumnInfoNames() throws TableException {
      
      return new String[]{NAME, LABEL, CLASS_NAME};
   }

   /** Print the SQLWarnings. */
   protected void printSQLWarning(SQLWarning warnException) {

      // Does nothing unless printWarnings is set. Otherwise it prints every warning in the chain,
      // not just the first.
      if (!printWarnings || warnException == null) {
         return;
      }

      // Examine all the warnings
      SQLWarning warning = warnException;
      while (warning != null) {
         System.out.println(RB.getStringResource(RB_KEY, "sqlWarning.txt"));
         System.out.println(warning.getMessage());
         System.out.println(warning.getSQLState());
         System.out.println(warning.getErrorCode());
         warning = warning.getNextWarning();
      }
   }

   public boolean getPrintWarnings() {
      return printWarnings;
   }

   public void setPrintWarnings(boolean printWarnings) {
      this.printWarnings = printWarnings;
   }

   /**
    * Add a PropertyChangeListener to this component. The listener is registered for all Bound properties of this class.
    * 
    * @param listener
    *           The listener to add.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      spcs.addPropertyChangeListener(listener);
   }

   /**
    * Add a PropertyChangeListener to this component. The listener is registered for a specific property.
    * 
    * @param propertyName
    *           The name of the property to listen on.
    * @param listener
    *           The listener to add.
    */
   public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      spcs.addPropertyChangeListener(propertyName, listener);
   }

   /**
    * Remove a PropertyChangeListener from this component. This removes a PropertyChangeListener that was registered for all properties.
    * 
    * @param listener
    *           The listener to remove.
    */
   public void removePropertyChangeListener(PropertyChangeListener listener) {
      spcs.removePropertyChangeListener(listener);
   }

   /**
    * Remove a PropertyChangeListener from this component. This removes a PropertyChangeListener that was registered for a specific
    * property.
    * 
    * @param propertyName
    *           The name of the property that was listened on.
    * @param listener
    *           The listener to remove.
    */
   public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      spcs.removePropertyChangeListener(propertyName, listener);
   }

   /**
    * Most of the events pertain to multi-cell changes for the TableModel interface.
    */
   protected abstract void fireModelEvent(EventObject event);
   protected abstract void fireModelEvent();

   protected abstract void fireCellEvent(int firstRow, int column);

}
