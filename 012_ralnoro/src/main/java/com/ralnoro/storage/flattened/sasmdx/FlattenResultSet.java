/*
 * Runs an MDX query on an OLAP server through an ISession, reads every returned row into memory at
 * once, and serves those rows through a read-only, scrollable java.sql.ResultSet. The session
 * comes from the caller, from a given IMDXServer, or from establishConnection, which opens a
 * bridge connection from host and port through the connection factory. executeQuery gets a flat
 * data set from the session and reads its rows with ReadRows into typed holders. It builds one Row
 * per result row by walking running indexes through the raw value sequences, then builds
 * FlattenResultSetMetadata from the same data set. The cursor methods share currentRow and
 * numRows, where 0 means before the first row and numRows + 1 after the last, and the value
 * getters read the Row at currentRow - 1.
 */
package com.ralnoro.storage.flattened.sasmdx;

import com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import com.ralnoro.iom.SASMDX.CellValueFormat;
import com.ralnoro.iom.SASMDX.DataType;
import com.ralnoro.iom.SASMDX.IFlatDataSet;
import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iom.SASMDX.IMDXServerHelper;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.VariableArray2dOfDataTypeHolder;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;

import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.omg.CORBA.IntHolder;

/**
 * An instance keeps one session and one loaded result at a time; running another query on the same
 * object reuses the open session and replaces the row count, cursor and metadata.
 */
public class FlattenResultSet implements ResultSet {
    /**
     * Prefix passed to RB.getStringResource together with the key methodNotSupported.ex.txt to
     * build the message of every unsupported-method SQLException in this class.
     */
    public static final String RB_KEY = "FlattenResultSet.";

    /**
     * MDX text that executeQuery() runs; the constructors and setQueryStatement store it, and it
     * goes unchanged to the session's MDXQueryFlat.
     */
    private String queryStatement;
    /**
     * Row count loaded for the last query; 0 until a query has run.
     */
    private int    numRows;

    /**
     * Server that sessions are created on, either passed in or narrowed from connectionHandle by
     * establishConnection; close() closes the session only while this is non-null.
     */
    private IMDXServer	_connection;
    /**
     * Session that every query runs on; executeQuery calls establishConnection only while this is
     * null, so one session serves all later queries until close() clears it.
     */
    private ISession	_session;

    /**
     * Factory connection that establishConnection opened from host and port, handed back by close.
     */
    private ConnectionInterface connectionHandle;

    /**
     * Bridge settings read only by establishConnection; a connection is attempted only when host
     * is non-null and port is positive.
     */
    private String host;
    private int    port;
    /**
     * Credentials passed to the connection factory's getConnection; the three-argument constructor
     * passes empty strings for both.
     */
    private String username;
    private String password;

    /**
     * Loaded Row objects in result order, so cursor row n (1-based) is at index n - 1; it is
     * replaced only by a query that reports at least one row.
     */
    private List   rowsList;

    /**
     * One of the FORMAT_ constants; it is sent to the server through CellValueFormat.from_int and
     * also decides which values executeQuery keeps and which getString returns.
     */
    private int cellValueFormat;

    /**
     * 1-based cursor position: 0 is before the first row and numRows + 1 after the last, the two
     * bounds isCurrentRowValid clamps to.
     */
    private int currentRow;

    private boolean isConnected;

    /**
     * Metadata of the last flat data set; null until a query has run, and getMetaData hands it out
     * as is.
     */
    private ResultSetMetaData flatMetadata;

    // Result set construction per JDBC Interface
    public FlattenResultSet(String hostMachine, int portNumber,
                            String queryStmt) throws SQLException {
        // The bridge connection is later requested with the empty user id and password given here.
        this(hostMachine, portNumber, "", "", queryStmt);
    }

    // Result set construction per JDBC Interface
    public FlattenResultSet(String hostMachine, int portNumber, String userid,
                            String passwd, String queryStmt)
                            throws SQLException {
        // Defaults to FORMAT_FORMATTED, so executeQuery keeps no raw values and getString returns
        // the per-row strings.
        this(hostMachine, portNumber, userid, passwd, queryStmt, FORMAT_FORMATTED);
    }

    /**
     * Stores the settings and runs the query at once; no session exists yet, so executeQuery goes
     * through establishConnection and opens one from host and port. With a null query nothing
     * runs, and executeQuery() must be called once a statement has been set.
     */
    public FlattenResultSet(String hostMachine, int portNumber, String userid, String passwd, 
                            String queryStmt, int cellValueFormat ) throws SQLException {
        this.host        = hostMachine;
        this.port        = portNumber;
        this.queryStatement  = queryStmt;
        this.username    = userid;
        this.password    = passwd;
        this.cellValueFormat = cellValueFormat;
        
        // Starts as an empty list so the row list is non-null even when no query runs or the query
        // reports no rows.
        rowsList = new ArrayList();
        
        // A null query just stores null again, and no connection is opened until a query is
        // executed.
        if ( this.queryStatement == null ) { 
            setQueryStatement(this.queryStatement);
        }
        else {
            try {
                executeQuery(this.queryStatement);
            } catch (SQLException e) {
                // The caller gets no object to close, so what the query opened is released here.
                close();
                throw e;
            }
        }
    }
    
    // Result set construction using pre-existing IMDXServer object
    public FlattenResultSet( IMDXServer connect, String queryStatement, int cellValueFormat) throws SQLException {
        try {
            _connection = connect;
            this.cellValueFormat  = cellValueFormat;
            
            // A null server leaves _session null here, and executeQuery then goes through
            // establishConnection.
            if(_connection != null) {
                // Locale.toString gives the name passed to CreateSession, for example en_US for an
                // English default locale in the United States.
                Locale locale = Locale.getDefault();        
                _session = _connection.CreateSession(locale.toString());
            }
            
            this.queryStatement  = queryStatement;
            
            if ( this.queryStatement == null ) { 
                setQueryStatement(this.queryStatement);
            }
            else {
                executeQuery(this.queryStatement);
            }
        }
        catch (Exception e)
        {
            // The session created above is closed, since the caller gets no object to close.
            close();
            throw new SQLException();
        }
    }
    // Result set construction using pre-existing ISession object
    public FlattenResultSet( ISession session, String queryStatement, int cellValueFormat) throws SQLException {
        try {
            _session = session;
            this.cellValueFormat  = cellValueFormat;
            
            this.queryStatement  = queryStatement;
            
            if ( this.queryStatement == null ) { 
                setQueryStatement(this.queryStatement);
            }
            else {
                executeQuery(this.queryStatement);
            }
        }
        catch (Exception e)
        {
            throw new SQLException();
        }
    }    

    //*************************************
    // JSAS Extension to the JDBC Interface
    //*************************************
    
    //Formatted results are delivered by default
    public final static int FORMAT_RAW = 0; 
    /**
     * Values passed to CellValueFormat.from_int; executeQuery keeps raw values for every format
     * but FORMAT_FORMATTED and FORMAT_FORMATTEDNOEMPTY, and getString reads the per-row strings
     * for every format but FORMAT_RAW and FORMAT_RAWNOEMPTY.
     */
    public final static int FORMAT_FORMATTED = 1; 
    public final static int FORMAT_RAWANDFORMATTED = 2;
    /**
     * In executeQuery and getString each NOEMPTY form is treated exactly like its plain form; only
     * the value sent to the server and to the metadata and Row differs.
     */
    public final static int FORMAT_RAWNOEMPTY = 3; 
    public final static int FORMAT_FORMATTEDNOEMPTY = 4; 
    public final static int FORMAT_RAWANDFORMATTEDNOEMPTY = 5;

    /**
     * Only stores the text; nothing runs until executeQuery() is called, and the rows of an
     * earlier query stay loaded until then.
     */
    public void setQueryStatement( String queryStatement ) throws SQLException {
        this.queryStatement = queryStatement;
    }
    
    /**
     * Returns the stored text, which may be null when a constructor was given none.
     */
    public String getQueryStatement() throws SQLException {
        return queryStatement;
    }  
    
    /**
     * Runs the text on the current session, opening one first when none exists, and replaces the
     * loaded rows, row count, cursor and metadata. Any exception, including an OLAPException from
     * establishConnection, is printed and rethrown as an SQLException with no message or cause.
     */
    public void executeQuery(String queryStatement) throws SQLException  {
        // Rows that ReadRows actually returned; stays 0 when the query reports no rows.
        int	lastRead = 0;
        try {       
            if(_session == null) {    
                establishConnection();
            }
            
            // Out parameter that MDXQueryFlat fills with the row count of the flat result.
            IntHolder ret = new IntHolder();
           
            IFlatDataSet flatDataSet = 
                    _session.MDXQueryFlat(queryStatement, ret);
            
            // The row count the server reports is stored before any row is read, and is lowered to
            // the rows actually loaded once they are read.
            numRows = ret.value;

            // Read data
            if (numRows > 0) {
                // Reading starts at row 0, and the loop below starts from the same value, so
                // holder row i becomes rowsList index i.
                int startRow = 0;

                // Out holders that ReadRows fills: data types and per-row strings as 2-D arrays
                // indexed by row and cell, and flat sequences of raw string, double and integer
                // values that run across all rows in cell order.
                VariableArray2dOfDataTypeHolder
                    dataTypeHolder = new VariableArray2dOfDataTypeHolder();
                VariableArray2dOfStringHolder
                    stringHolder = new VariableArray2dOfStringHolder();
                VariableArray2dOfOctetHolder
                    octetHolder  = new VariableArray2dOfOctetHolder();
                LongSeqHolder 
                    intHolder    = new LongSeqHolder();
                StringSeqHolder
                    moreStringsHolder = new StringSeqHolder();
                DoubleSeqHolder
                    doubleHolder =  new DoubleSeqHolder();
                
                // Asks for numRows rows from startRow and gets back how many were read, which
                // bounds the row loop below.
                lastRead = flatDataSet.ReadRows(startRow, numRows, 
                                                CellValueFormat.from_int(cellValueFormat),
                                                stringHolder, dataTypeHolder, octetHolder, doubleHolder, moreStringsHolder, intHolder); 
                // Built before the rows are walked because a cell of unspecified type looks up its
                // column type in this metadata.
                flatMetadata = new FlattenResultSetMetadata(flatDataSet, cellValueFormat);

                // Running positions in the flat raw sequences; they carry over from row to row and
                // advance only when a cell of their type is read. For two rows of cells [String,
                // Double], strings are taken at 0 then 1 and doubles at 0 then 1.
                int stringCnt = 0;
                int doubleCnt = 0;
                int intCnt    = 0;
                // Replaces the previous query's rows, sized for the rows actually read.
                rowsList = new ArrayList(lastRead);
                // Loads lastRead rows, which may be fewer than the numRows the query reported. The
                // cursor methods take their bounds from numRows, which is set to the loaded count below.
                for (int firstRow=startRow; firstRow < lastRead; firstRow++) {                    
                    // Raw values of one row in cell order; for the formatted-only formats it stays
                    // empty.
                    List rowsVector = new ArrayList();
                    // The cell count comes from each row's own data type array, so rows need not
                    // share a length.
                    for (int firstCell=0; firstCell < dataTypeHolder.value[firstRow].length; firstCell++) {
                        // Raw values are gathered for every format that carries them, including the
                        // NOEMPTY forms. For the formatted-only formats rowsVector stays empty and the
                        // row carries only its formatted strings from stringHolder.
                        if ( cellValueFormat != FORMAT_FORMATTED && cellValueFormat != FORMAT_FORMATTEDNOEMPTY) {
                            // Raw strings come from moreStringsHolder, a sequence separate from
                            // the per-row stringHolder arrays handed to Row.
                            if ( dataTypeHolder.value[firstRow][firstCell] == DataType.DataTypeString) {
                                rowsVector.add(moreStringsHolder.value[stringCnt++]);
                            }
                            else if ( dataTypeHolder.value[firstRow][firstCell] == DataType.DataTypeDouble) {
                                rowsVector.add(new Double(doubleHolder.value[doubleCnt++]));
                            }
                            else if ( dataTypeHolder.value[firstRow][firstCell] == DataType.DataTypeLong) {
                                // Integer cells are boxed as Integer, the class getInt and getLong
                                // cast to.
                                rowsVector.add(new Integer(intHolder.value[intCnt++]));
                            }
                            else if ( dataTypeHolder.value[firstRow][firstCell] == DataType.DataTypeUnspecified ) {
                                // A cell with no value gets a placeholder chosen by its column's
                                // JDBC type, with metadata columns 1-based so cell 0 looks up
                                // column 1: NaN for a DOUBLE column, an empty string for a CHAR
                                // column, and nothing for any other type.
                                int colType = flatMetadata.getColumnType(firstCell+1);
                                if ( colType == Types.DOUBLE ) {
                                    rowsVector.add(new Double(Double.NaN));
                                }
                                if ( colType == Types.CHAR ) {
                                    rowsVector.add(new String(""));
                                }
                            }
                        }
                    }

                    // Each Row gets its position, the format, that row's strings and data types
                    // from the 2-D holders, and the raw values gathered above.
                    Row row = new Row(firstRow,
                        cellValueFormat, 
                        stringHolder.value[firstRow],
                        dataTypeHolder.value[firstRow],
                        rowsVector);

                    // Added at its own index, which always equals the list size here because rows
                    // are added in order from 0.
                    rowsList.add(firstRow, row);
                } // for each row
                // With 10 rows reported and 8 read, numRows becomes 8, so last() moves to row 8
                // and next() from row 8 returns false.
                numRows = rowsList.size();

                // A new result starts before its first row, as JDBC has it.
                currentRow = 0;
            }      
            // Built again outside the row block so a query that reports no rows still gets
            // metadata; when rows were read, this replaces the instance built above. With no rows,
            // numRows is 0, so every cursor move reports false.
            flatMetadata = new FlattenResultSetMetadata(flatDataSet, cellValueFormat);            
        }
        catch (Exception e) {
            // The printed trace is the only record of the cause, since the SQLException thrown
            // next carries neither message nor cause.
            e.printStackTrace();
            throw new SQLException();
        }
    }   
    
    /**
     * Reruns the stored statement on the open session, or on a new one when close() has cleared
     * it.
     */
    public void executeQuery() throws SQLException {
        executeQuery(queryStatement);
    }    
    
    /**
     * Makes sure a session exists: keeps a current one, else uses the given server or opens a
     * bridge connection from host and port, then creates a session in the default locale. Failures
     * are wrapped in OLAPException with the text from OLAPUtil.getExceptionMessage. With neither a
     * server nor host and port it returns with _session still null.
     */
    protected void establishConnection() throws OLAPException {
        try {      
            // check for a connection first
            if (_session != null)
                return;
                    
            // Bridge connection
            if (_connection == null) {
                // Both a host and a positive port are needed; otherwise no connection is opened
                // and _connection stays null.
                if(host != null && port > 0) {        
                    BridgeServer server =
                        new BridgeServer("f3f46472-1e31-11d5-87c2-00c04f38f9f6",
                                         host, port);
    
                    // The factory is configured for this one server; the returned connection is
                    // kept in connectionHandle so close() can give it back.
                    connectionHandle = ConnectionFactoryManager
                                                .getConnectionFactory(new ManualConnectionFactoryConfiguration(server))
                                                .getConnection(username, password);
                    // getObject returns the remote object, and the CORBA-style helper narrow turns
                    // it into an IMDXServer before any session is created on it.
                    _connection =
                        IMDXServerHelper.narrow(connectionHandle.getObject());
                }
            }
        
            // Reached both when a server was passed in and when one was just opened above.
            if(_connection != null) {          
                Locale locale = Locale.getDefault();
                
                _session = _connection.CreateSession(locale.toString());
            }
        }
        catch (Exception exception)
        {
            throw new OLAPException(exception, OLAPUtil.getExceptionMessage(exception));
        }
        
    }

    /**
     * Clamps currentRow into 0 to numRows + 1 and reports whether it sits on a row. Clamping keeps
     * the cursor one step from the data: with 3 rows, absolute(10) stores 4, so one previous()
     * lands on row 3, and relative(-7) from row 2 stores 0, so one next() lands on row 1.
     */
    private boolean isCurrentRowValid() {
        if (currentRow <= 0)
            currentRow = 0;
        else if (currentRow > numRows)
            currentRow = numRows + 1;

        // With no rows loaded this is false for every position.
        return (currentRow > 0 && numRows > 0 && currentRow <= numRows);
    }

    //*************************************
    // JDBC Interface
    //*************************************

    public boolean isBeforeFirst() throws SQLException {
        // This and the other position tests are false when no rows are loaded, as JDBC asks for an
        // empty result.
        return (numRows>0 && currentRow == 0);
    }

    public boolean isAfterLast() throws SQLException {
        return (numRows>0 && currentRow == numRows + 1);
    }

    public boolean isFirst() throws SQLException {
        return (numRows>0 && currentRow == 1);
    }

    public boolean isLast() throws SQLException {
        return (numRows>0 && currentRow == numRows);
    }

    /**
     * With no rows loaded the cursor is left where it is.
     */
    public void beforeFirst() throws SQLException {
        if (numRows>0)
            currentRow = 0;
    }

    public void afterLast() throws SQLException {
        if (numRows>0)
            currentRow = numRows + 1;
    }

    /**
     * Returns false without moving when no rows are loaded; last() behaves the same way.
     */
    public boolean first() throws SQLException {
        if (numRows>0) {
            currentRow = 1;
            return true;
        }
        else
            return false;
    }

    public boolean last() throws SQLException {
        if (numRows>0) {
            currentRow = numRows;
            return true;
        }
        else
            return false;
    }

    /**
     * With 5 rows it returns 0 before the first row, 3 on row 3, and the stored currentRow of 6
     * after the last row.
     */
    public int getRow() throws SQLException {
        return (numRows>0 && currentRow > 0 ? currentRow : 0);
    }

    /**
     * Negative values count back from numRows. With 5 rows, absolute(-1) sets currentRow to 5, and
     * absolute(-5) sets 1, which is the first row. absolute(0) lands
     * before the first row.
     */
    public boolean absolute(int row) throws SQLException {
        if (row < 0)
            currentRow = numRows + row + 1;
        else
            currentRow = row;

        // Out-of-range targets are clamped by isCurrentRowValid: with 5 rows, absolute(-9)
        // computes -3 and is clamped to 0, and absolute(9) is clamped to 6; both return false.
        return isCurrentRowValid();
    }

    /**
     * Moves from the current position, so relative(0) only re-checks it; with 5 rows, relative(2)
     * from row 4 reaches 6, after the last row, and returns false.
     */
    public boolean relative(int rows) throws SQLException { 
        currentRow += rows;

        return isCurrentRowValid();
    }

    /**
     * From row 1 the cursor moves to 0, before the first row, and returns false; further calls
     * keep it at 0.
     */
    public boolean previous() throws SQLException { 
        currentRow--;

        return isCurrentRowValid();
    }

    /**
     * Fetch direction and fetch size calls all throw SQLException; executeQuery loads every row at
     * once whatever these would say.
     */
    public void setFetchDirection(int direction) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public int getFetchDirection() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void setFetchSize(int rows) throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public int getFetchSize() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * The rows are never re-read from the server after loading, so any scrolling works on the same
     * in-memory values.
     */
    public int getType() throws SQLException {
        return  ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    /**
     * Every update method below throws SQLException, which matches this read-only report.
     */
    public int getConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    /**
     * rowUpdated and rowInserted throw, while rowDeleted returns false because no row can be
     * removed from this result.
     */
    public boolean rowUpdated() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public boolean rowInserted() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public boolean rowDeleted() throws SQLException {
        return false;
    }

    /**
     * Each update by column index throws SQLException; the loaded rows cannot be changed.
     */
    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBoolean(int columnIndex, boolean x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x)
        throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateDate(int columnIndex, java.sql.Date x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateTime(int columnIndex, java.sql.Time x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateTimestamp(int columnIndex, java.sql.Timestamp x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateAsciiStream(int columnIndex,
                                  java.io.InputStream x,
                                  int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBinaryStream(int columnIndex, 
                                   java.io.InputStream x,
                                   int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateCharacterStream(int columnIndex, java.io.Reader x,
                                      int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateObject(int columnIndex, Object x, int scale)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateObject(int columnIndex, Object x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Each update by column name throws as well, without resolving the name through findColumn
     * first.
     */
    public void updateNull(String columnName) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBoolean(String columnName, boolean x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateByte(String columnName, byte x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateShort(String columnName, short x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateInt(String columnName, int x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateLong(String columnName, long x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateFloat(String columnName, float x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateDouble(String columnName, double x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBigDecimal(String columnName, BigDecimal x)
        throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateString(String columnName, String x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBytes(String columnName, byte[] x) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateDate(String columnName, java.sql.Date x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateTime(String columnName, java.sql.Time x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateTimestamp(String columnName, java.sql.Timestamp x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateAsciiStream(String columnName, 
                                  java.io.InputStream x,
                                  int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBinaryStream(String columnName, 
                                   java.io.InputStream x,
                                   int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateCharacterStream(String columnName,
                                      java.io.Reader reader,
                                      int length) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateObject(String columnName, Object x,
                             int scale) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateObject(String columnName, Object x)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * insertRow, updateRow and deleteRow throw too, so nothing is ever written back to the server.
     */
    public void insertRow() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateRow() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void deleteRow() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Does nothing and does not throw; the loaded rows are never reloaded from the server.
     */
    public void refreshRow() throws SQLException { 
        return;
    }

    public void cancelRowUpdates() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void moveToInsertRow() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Throws like moveToInsertRow, since there is no insert row to come back from.
     */
    public void moveToCurrentRow() throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * No Statement object produced this result set, so null is returned.
     */
    public Statement getStatement() throws SQLException {
        return null;
    }

    /**
     * The type map is ignored; off a row this returns null instead of reading the list.
     */
    public Object getObject(int i, Map map) throws SQLException {
        return (isCurrentRowValid() 
                ? ((Row)rowsList.get(currentRow-1)).getValues(i,1)[0]
                : null);
    }

    /**
     * Ref, Blob, Clob and Array reads by column index all throw SQLException.
     */
    public Ref getRef(int i) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Blob getBlob(int i) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Clob getClob(int i) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Array getArray(int i) throws SQLException  { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Resolves the name with findColumn, ignores the map and reads through getObject(int).
     */
    public Object getObject(String colName, Map map) throws SQLException  {
        return getObject(findColumn(colName));
    }

    /**
     * Ref, Blob, Clob and Array reads by column name throw as well.
     */
    public Ref getRef(String colName) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Blob getBlob(String colName) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Clob getClob(String colName) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Array getArray(String colName) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Date, time and timestamp reads throw with or without a Calendar, by index or by name.
     */
    public java.sql.Date getDate(int i, java.util.Calendar cal)
        throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Date getDate(String colName, java.util.Calendar cal)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Time getTime(int i, java.util.Calendar cal)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Time getTime(String colName, java.util.Calendar cal)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Timestamp getTimestamp(int i, java.util.Calendar cal)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Timestamp getTimestamp(String colName, java.util.Calendar cal)
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }
        
    /**
     * URL reads throw by index and by name.
     */
    public URL getURL(int i) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public URL getURL(String colName) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Updates of Ref, Blob, Clob and Array values throw like every other update.
     */
    public void updateRef(int i, Ref x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateRef(String colName, Ref x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBlob(int i, Blob x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateBlob(String colName, Blob x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateClob(int i, Clob x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateClob(String colName, Clob x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateArray(int i, Array x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public void updateArray(String colName, Array x) throws SQLException  {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    // JDBC Interface - moving data using cursor

    public boolean next() throws SQLException { 
        // After a query the cursor is at 0, so the first call moves to row 1. Past the end,
        // currentRow is held at numRows + 1, so repeated calls keep returning false without the
        // counter growing.
        currentRow++;
        return isCurrentRowValid();
    }

    //***********************************************
    // JDBC Interface - close
    //***********************************************
    
    /**
     * The rows stay readable. The session is closed only when this object created it, and a
     * connection opened from host and port goes back to its factory. A session passed in by the
     * caller stays open. Errors while closing the session are ignored.
     */
    public void close() throws SQLException {
        try {
            // Clearing _session lets a later executeQuery open a new session through
            // establishConnection.
            if (_connection != null && _session != null) {
                _session.Close();
                _session = null;
            }
        } catch (Exception e) {
        }
        // Only a connection opened by establishConnection has a handle; clearing _connection with
        // it makes the next query open a fresh bridge connection.
        if (connectionHandle != null) {
            connectionHandle.close();
            connectionHandle = null;
            _connection = null;
        }
    }

    // Contains last read value.  Doesn't apply for this object.
    public boolean wasNull()	throws SQLException {    
        // Returns false for every read; cells without a value hold NaN or an empty string in raw
        // form, as set in executeQuery.
        return false;
    }

    //**************************************
    //* JDBC Interface - getXXX(int column)
    //**************************************

    public String getString(int column) throws SQLException {
        String retVal=null;
        
        // Uses the same check as the cursor moves, which also clamps an out-of-range position.
        if (isCurrentRowValid()) {
            Row row = (Row)rowsList.get(currentRow-1);

            // Formats that carry formatted strings read them; the raw-only formats return the raw
            // value's toString(). Off a row, null is returned.
            if (cellValueFormat == FlattenResultSet.FORMAT_FORMATTED ||
                cellValueFormat == FlattenResultSet.FORMAT_RAWANDFORMATTED ||
                cellValueFormat == FlattenResultSet.FORMAT_FORMATTEDNOEMPTY ||
                cellValueFormat == FlattenResultSet.FORMAT_RAWANDFORMATTEDNOEMPTY) {
                retVal = (row.getFormattedValues(column,1))[0];
            } else {
               // For the raw-only formats the stored object's toString is returned, so a Double
               // 2.5 gives "2.5" and an Integer 7 gives "7".
               retVal = (row.getValues(column,1))[0].toString();
            }
        } 
        
        return retVal;
    }

    /**
     * Boolean, byte and short reads throw; of the numeric getters only int, long and double are
     * served.
     */
    public boolean getBoolean(int column)	
        throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public byte getByte(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public short getShort(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Casts the raw value to Integer, so the cell must come from the integer sequence and the
     * format must keep raw values; off a row it returns 0.
     */
    public int getInt(int column)	throws SQLException {
        return isCurrentRowValid() 
               ? ((Integer)((Row)rowsList.get(currentRow-1)).getValues(column,1)[0]).intValue() 
               : 0;
   }

    /**
     * Same Integer cast as getInt, widened to long; 0L off a row.
     */
    public long getLong(int column) throws SQLException {
        return isCurrentRowValid() 
               ? ((Integer)((Row)rowsList.get(currentRow-1)).getValues(column,1)[0]).longValue() 
               : 0L;
    }

    /**
     * Float reads throw even for DOUBLE cells; getDouble reads those.
     */
    public float getFloat(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Expects a Double raw value, which includes the NaN placeholder, so an empty DOUBLE cell
     * reads as NaN; off a row it returns 0.0.
     */
    public double getDouble(int column) throws SQLException {
        return isCurrentRowValid() 
                ? ((Double)((Row)rowsList.get(currentRow-1)).getValues(column,1)[0]).doubleValue()
                : 0.0D;
    }

    /**
     * BigDecimal reads throw; numeric cells are read through getInt, getLong or getDouble.
     */
    public BigDecimal getBigDecimal(int column, int scale) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Byte array, date, time, timestamp and stream reads by index all throw SQLException.
     */
    public byte[] getBytes(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Date getDate(int column) throws SQLException {	
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Time	getTime(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Timestamp getTimestamp(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getAsciiStream(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getUnicodeStream(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getBinaryStream(int column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    //*****************************************
    //* JDBC Interface - getXXX(String column)
    //*****************************************	

    public String getString(String column) throws SQLException {	
        // The name is resolved through findColumn on the metadata of the last query, then read as
        // by index.
        return getString(findColumn(column));
    }

    /**
     * Boolean, byte and short reads by name throw, as by index.
     */
    public boolean getBoolean(String column)	throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public byte getByte(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
     }

    public short getShort(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    /**
     * Name lookups for int, long and double delegate to the index getters, so the same casts and
     * off-row results apply.
     */
    public int getInt(String column) throws SQLException {
        return getInt(findColumn(column));
    }

    public long getLong(String column) throws SQLException {
        return getLong(findColumn(column));
    }

    /**
     * Float, BigDecimal, byte array, date, time, timestamp and stream reads by name throw, as by
     * index.
     */
    public float getFloat(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public double getDouble(String column) throws SQLException {
        return getDouble(findColumn(column));
    }

    public BigDecimal getBigDecimal(String column, int scale) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public byte[] getBytes(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Date getDate(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Time	getTime(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.sql.Timestamp getTimestamp(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getAsciiStream(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getUnicodeStream(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public java.io.InputStream getBinaryStream(String column) throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    //====================================================================
    // Advanced features:

    // Warnings don't apply for this implementation of result set
    public SQLWarning getWarnings() throws SQLException {
        // Throws rather than returning null, so code that polls warnings must catch SQLException;
        // clearWarnings does the same.
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    // Warnings don't apply for this implementation of result set
    public void clearWarnings() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    // JSAS Result set does not correspond to a database cursor
    // cursor name is not supported
    public String getCursorName() throws SQLException {
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    // Returns metadata describing the structure and characteristics
    // of an OLAP result set
    public ResultSetMetaData getMetaData() throws SQLException {
        // Null until a query has run; after each executeQuery it describes that query's flat data
        // set.
        return flatMetadata;
    }

    /*===========================================================
       Returns polymorphic object contained in the cell    
       if the column contains a double, a double-typed object
           is returned.  If the column contains a string,  
           a String object is returned.
    ============================================================*/
    public Object getObject(int column) throws SQLException {
        // Reads the Row at currentRow - 1 directly, without isCurrentRowValid, so the cursor must
        // be on a row; the value's class follows the cell's data type.
        return ((Row)rowsList.get(currentRow-1)).getValues(column,1)[0];
    }

    public Object getObject(String column) throws SQLException {
        // Resolves the name first, then reads the current row as getObject(int) does.
        int colNo = findColumn(column);
        return ((Row)rowsList.get(currentRow-1)).getValues(colNo,1)[0];
    }

    //===============================================================
    // Looks up the column index by name in the metadata.
    //===============================================================
    public int findColumn(String column) throws SQLException {
        // Both places in executeQuery that set flatMetadata build a FlattenResultSetMetadata,
        // which this cast relies on; the index comes from its getColumnIndex.
        return ((FlattenResultSetMetadata)flatMetadata).getColumnIndex(column);
    }

    /**
     * Character stream and BigDecimal reads throw by index and by name.
     */
    public Reader getCharacterStream(int columnIndex)  throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public Reader getCharacterStream(String columnName)  throws SQLException { 
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }
    
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {  
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    public BigDecimal getBigDecimal(String columnName) throws SQLException {  
        throw new SQLException(RB
                                   .getStringResource(RB_KEY,
                                                      "methodNotSupported.ex.txt"));
    }

    // JDBC 4 methods. The result set is read-only and its rows stay readable after close(), so it
    // never reports itself closed; national character values are read as plain strings.
    private SQLException notSupported() {
        // Builds the same message the methods above create inline, for the JDBC 4 methods to
        // throw.
        return new SQLException(RB.getStringResource(RB_KEY, "methodNotSupported.ex.txt"));
    }

    public int getHoldability() throws SQLException {
        // Rows are held in memory, apart from any transaction, so commits leave them readable.
        return HOLD_CURSORS_OVER_COMMIT;
    }

    public boolean isClosed() throws SQLException {
        return false;
    }

    public String getNString(int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    public String getNString(String columnLabel) throws SQLException {
        return getString(columnLabel);
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        // Class.cast throws ClassCastException when the stored value is not of the asked type, for
        // example when Integer.class is asked for a Double cell.
        return type.cast(getObject(columnIndex));
    }

    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return type.cast(getObject(columnLabel));
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; any interface it does not implement gets the
        // unsupported-method exception.
        if (iface.isInstance(this)) return iface.cast(this);
        throw notSupported();
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Agrees with unwrap: true exactly when unwrap would return this object.
        return iface.isInstance(this);
    }

    public java.sql.RowId getRowId(int columnIndex) throws SQLException {
        // RowId reads and updates throw; the flat result has no row identifiers to return.
        throw notSupported();
    }

    public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException {
        throw notSupported();
    }

    /**
     * National-character and NClob updates throw like every other update.
     */
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw notSupported();
    }

    public void updateNClob(int columnIndex, java.sql.NClob nClob) throws SQLException {
        throw notSupported();
    }

    public java.sql.NClob getNClob(int columnIndex) throws SQLException {
        throw notSupported();
    }

    /**
     * SQLXML reads and writes throw by index and by name.
     */
    public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw notSupported();
    }

    public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws SQLException {
        throw notSupported();
    }

    /**
     * National-character stream reads throw, though getNString still returns the cell as a string.
     */
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw notSupported();
    }

    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw notSupported();
    }

    /**
     * The stream updates that take a long length throw like their int-length forms above.
     */
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
        throw notSupported();
    }

    public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
        throw notSupported();
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw notSupported();
    }

    /**
     * Blob, Clob and NClob updates from streams or readers throw whether or not a length is given.
     */
    public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws SQLException {
        throw notSupported();
    }

    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw notSupported();
    }

    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw notSupported();
    }

    /**
     * The length-less stream updates throw too.
     */
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw notSupported();
    }

    public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException {
        throw notSupported();
    }

    public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException {
        throw notSupported();
    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw notSupported();
    }

    public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws SQLException {
        throw notSupported();
    }

    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw notSupported();
    }

    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw notSupported();
    }

    /**
     * The name-based JDBC 4 methods below throw without resolving the name, mirroring their
     * index-based forms.
     */
    public java.sql.RowId getRowId(String columnLabel) throws SQLException {
        throw notSupported();
    }

    public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException {
        throw notSupported();
    }

    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw notSupported();
    }

    public void updateNClob(String columnLabel, java.sql.NClob nClob) throws SQLException {
        throw notSupported();
    }

    /**
     * NClob reads by name throw, as by index.
     */
    public java.sql.NClob getNClob(String columnLabel) throws SQLException {
        throw notSupported();
    }

    public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw notSupported();
    }

    public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws SQLException {
        throw notSupported();
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw notSupported();
    }

    public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw notSupported();
    }

    /**
     * Stream updates by name with a long length throw like the index forms.
     */
    public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
        throw notSupported();
    }

    public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
        throw notSupported();
    }

    public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw notSupported();
    }

    public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws SQLException {
        throw notSupported();
    }

    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw notSupported();
    }

    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw notSupported();
    }

    /**
     * Length-less stream updates by name throw as well.
     */
    public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw notSupported();
    }

    public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException {
        throw notSupported();
    }

    public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException {
        throw notSupported();
    }

    public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw notSupported();
    }

    public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws SQLException {
        throw notSupported();
    }

    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        throw notSupported();
    }

    /**
     * The last of the name-based update forms throws like all the others, so no update path
     * reaches the loaded rows.
     */
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw notSupported();
    }
}
