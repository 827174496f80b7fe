package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.IMDDataSet;
import com.ralnoro.models.CacheException;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.ResultSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;

/**
 *
 * An <code>com.ralnoro.storage.olap.ResultSet</code> is the result set returned
 * by the SAS OLAP Server in response to the query submitted to it.
 * An object of this class provides methods to access the data returned by
 * the OLAP Server. An object of this class is always bound to a session
 * on the server.
 *
*/
// Concrete Class
public class ResultSet implements ResultSetInterface {

    /**
     * A String that has the query statement associated
     * with this <code>ResultSet </code> object.
     */
    protected String queryStatement;

    /**
     * A <code>com.ralnoro.storage.olap.ResultSetMetadata</code> object that
     * has the metadata associated with this <code>ResultSet</code> object.
     */
    protected ResultSetMetadataInterface resultSetMetadata;


    /**
     * Shared with the owning OLAPDataSet and flushed when that data set runs a new query.
     */
    protected DataCache cache;

    /**
     * The multidimensional cell data set from IOM associated
     * with this <code>ResultSet</code> object.
     */
    protected IMDDataSet _mdDataSet;

    /**
     * -1 means the count is not yet known. It is set through setCellCount.
     */
    protected long cellCount;

    /***************************************************************************************************
     *                                                                                                                                                        *
     *                                                * C O N S T R U C T O R S                      *
     *
        Contructors to be used internally by the SAS OLAP server provider.
        These constructors should NOT be used directly by OLAP users.
        Data members of the class should be set explicitly by the users
        using the methods provided.                                                       *
     ***************************************************************************************************/

    /**
     *
     * Internal contructor used by the SAS OLAP server provider.
     * This constructor should NOT be used directly by OLAP users.
     */
    public ResultSet() throws OLAPException
    {
        // invoke the contructor with 3 args and set all data members to null
        this( null, null, null );
    }

    /**
     *
     * Internal contructor used by the SAS OLAP server provider.
     * This constructor should NOT be used directly by OLAP users.
     *
     * @param cache data cache
     * @param queryStatement Query statement
     * @param mdDataSet Multidimensional (MD) cell data space from IOM.
     */
    public ResultSet( DataCache cache,
                                 String queryStatement, IMDDataSet mdDataSet ) throws OLAPException
    {

        this.cache = cache;
        this.queryStatement = queryStatement;
        this._mdDataSet = mdDataSet;
        this.resultSetMetadata = new ResultSetMetadata( cache, this);
        this.cellCount = -1;

    }

    /***************************************************************************************************
     *                                                                                                                                                        *
     *                                       * M E T H O D S   I M P L E M E N T E D                                *
     *                                                                                                *
     ***************************************************************************************************/

    /**
     * Returns the metdata (<code>com.ralnoro.storage.olap.ResultSetMetadata</code> object)
     * associated with this <code>ResultSet</code> object.
     *
     * @return <code>ResultSetMetadata</code>
     */
    public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException
    {
        return this.resultSetMetadata;
    }

    /**
     * Returns the query statement associated with this <code>ResultSet</code> object.
     *
     * @return query statement
     */
    public String getQueryStatement() throws OLAPException
    {
        return this.queryStatement;
    }

    /**
     * Returns whether this <code>OLAPCellSet</code> is read-only.
     * @return Whether this <code>OLAPCellSet</code> is read only
     */
    public boolean isReadOnly() throws OLAPException
    {
        return true;
    }

    /**
     * Returns an array containing structs of cell structs for the
     * range [start, end].
     *
     * @param start start index
     * @param end end index
     * @return an array of cell structs
     */
    public Object[] getCells( long start, long end ) throws OLAPException
        {

             try {
			// With zero cells, an empty array is returned without touching the cache.
			long cellCount = getCellCount();
			if ( cellCount == 0 ) {
				return new Object[0];
			}
			// An end of -1 means through the last cell, and the range is inclusive. For example,
			// 10 cells give end 9.
			if ( end == -1 ) {
				end = cellCount - 1;
			}
            return this.cache.getUnformattedCellCache().getFromCache(start, end, false);
		} catch(CacheException ce) {
			throw new OLAPException(ce, OLAPUtil.getExceptionMessage( ce ) );
		}

    }

    /**
     * Returns an array containing formatted values for the
     * range [start, end].
     *
     * @param start start index
     * @param end end index
     * @return an array of formatted cell values
     */
    public String[] getFormattedCells( long start, long end ) throws OLAPException {

                  try {
                  if ( getCellCount() == 0 ) {
                             return new String[0];
                  }
                  if ( end == -1 ) {
                             end = getCellCount() - 1;
                  }
                  // The formatted cache holds objects that are cast one by one into a String
                  // array.
                  Object[] array = this.cache.getFormattedCellCache().getFromCache(start, end, false);
                  String reArray[] = new String[array.length];
                  for ( int x = 0; x < array.length; x++ ) {
                             reArray[x] = ( String ) array[x];
                  }
                  return reArray;
            } catch(CacheException ce) {
                  throw new OLAPException(ce, OLAPUtil.getExceptionMessage( ce ) );
            }

    }

    /**
     * Returns the number of cells in this cell set.
     *
     * @return number of cells
     */
    public long getCellCount() throws OLAPException
    {
         // The value returned by the cache is not used here. cellCount changes only through
         // setCellCount.
         if (cellCount == -1)
        {
            this.cache.getCellCount();
        }

        return this.cellCount;

    }
    /**
     * Sets cell values in the range specified by <code>[startCell, endCell]</code>.
     *
     * @param startCell start position
     * @param endCell end position
     * @param cells array of cell values
     */
    public void setCells( long startCell, long endCell, Object[] cells )

    {
        // Result sets are read-only, so writes always throw.
        throw new IllegalStateException( "setCells not supported" );
    }

    /**
     * Sets formatted cell values in the range specified by <code>[startCell, endCell]</code>.
     *
     * @param startCell start position
     * @param endCell end position
     * @param formattedCells array of formatted cell values
     */
    public void setFormattedCells( long startCell, long endCell, String[] formattedCells )
    {
        throw new IllegalStateException( "setFormattedCells not supported" );
    }

    /**
     * Release resources associated with this cell set.
     */
    public void close() throws OLAPException {
        try {
                // Closes the server dataset first, then flushes the cache. Any failure is wrapped
                // in OLAPException.
                this._mdDataSet.Close();
                this.cache.flush();
        } catch (Exception e) {
            throw new OLAPException( e, OLAPUtil.getExceptionMessage( e ) );
        }
    }

    /**
     * For internal use only.
     */
    //	add a hook for subclass access
    void setCellCount(long cellCount)
    {
        this.cellCount = cellCount;
    }

}
