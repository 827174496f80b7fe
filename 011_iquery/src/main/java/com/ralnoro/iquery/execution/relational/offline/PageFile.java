/*
 * Caches a query's rows in a temporary file one file block at a time and serves them one memory
 * block at a time, so only a slice of a large result is held in memory. initialize must run first:
 * it records the column metadata, the file support and a buffer of memory-block rows by column
 * count. getFirstDataBlock reads from the caller's result set; later, position maps a row to file
 * and memory block numbers, reruns the cloned business query when the file block changes, and
 * loads the matching buffer. getValue and wasNull read cells from that buffer and share the last
 * column read.
 */
package com.ralnoro.iquery.execution.relational.offline;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.OfflineResultSetConfiguration;
import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.CloneDataSelectionFactory;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageFile {
    /**
     * Taken from the page file's own policy, so block sizes come from the policy given to the
     * constructor.
     */
    private OfflineResultSetConfiguration _offlineResultSetConfiguration;
    private RetrievalPolicy               _retrievalPolicy;
    public final static int LOADOK = 1;
    public final static int MEMORYUPDATENEEDED = 2;

    private PhysicalFileSupport _physicalFileSupport = null;


    private ResultSetMetaDataCache _metaData = null;
    private File _physicalFile = null;
    /**
     * Count of rows already consumed from the source; 200 means the next block begins at row 201.
     */
    private int _currentRow = 0;
    private boolean _hasMoreData = false;
    private MemoryBuffer _currentMemoryBuffer = null;
    /**
     * -1 until the first block is read, so any block request before then triggers a load.
     */
    private int _currentFileBlockIndex = -1;
    private int _currentMemoryBlockIndex = 0;
    private BusinessQuery _businessQuery = null;
    /**
     * -1 while the total is unknown; set when a read reaches the end or calcLastRow counts the
     * rows.
     */
    private long _lastRow = -1;
    private int _position = -1;
    private int _resultSetType = 0;
    /**
     * Column of the last getValue call; wasNull reads this column's null flag.
     */
    private int _lastAccessedColumnIndex = 0;

    /**
	 * Creates a page file backed by the given file, using a copy of the given policy.
	 *
	 * @param pFile
	 * @param rp
	 */
    public PageFile(File pFile, RetrievalPolicy rp) {

        super();
        setPhysicalFile(pFile);
        setRetrievalPolicy(rp);

    }
	/**
	 * Performs initialization on the PageFIle, creates the file buffer and
	 * meta data cache.
	 * <BR>PRECONDITION:  The connection is established, and the underlying ResultSet is valid.
	 */
    public void initialize(ResultSet src) throws IOException, SQLException {
        // Metadata is stored first because the buffer below is sized by its column count.
        storeMetaData(src);
        _hasMoreData = true;

        _physicalFileSupport = new PhysicalFileSupport( _physicalFile );

        _currentMemoryBuffer = new MemoryBuffer( _offlineResultSetConfiguration.getMemoryBlockSize(), _metaData.getColumnCount());
        _resultSetType = src.getType();
    }

    public boolean hasMoreDataBlocks() {
        return _hasMoreData;
    }

    public File getPhysicalFile() {
        return _physicalFile;
    }

    public void setPhysicalFile(File file) {
        _physicalFile = file;
    }

    public int getMemoryBlockCount() {
        return _physicalFileSupport.getMemoryBufferCount();
    }

    /**
	 * Stores the metadata
	 */
    private void storeMetaData(ResultSet src) throws SQLException {
        ResultSetMetaData metaData = src.getMetaData();
        _metaData = new ResultSetMetaDataCache();
        _metaData.populate(metaData);
    }
    /** Closes the physical file.
	 *
	 */
    public void close() throws IOException {
        _physicalFileSupport.close();
    }

    public ResultSetMetaDataCache getMetaData() {
        return _metaData;
    }

    /**
	 * @param cachedRow
	 * @return says whether the movement was successful or not
	 */
    public boolean position(int cachedRow)
    throws ExecutionException, IntelligentQueryException, SQLException, IOException, ClassNotFoundException {
        int row = cachedRow;
        // A negative row counts back from the end, so the total is fetched once if unknown; with
        // 250 rows, -1 becomes 250 and -3 becomes 248.
        if (row < 0 && _lastRow < 0) {
            calcLastRow(row);
        }
        // if the last row is found and position is before a front, rationalize the position
        if (_lastRow > 0 && row < 0) {
            // + 1 because -1 zero based and -1 on a 0-based list

            row = (int) _lastRow- (row * -1) + 1;
        }

        boolean result = false;

        // A row past a known end with nothing left to read fails without touching the file.
        if ((_lastRow > 0 && row > _lastRow) && (!hasMoreDataBlocks())) {
            result = false;
        } else {
            // With file blocks of 100 and memory blocks of 20, row 150 gives file block 1 and
            // memory block 2: rows 101 to 200 are loaded if needed, then the buffer of rows 141 to
            // 160 becomes current.
            int fileBlockIndex = IndexCalculator.getFileBlockIndex(row, _offlineResultSetConfiguration.getFileBlockSize());

            int memoryBlockIndex = IndexCalculator.getMemoryBlockIndex( row, _offlineResultSetConfiguration.getMemoryBlockSize(), _offlineResultSetConfiguration.getFileBlockSize());
            result = getDataBlock(fileBlockIndex);
            if (result) {
                getMemoryBlock(memoryBlockIndex);
            }
            // if the position is greater than the last row
            // return false
            if (_lastRow != -1 && row > _lastRow) {
                result = false;
            }
        }
        // The position is also recorded after a failure once all data is read, so a move past the
        // end still stores the requested row.
        if (result || !_hasMoreData)
            _position = row;

        return result;

    }

    /**
	 * @param row
	 * @throws IntelligentQueryException 
	 * @throws ExecutionException 
	 * @throws SQLException 
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 */
    private void calcLastRow(int row)
    throws IntelligentQueryException, ExecutionException, SQLException, IOException, ClassNotFoundException {
        ResultSetInterface rsi = null;
        if (_businessQuery != null) {
            rsi = executeQuery();
        }

        if (rsi != null) {
            try {
                ResultSet rs = (ResultSet) rsi.getResultSet();
                // The count is the row number of the final row, which needs a scrollable set.
                rs.last();

                // call getString so the underlying resultSet will load row data from the server
                // this is so, getRow will return the correct value.
                rs.getString(1);
                _lastRow = rs.getRow();

                // Moves the read cursor to the start of the last block: 250 rows with blocks of
                // 100 gives 250 / 100 = 2, times 100 = 200.
                _currentRow = (int) (_lastRow / _offlineResultSetConfiguration.getFileBlockSize()) * _offlineResultSetConfiguration.getFileBlockSize();
            } finally {
                rsi.close();

            }
        }

    }

    /**
	 * @param firstRow
	 * @param column
	 */
    public Object getValue(int firstRow, int column) {
        // getValue loads no blocks, so position must already have made this row's buffer current.
        int index = IndexCalculator.getMemoryBufferIndex(firstRow, _offlineResultSetConfiguration.getMemoryBlockSize(),
        _offlineResultSetConfiguration.getFileBlockSize());
        _lastAccessedColumnIndex = column;
        return _currentMemoryBuffer.getData()[index - 1][column - 1];

    }

    /**
	 * @param src
	 */
    public void getFirstDataBlock(ResultSet src)
    throws SQLException, IOException, ClassNotFoundException {

        // Reading starts before the first row; the file block index becomes 0 only if a row was
        // read.
        _currentRow = 0;
        if (getDataBlock(src)) {
            _currentFileBlockIndex = 0;
        }

    }

    /**
	 * @param src
	 */
    public void getNextDataBlock(ResultSet src)
    throws SQLException, IOException, ClassNotFoundException {

        // Computed before the read advances _currentRow: after a first block of 100 rows,
        // _currentRow is 100 and this is block 1.
        int blockIndex = _currentRow / _offlineResultSetConfiguration.getFileBlockSize();
        if (getDataBlock(src)) {
            _currentFileBlockIndex = blockIndex;
        }

    }

    /**
	 * @param blockNumber
	 * @throws IntelligentQueryException 
	 * @throws SQLException 
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 * @throws ExecutionException 
	 */
    private boolean getDataBlock(int blockNumber)
    throws IntelligentQueryException, SQLException, IOException, ClassNotFoundException, ExecutionException {

        boolean result = true;
        // A block already in the file is reused without rerunning the query.
        if (blockNumber != _currentFileBlockIndex) {
            ResultSetInterface rsi = null;
            if (_businessQuery != null) {
                rsi = executeQuery();
            }
            // Restored below so a failed read with data still outstanding leaves the cursor where
            // it was.
            int tmpCurrentRow = _currentRow;
            if (rsi != null) {
                try {

                    ResultSet rs = (ResultSet) rsi.getResultSet();

                    // Block 2 with size 100 sets 200; the read then moves to row 200 and starts at
                    // 201.
                    _currentRow = blockNumber * _offlineResultSetConfiguration.getFileBlockSize();
                    result = getDataBlock(rs);

                } finally {
                    rsi.close();
                }
            }

            if (result) {
                _currentFileBlockIndex = blockNumber;
            } else if (_hasMoreData) {
                _currentRow = tmpCurrentRow;

            }

        }

        return result;
    }
    /**
     * @throws DataRetrievalException
     * @throws ExecutionException
     */
    private ResultSetInterface executeQuery() throws DataRetrievalException, ExecutionException {
        QueryConnector connector = new QueryConnector();
        List queryList = new ArrayList();
        queryList.add(_businessQuery);
        Map resultSetMap = connector.retrieveQueryResultMap(queryList, getRetrievalPolicy());
        return (ResultSetInterface) resultSetMap.get(_businessQuery.getID());
    }

    /**
	 * @param src
	 */
    private boolean getDataBlock(ResultSet src)
    throws SQLException, IOException, ClassNotFoundException {

        boolean result = true;
        // Row 0 has no absolute position, so beforeFirst is used; otherwise absolute lands on the
        // previous block's last row and next yields the first wanted row. If absolute fails,
        // nothing is read or cleared.
        if (_currentRow == 0)
            src.beforeFirst();
        else {
            result = src.absolute(_currentRow);
        }
        if (result) {
            // The file holds one file block at a time, so the previous block's buffers are
            // discarded.
            _physicalFileSupport.clear();


            // row runs one ahead of the rows read; memoryRow counts rows in the buffer being
            // filled.
            int row = 1;
            int memoryRow = 0;
            result = false;
            while (src.next()) {
                result = true;
                Object cellValue = null;
                memoryRow++;
                for (int col = 1; col <= _metaData.getColumnCount(); col++) {
                    // VARCHAR and DOUBLE use typed getters, DOUBLE boxed; every other type comes
                    // from getObject.
                    switch (_metaData.getColumnType(col)) {
                        case Types.VARCHAR :
                            cellValue = src.getString(col);
                            break;
                        case Types.DOUBLE :
                            cellValue = new Double(src.getDouble(col));
                            break;
                        default :
                            cellValue = src.getObject(col);
                    }

                    // wasNull follows the getter for this column, as JDBC reports on the last
                    // value fetched.
                    _currentMemoryBuffer.setValue(memoryRow, col, cellValue, src.wasNull());

                }

                _currentMemoryBuffer.setLastRow(memoryRow);

                // A full buffer is flushed and reset, and memoryRow restarts at 0 so the same rows
                // are not written again below.
                if (memoryRow == _offlineResultSetConfiguration.getMemoryBlockSize()) {
                    _physicalFileSupport.writeMemoryBuffer(_currentMemoryBuffer);
                    _currentMemoryBuffer.reset();

                    memoryRow = 0;
                }
                row++;
                // Ends after one file block: with size 100 the loop stops once row reaches 101.
                if (row > _offlineResultSetConfiguration.getFileBlockSize())
                    break;
            }

            // Adds the rows just read, e.g. 100 for a full block or 37 for a final partial one.
            _currentRow += row -1;

            // A partly filled last buffer is written too; its _lastRow marks how many rows are
            // valid.
            if (memoryRow > 0) {

                _physicalFileSupport.writeMemoryBuffer(_currentMemoryBuffer);

            }

            // One more next decides whether rows remain past this block; if none do, the total is
            // now known.
            _hasMoreData = src.next();
            if (!_hasMoreData) {

                _lastRow = _currentRow;
            }
            _currentMemoryBlockIndex = 0;

            // Buffer 0 of the new block is read back from the file, so the current buffer matches
            // the block's first rows.
            _currentMemoryBuffer = getMemoryBlock(_currentMemoryBlockIndex);

        }

        // Closed on every path, including when absolute fails.
        src.close();

        return result;
    }

    /**
	 * @param memoryBlockNumber
	 */
    public MemoryBuffer getMemoryBlock(int memoryBlockNumber) throws IOException, ClassNotFoundException {
        // An out-of-range number keeps the current buffer and sets the memory block index to -1.
        if (memoryBlockNumber < _physicalFileSupport.getMemoryBufferCount()) {
            _currentMemoryBuffer = _physicalFileSupport.readMemoryBuffer(memoryBlockNumber);
            _currentMemoryBlockIndex = memoryBlockNumber;
        } else {
            _currentMemoryBlockIndex = -1;
        }
        return _currentMemoryBuffer;

    }

    public BusinessQuery getBusinessQuery() {
        return _businessQuery;
    }

    /**
	 * @param query
	 */
    public void setBusinessQuery(BusinessQuery query) throws GenerationException {
        // null fails this test too, so a query is required.
        if (!(query instanceof DataSelection))
            throw new java.lang.IllegalArgumentException(IQDataServicesResourceBundle.getStringResource("PageFile.setBusinessQuery.IllegalArgument.txt"));

        DataSelection ds = (DataSelection) query;

        // Old clones of this selection are removed before the new clone is stored; every rerun
        // uses the clone.
        CloneDataSelectionFactory.removeOldClonesOfRelational(ds);

        _businessQuery = CloneDataSelectionFactory.createCloneDataSelection(ds);
    }

    public long getLastRow() {
        return _lastRow;
    }

    /**
	 * @param l
	 */
    public void setLastRow(long l) {
        _lastRow = l;
    }

    public int getPosition() {
        return _position;
    }

    /**
	 * @param i
	 */
    public void setPosition(int i) {
        _position = i;
    }

    public int getResultSetType() {
        return _resultSetType;
    }

    /**
	 * @param i
	 */
    public void setResultSetType(int i) {
        _resultSetType = i;
    }

    /**
	 * @param currentRow
	 */
    public boolean wasNull(int currentRow) {

        // Relies on the column remembered by getValue, so it must follow a getValue on the same
        // row.
        int index = IndexCalculator.getMemoryBufferIndex(currentRow, _offlineResultSetConfiguration.getMemoryBlockSize(),
        _offlineResultSetConfiguration.getFileBlockSize());
        return _currentMemoryBuffer.getNulls()[index-1][_lastAccessedColumnIndex-1];
    }
    private void setRetrievalPolicy(RetrievalPolicy retrievalPolicy) {
        // Builds a new policy from the given one, turns offline result sets off so reruns do not
        // request another page file, and sets connection lifetime and policy value to 0.
        _retrievalPolicy = new RetrievalPolicy(retrievalPolicy);
        _offlineResultSetConfiguration = _retrievalPolicy.getOfflineResultSetConfiguration();
        _offlineResultSetConfiguration.setOfflineResultSetsEnabled(false);
        _retrievalPolicy.getConnectionConfiguration().setConnectionLifetime(0);
        _retrievalPolicy.setPolicyValue(0);
    }

    private RetrievalPolicy getRetrievalPolicy() {
        return _retrievalPolicy;
    }

}
