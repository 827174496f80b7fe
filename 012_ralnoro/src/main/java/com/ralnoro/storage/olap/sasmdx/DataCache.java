package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASMDX.CellValueFormat;
import com.ralnoro.iom.SASMDX.DataTypeSeqHolder;
import com.ralnoro.iom.SASMDX.IMDDataSet;
import com.ralnoro.models.BufferHints;
import com.ralnoro.models.CacheException;
import com.ralnoro.models.SparseCache;
import com.ralnoro.models.StaticCacheInterface;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.PerformanceTuning;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Provides cacheing for the cell data of an OLAPDataSet. */
public class DataCache {
    public static final String RB_KEY = "DataCache.";

    private SparseCache unformattedCellCache;
    private SparseCache formattedCellCache;
    private AxisCache[] axisCache;
    protected static HashMap levelMap = new HashMap(6);
    protected static HashMap ancestorInfo = new HashMap(10);
    private OLAPDataSetInterface olapDataSet;
    private IMDDataSet _mdDataSet;
    private int nAxes, contextType;
    private int cellCount;
    private String cubeName;
    private static final int N_PERFORMANCE_AXES = 6;

    protected static final int TUPLE_READ_INITIAL = 0;
    protected static final int TUPLE_READ_COLUMN = 1;
    protected static final int TUPLE_READ_ROW = 2;
    protected static final int TUPLE_READ_OTHER = -1;

    /* performance tuning properties */
    private PerformanceTuning performanceTuning;

    public DataCache(OLAPDataSetInterface olapDataSet, IMDDataSet mdDataSet, PerformanceTuning performanceTuning) throws OLAPException {
        this.olapDataSet = olapDataSet;
        _mdDataSet = mdDataSet;
        setPerformanceTuning(performanceTuning);
        initialize();
    }

    /** Sets the performance tuning options for this object
     * @param performanceTuning A PerformanceTuning object.
     * @throws OLAPException if anything else goes wrong.
    */
    public void setPerformanceTuning(final PerformanceTuning performanceTuning) throws OLAPException {
        try {
        if (performanceTuning != null) {
            this.performanceTuning = performanceTuning;

            // loop through all of the changed axis properties and adjust the cache accordingly
            Iterator axisTypesSet = performanceTuning.getChangedList().entrySet().iterator();
            while (axisTypesSet.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) axisTypesSet.next();
                // Each changed-list entry maps an axis type to its own map of changed property ids
                // and values.
                int axisType = ((Integer) mapEntry.getKey()).intValue();

                // -1 marks a property that was not changed in this entry. cacheKeyUse is never
                // assigned here, so it is always passed as -1.
                int bufferSize = -1;
                int pageCount = -1;
                int pageSize = -1;
                int cacheKeyUse = -1;

                boolean flush = false;    // not supported

                Iterator changedAxisProperties = ((HashMap) mapEntry.getValue()).entrySet().iterator();
                while(changedAxisProperties.hasNext()) {
                    Map.Entry property = (Map.Entry) changedAxisProperties.next();
                    switch (((Integer) property.getKey()).intValue()) {
                        case 101:    // buffer size
                            bufferSize = ((Integer) property.getValue()).intValue();
                            break;
                        case 102:    // page count
                            pageCount = ((Integer) property.getValue()).intValue();
                            // Changing only the page count pairs it with the current page size,
                            // and vice versa, so the product below always uses both.
                            pageSize = performanceTuning.getPageSize(axisType);
                            break;
                        case 103:    // page size
                            pageSize = ((Integer) property.getValue()).intValue();
                            pageCount = performanceTuning.getPageCount(axisType);
                            break;
                        case 104:    // flush
                            flush = ((Boolean) property.getValue()).booleanValue();
                            break;
                    }
                }

                int lookAheadSize = pageCount * pageSize;
                
                // the cell caches use calculated values
                int formattedLookAhead = calculateCellLookAheadSize();
                int formattedbufferSize = bufferSize;
                if (formattedbufferSize == PerformanceTuning.MAX_VALUE) formattedbufferSize = calculateBufferSize();

                // The constructor reaches this before initialize(), so the caches may be created
                // here. That is why olapDataSet must already be set: the look-ahead can populate
                // the axis caches.
                if (unformattedCellCache == null) {
                    unformattedCellCache = new SparseCache(new CellReader(false), null, formattedbufferSize, formattedLookAhead);
                } else {
                    unformattedCellCache.configureCache(formattedbufferSize, formattedLookAhead, -1, -1, cacheKeyUse);
                }

                if (formattedCellCache == null) {
                    formattedCellCache = new SparseCache(new CellReader(true), null, formattedbufferSize, formattedLookAhead);
                } else {
                    formattedCellCache.configureCache(formattedbufferSize, formattedLookAhead, -1, -1, cacheKeyUse);
                }

                // configure axis caches
                int size = bufferSize;
                int ps = pageSize;
                int pc = pageCount;

                // The returned array is every axis cache, with the slicer last.
                AxisCache ac[] = getAxisCache(0, -1);
                int i;
                // An axis is matched either when the masked type equals it exactly or when its bit
                // is set. One entry can therefore configure several axes.
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.ROWS_AXIS_TYPE
                    || (axisType & PerformanceTuning.ROWS_AXIS_TYPE) != 0) {
                    i = 1;
                    if (i < ac.length) {
                        // A MAX_VALUE buffer size is resolved from each matched axis's own tuple
                        // count.
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.COLUMNS_AXIS_TYPE
                        || (axisType & PerformanceTuning.COLUMNS_AXIS_TYPE) != 0) {
                    i = 0;
                    if (i < ac.length) {
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.PAGES_AXIS_TYPE
                        || (axisType & PerformanceTuning.PAGES_AXIS_TYPE) != 0) {
                    i = 2;
                    if (i < ac.length) {
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.SECTIONS_AXIS_TYPE
                        || (axisType & PerformanceTuning.SECTIONS_AXIS_TYPE) != 0) {
                    i = 3;
                    if (i < ac.length) {
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.CHAPTERS_AXIS_TYPE
                        || (axisType & PerformanceTuning.CHAPTERS_AXIS_TYPE) != 0) {
                    i = 4;
                    if (i < ac.length) {
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }
                if ((axisType & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.SLICERS_AXIS_TYPE
                        || (axisType & PerformanceTuning.SLICERS_AXIS_TYPE) != 0) {
                    // The slicer is always the last axis cache, however many axes precede it.
                    i = ac.length - 1;
                    if (i < ac.length) {
                        size = (bufferSize == PerformanceTuning.MAX_VALUE) ? ac[i].getAxis().getTupleCount() : bufferSize;
                        if (ps == PerformanceTuning.MAX_VALUE || pc == PerformanceTuning.MAX_VALUE) lookAheadSize = ac[i].getAxis().getTupleCount();
                        ac[i].getTupleCache().configureCache(size, lookAheadSize, -1, -1, cacheKeyUse);
                    }
                }

            }
        } else {
            // A null argument installs default tuning and leaves the existing caches untouched.
            this.performanceTuning = new PerformanceTuning();
        }
        } catch (CacheException e) {
            throw new OLAPException(OLAPUtil.getExceptionMessage(e));
        }
        return;
    }

    /** Gets the performance tuning options for this object
     *  @return A PerformanceTuning object.
    */
    public PerformanceTuning getPerformanceTuning() {
        if (this.performanceTuning == null) {
            this.performanceTuning = new PerformanceTuning();
        }
        return performanceTuning;
    }

	/** Gets the query statement for this object.
	 *  @return  Returns the query statement for this object.
	 */
    public String getQueryStatement() throws OLAPException {
        return olapDataSet.getQueryStatement();
    }

    /** Sets the cube name hint.  This function is intended for internal package use only.
        @param name the name of the cube or empty string if unknown */
    public void setCubeNameHint(String name) {
        if (olapDataSet instanceof OLAPDataSetInterface) {
            ((OLAPDataSet)olapDataSet).setCubeNameHint(name);
        }
    }

    /** Gets the cube name hint.  This function is intended for internal package use only.
        @return the name of the cube */
    public String getCubeNameHint() {
        return olapDataSet instanceof OLAPDataSet ? ((OLAPDataSet)olapDataSet).getCubeNameHint() : null;
    }

    /** Get the cache of the unformatted cells
     * @return  The cell buffer.
     * @throws com.ralnoro.storage.olap.OLAPException if anything goes wrong.
     */
    public SparseCache getUnformattedCellCache() throws OLAPException {
        if (unformattedCellCache == null) {
            int bufferSize = performanceTuning.getBufferSize(PerformanceTuning.CELL_TYPE);
            int pageSize = performanceTuning.getPageSize(PerformanceTuning.CELL_TYPE);
            int pageCount = performanceTuning.getPageCount(PerformanceTuning.CELL_TYPE);
            int lookAheadSize;
            // A page size of -1 falls back to the computed look-ahead. A page count of -1 counts
            // as one page, so page size 20 with page count -1 gives 20.
            if (pageSize == -1) {
                lookAheadSize = calculateCellLookAheadSize();
            } else {
                lookAheadSize = pageSize * (pageCount == -1 ? 1 : pageCount);
            }
            // MAX_VALUE means one buffer slot per cell, which is columns times rows.
            if (bufferSize == PerformanceTuning.MAX_VALUE) bufferSize = calculateBufferSize();
            unformattedCellCache = new SparseCache(new CellReader(false), null, bufferSize, lookAheadSize);
        }
        return unformattedCellCache;
    }

    /** Get the cache of the formatted cells
     * @return  The cell buffer.
     * @throws com.ralnoro.storage.olap.OLAPException if anything goes wrong.
     */
    public SparseCache getFormattedCellCache() throws OLAPException {
        if (formattedCellCache == null) {
            int bufferSize = performanceTuning.getBufferSize(PerformanceTuning.FORMATTED_CELL_TYPE);
            int pageSize = performanceTuning.getPageSize(PerformanceTuning.FORMATTED_CELL_TYPE);
            int pageCount = performanceTuning.getPageCount(PerformanceTuning.FORMATTED_CELL_TYPE);
            int lookAheadSize;
            if (pageSize == -1) {
                lookAheadSize = calculateCellLookAheadSize();
            } else {
                lookAheadSize = pageSize * (pageCount == -1 ? 1 : pageCount);
            }
            if (bufferSize == PerformanceTuning.MAX_VALUE) bufferSize = calculateBufferSize();
           formattedCellCache = new SparseCache(new CellReader(true), null, bufferSize, lookAheadSize);
        }
        return formattedCellCache;
    }

    /** Get a range of axis caches from this data cache.
     * @param firstAxisNumber   An int representing the first axis requested (-1 for the slicer axis).
     * @param lastAxisNumber    An int representing the number of axes requested, or -1 for all remaining axes.
     * @throws com.ralnoro.storage.olap.OLAPException
     * @return  An array of AxisCache objects, or null if the range is invalid.
     */
    public AxisCache[] getAxisCache(int firstAxisNumber, int lastAxisNumber) throws OLAPException {
		if (axisCache == null) {
            populateAxesCache();
        }
        // The second argument is a count of axes, or -1 for all remaining axes. An out-of-range
        // start returns null. With a count, the slicer's own index is out of range, so -1 must be
        // used to get it.
        if (axisCache == null || (lastAxisNumber != -1 && firstAxisNumber >= (axisCache.length-1)) || (lastAxisNumber == -1 && firstAxisNumber >= axisCache.length) ) {
            return null;
        }
        // -1 selects the slicer, which is the last axis cache.
        if (firstAxisNumber == -1) firstAxisNumber = axisCache.length - 1;
        // With three axes (columns, rows, slicer), (0, -1) returns all three and (-1, 1) returns
        // only the slicer.
        int last = lastAxisNumber == -1 ? axisCache.length : firstAxisNumber + lastAxisNumber;
        AxisCache axesSubset[] = new AxisCache[last - firstAxisNumber];
        for (int i = firstAxisNumber; i < last; i++) {
            axesSubset[i - firstAxisNumber] = axisCache[(i)];
        }
		return axesSubset;
    }

    /** Get a specific axis cache from this data cache.
     * @param _firstAxisNumber   An int representing the first axis requested.
     * @throws com.ralnoro.storage.olap.OLAPException
     * @return  An AxisCache object.
     */
    public AxisCache getAxisCache(int _firstAxisNumber) throws OLAPException {
        return getAxisCache(_firstAxisNumber, 1)[0];
    }

    /** Gets the caption for a specified level name.
     * @param levelName     A String representing the level name.
     * @throws com.ralnoro.storage.olap.OLAPException
     * @return  A String representing the caption for the level.
     */
    public static String getLevelCaption(String levelName) throws OLAPException {
		// levelMap is static, so captions are shared by every DataCache and are cleared whenever
		// any instance initializes.
		return levelMap != null && levelMap.containsKey(levelName) ? (String) levelMap.get(levelName) : null;
    }

    /** Sets the caption for a specified level name.
     * @param levelName     A String representing the level name.
     * @param levelCaption  A String representing the level caption.
     * @throws com.ralnoro.storage.olap.OLAPException
     */
    public static void setLevelCaption(String levelName, String levelCaption) throws OLAPException {
        // A caption set for a level replaces the previous one for that name.
        levelMap.put(levelName, levelCaption);
    }

    /** Get ancestor information
     * @param currentLevel  A String representing the current level name.
     * @param ancestorLevel An int representing the ancestor level to look for.
     * @throws com.ralnoro.storage.olap.OLAPException
     * @return  A HashMap containing the ancestor information
     */
    public static HashMap getAncestorInfo(String currentLevel, int ancestorLevel) throws OLAPException {
		HashMap map = null;
		if (ancestorInfo != null && ancestorInfo.containsKey(currentLevel)) {
			// Returns null if either the level or the ancestor number has no entry.
			map = (HashMap) ((HashMap) ancestorInfo.get(currentLevel)).get(new Integer(ancestorLevel));
		}
        return map;
    }

    /** Sets the ancestor information.
     * @param currentLevel  A String representing the current level name.
     * @param ancestorLevel An int representing the ancestor level.
     * @param info          A HashMap containing the ancestor information
     * @throws com.ralnoro.storage.olap.OLAPException
     */
    public static void setAncestorInfo(String currentLevel, int ancestorLevel, HashMap info) throws OLAPException {
        HashMap map;
        // Info for an existing level and ancestor number is replaced. Other ancestor numbers for
        // that level are kept.
        if (ancestorInfo.containsKey(currentLevel)) {
            map = (HashMap) ancestorInfo.get(currentLevel);
        } else {
            map = new HashMap(6);
        }
        map.put(new Integer(ancestorLevel), info);
        ancestorInfo.put(currentLevel, map);
    }

    /**
     * Initialize the objects associated with this cache.
     * param olapDataSet   The OLAPDataSet
     * param _mdDataSet    The _mdDataSet
     * throws OLAPException
     */
    public void flush(final OLAPDataSetInterface olapDataSet, final IMDDataSet mdDataSet) throws OLAPException {
        // The new data set must be assigned before flush() re-initializes, because initialize()
        // reads its context type.
        this.olapDataSet = olapDataSet;
        this._mdDataSet = mdDataSet;
        flush();
    }

    /**
     * Initialize the objects associated with this cache.
     * @throws OLAPException
     */
     public void flush() throws OLAPException {
        // Both cell readers go back to the initial read state after the caches are invalidated.
        initialize();
        // Reset the tuple reads
        ((CellReader)formattedCellCache.getSecondaryCache()).setReadState(TUPLE_READ_INITIAL);
        ((CellReader)unformattedCellCache.getSecondaryCache()).setReadState(TUPLE_READ_INITIAL);
    }

    /**
     * This object needs to be initialized upon construction and after a data set change.
     */
    protected void initialize() throws OLAPException {
        contextType = olapDataSet.getContextType();

        // make sure axisCache has been cleared out
        axisCache = null;

        // if there are buffers already then invalidate them otherwise create them
        if (formattedCellCache == null) {
            int bufferSize = performanceTuning.getBufferSize(PerformanceTuning.FORMATTED_CELL_TYPE);
            int lookAheadSize = this.calculateCellLookAheadSize();
            if (bufferSize == PerformanceTuning.MAX_VALUE) bufferSize = calculateBufferSize();
            formattedCellCache = new SparseCache(new CellReader(true), null, bufferSize, lookAheadSize);
        } else {
            // Cached cells are dropped first, then the formatted cache is resized for the new data
            // set. A failure to resize leaves the previous size in place.
            formattedCellCache.invalidateCache();
            int bufferSize = performanceTuning.getBufferSize(PerformanceTuning.FORMATTED_CELL_TYPE);
            int lookAheadSize = this.calculateCellLookAheadSize();
            if (bufferSize == PerformanceTuning.MAX_VALUE) bufferSize = calculateBufferSize();
            try {
                formattedCellCache.configureCache(bufferSize, lookAheadSize, -1, -1, -1);
            } catch (CacheException e) {
                // ignore the exception
            }
        }

        // if there are buffers already then invalidate them otherwise create them
        if (unformattedCellCache == null) {
            int bufferSize = performanceTuning.getBufferSize(PerformanceTuning.CELL_TYPE);
            int lookAheadSize = calculateCellLookAheadSize();
            // MAX_VALUE means one buffer slot per cell, which is columns times rows.
            if (bufferSize == PerformanceTuning.MAX_VALUE) bufferSize = calculateBufferSize();
            unformattedCellCache = new SparseCache(new CellReader(false), null, bufferSize, lookAheadSize);
        } else {
            // The existing unformatted cache is only invalidated. Its buffer and look-ahead sizes
            // are kept.
            unformattedCellCache.invalidateCache();
        }

        nAxes = 0;
        // -1 means the cell count has not been computed yet, and getCellCount() recomputes it.
        cellCount = -1;
        // This clears level captions for every DataCache, because levelMap is static.
        levelMap.clear();
    }

    /**
     * Internal method for calculating a look ahead size of a cell buffer
     */
    protected int calculateCellLookAheadSize() throws OLAPException {
        int pagesTuples = 0;
        int columnTuples;
        // Look-ahead is column tuples times row tuples, each taken as page count times page size.
        // For example, 2 x 10 columns and 3 x 5 rows give 20 * 15 = 300 cells.
        columnTuples = performanceTuning.getPageCount(PerformanceTuning.COLUMNS_AXIS_TYPE) * performanceTuning.getPageSize(PerformanceTuning.COLUMNS_AXIS_TYPE);
        // MAX_VALUE for either column setting uses the whole column axis. Rows are handled the
        // same way below.
        if (performanceTuning.getPageCount(PerformanceTuning.COLUMNS_AXIS_TYPE) == PerformanceTuning.MAX_VALUE || performanceTuning.getPageSize(PerformanceTuning.COLUMNS_AXIS_TYPE) == PerformanceTuning.MAX_VALUE) {
            columnTuples = getAxisCache(0).getAxis().getTupleCount();
        }
        int rowTuples = performanceTuning.getPageCount(PerformanceTuning.ROWS_AXIS_TYPE) * performanceTuning.getPageSize(PerformanceTuning.ROWS_AXIS_TYPE);
        if (performanceTuning.getPageCount(PerformanceTuning.ROWS_AXIS_TYPE) == PerformanceTuning.MAX_VALUE || performanceTuning.getPageSize(PerformanceTuning.ROWS_AXIS_TYPE) == PerformanceTuning.MAX_VALUE) {
            rowTuples = getAxisCache(1).getAxis().getTupleCount();
        }
        // pagesTuples is always 0, so only the column and row product counts.
        return pagesTuples + columnTuples * rowTuples;
    }

    /**
     * Internal method for calculating a buffer size for a cell buffer
     */
    protected int calculateBufferSize() throws OLAPException {
        // The buffer holds every column-by-row cell, for example 40 columns * 25 rows = 1000
        // slots.
        return getAxisCache(0).getAxis().getTupleCount() * getAxisCache(1).getAxis().getTupleCount();
    }

    /**
     * Set the tuples read state in the cell buffers
     * @private
     * @param state     The state to be set. This should be one of the following values:
     * <ul>
     *     <li>TUPLE_READ_INITIAL (0) is the initial state of a new set</li>
     *     <li>TUPLE_READ_COLUMN (1) means that the last read was by column</li>
     *     <li>TUPLE_READ_ROW (2) means that the last read was by row</li>
     *     <li>TUPLE_READ_OTHER (-1) means that there was a custom read</li>
     * </ul>
     */
    void setTupleReadState(final int state) {
        ((CellReader)formattedCellCache.getSecondaryCache()).setReadState(state);
        ((CellReader)unformattedCellCache.getSecondaryCache()).setReadState(state);
    }

    /**
     * Gets the total number of cells in the result set
     * @throws OLAPException
     * @return Return the total number of cells in the result set.
     */
    public int getCellCount() throws OLAPException {
        if (cellCount == -1) {
            cellCount = 1;
            if (axisCache == null) populateAxesCache();
            // The product covers every axis except the last one, which is the slicer. For example,
            // 12 columns * 30 rows = 360 cells. An empty axis makes the count 0.
            for (int idx = 0; idx < axisCache.length - 1; idx++) {
                int tupleCount = axisCache[idx].getAxis().getTupleCount();
                cellCount *= tupleCount;
            }
            ((OLAPDataSet) olapDataSet).setCellCount(cellCount);
        }
        return cellCount;
    }

    /**
     * Populates the axis caches for this DataCache.
     * @throws OLAPException
     */
    protected void populateAxesCache() throws OLAPException {

        LongSeqHolder axisDimCounts = new LongSeqHolder();
        StringSeqHolder dimNames = new StringSeqHolder();
        LongSeqHolder axisMemberCounts = new LongSeqHolder();
        StringSeqHolder memberUniqueNames = new StringSeqHolder();
        LongSeqHolder axesTupleCounts = new LongSeqHolder();
        LongSeqHolder axisDimPropertyCounts = new LongSeqHolder();
        StringSeqHolder propertyNames = new StringSeqHolder();
        DataTypeSeqHolder propertyTypes = new DataTypeSeqHolder();
        LongSeqHolder longDimFlags = new LongSeqHolder();

        // figure out the axes
        if (_mdDataSet != null) {
            try {
                _mdDataSet.GetAxisInfo(axisDimCounts, dimNames, axisMemberCounts, memberUniqueNames, axesTupleCounts, axisDimPropertyCounts, propertyNames, propertyTypes, longDimFlags);
            } catch (Exception e) {
                throw new OLAPException(e, OLAPUtil.getExceptionMessage(e));
            }
        }

        int ndx = 0;
        int propNodx = 0;
        int tupleCount = 0;
        // One axis is created per entry in axisDimCounts, and the slicer is the final entry.
        nAxes = axisDimCounts.value.length;
        axisCache = new AxisCache[nAxes];
        for (int i = 0; i < nAxes; i++) {
            int sz = axisDimCounts.value[i];
            String names[] = new String[sz];
            String uniqueNames[] = new String[sz];
            int propCounts[] = new int[sz];
            String propertyNms[][] = new String[sz][];
            // Dimension names and member names for all axes share flat arrays. ndx is where this
            // axis's slice begins.
            for (int j = ndx; j < (ndx + sz); j++) {
                names[j - ndx] = dimNames.value[j];
                uniqueNames[j - ndx] = memberUniqueNames.value[j];

                // property counts include additional properties of level, level number, dimension, hierarchy and dimension unique name
                propCounts[j-ndx] = axisDimPropertyCounts.value[j] - 5;
                propertyNms[j-ndx] = new String[propCounts[(j-ndx)]];
                for (int k = propNodx; k < (propNodx + propCounts[(j-ndx)]); k++) {
                    propertyNms[j-ndx][(k-propNodx)] = propertyNames.value[k];
                }
                // propertyNames is one flat list. The index skips this dimension's properties plus
                // the five extras, so a reported count of 7 advances it by 7.
                propNodx = propNodx + propCounts[j-ndx] + 5;    // add 5 to ignore extra properties that are not to be counted of level, dimension, etc
            }

            ndx = ndx + sz;
            tupleCount = tupleCount + axesTupleCounts.value[i];
            // The last axis is built with axis number -1, which makes it the slicer. Earlier axes
            // keep their index.
            Axis a = new Axis(null, (i == nAxes - 1 ? -1 : i), axesTupleCounts.value[i], sz, uniqueNames, names, olapDataSet.getResultSetMetadata());
            axisCache[i] = new AxisCache(_mdDataSet, this, a, nAxes, contextType, propertyNms, olapDataSet.getDatabaseMetadata());
            a.setAxisCache(axisCache[i]);
        }
    }

    /**
     * The CellReader class provides the method to obtain cell data from the
     * _mdDataSet object for both the formatted and unformatted cell buffers.
     * This is done by implementing the StaticCacheInterface and getFromCache
     * methods
     * @private
     */
    private class CellReader implements StaticCacheInterface {

        private boolean readFormatted;

        private int tupleReadState;

        public CellReader(boolean useFormattedValues) {
            readFormatted = useFormattedValues;
            tupleReadState = TUPLE_READ_INITIAL;
        }

        public void setReadState(int readState) {
            // The state changes only once the reader has left TUPLE_READ_INITIAL. A reader still
            // in the initial state ignores the call until its first read.
            if (tupleReadState != TUPLE_READ_INITIAL) {
                // don't reset if initial
                tupleReadState = readState;
            }
        }

        public int getCacheKeyUse() {
            return 1;
        }
        public Object getFromCache(long key) throws CacheException {
            // A single key is read as a one-key range. If the server returns no cell, indexing [0]
            // fails.
            return (getFromCache(key, key, true))[0];
        }
        /**
         * The reader holds nothing itself. It reports no keys and no hits, so every lookup goes to
         * the server.
         */
        public long[] getCacheKeys() throws CacheException {
            return null;
        }
        public boolean cacheContainsKey(long key) throws CacheException {
            return false;
        }
        /**
         * Only the first and last entries are used, so every ordinal between them is read, even
         * ones absent from keysNeeded. A null or empty array returns an empty result without
         * calling the server.
         */
        public Object[] getFromCache(long[] keysNeeded, boolean removeFlag) throws CacheException {
            long firstkey = 0;
            long lastkey = 0;
            if (keysNeeded != null && keysNeeded.length > 0) {
                firstkey = keysNeeded[0];
                lastkey = keysNeeded[keysNeeded.length-1];
                return getFromCache(firstkey, lastkey, removeFlag);
            } else {
                return new Object[0];
            }

        }

        /**
         * Reads the inclusive range firstkey..lastkey from the server. The result is ordered by
         * cell ordinal, not by server order. Its length is nVals, so if the server omits cells,
         * position i is not firstkey + i.
         */
        public Object[] getFromCache(long firstkey, long lastkey, boolean removeFlag) throws CacheException {

            // reset the read state if it is initialized
            if (tupleReadState == TUPLE_READ_INITIAL) {
                // reset the read state since this is a random read
                tupleReadState = TUPLE_READ_ROW;
            }

            LongSeqHolder cellOrdinals = new LongSeqHolder();
            DataTypeSeqHolder cellTypes = new DataTypeSeqHolder();
            StringSeqHolder cellNames = new StringSeqHolder();
            LongSeqHolder xsrcLengths = new LongSeqHolder();
            DoubleSeqHolder cellNumerics = new DoubleSeqHolder();
            OctetSeqHolder cellValueStatus = new OctetSeqHolder();
            StringSeqHolder buffer = new StringSeqHolder();
            int nVals = 0;
            // Keys are narrowed to int here, so ordinals above Integer.MAX_VALUE do not survive.
            int spos =  new Long(firstkey).intValue();
            int epos =  new Long(lastkey).intValue();
            // call the _mdDataSet interface for the cells requested
            try {
                nVals = _mdDataSet.ReadCells(
                    spos,
                    epos,
                    readFormatted ? CellValueFormat.CellValueFormatFormatted : CellValueFormat.CellValueFormatRaw,
                    cellOrdinals,
                    cellTypes,
                    cellNames,
                    xsrcLengths,
                    cellNumerics,
                    cellValueStatus,
                    buffer
                );
            } catch (Exception e) {
                throw new CacheException(OLAPUtil.getExceptionMessage(e));
            }

            Object cellValues[] = null;
            if (readFormatted) {
                String serverValues [] = buffer.value;
                byte valuesStatus [] = cellValueStatus.value;
                int [] ordinals = cellOrdinals.value;

                // The TreeMap sorts by ordinal. If an ordinal appears twice, the later value
                // replaces the earlier one.
                TreeMap odlMap = new TreeMap();
                int valueStatus = 0;
                for (int i=0; i<nVals; i++) {
                    valueStatus = valuesStatus[i];
                    Integer toKey = new Integer(ordinals[i]);

                    // A cell whose status byte is 0x20 is stored as "." instead of its server
                    // text.
                    if (valueStatus == 0x20) {
                        odlMap.put(toKey, ".");
                    } else {
                        odlMap.put(toKey, serverValues[i]);
                    }
                }
                // Passing a String[] makes formatted results a String[]. Unformatted results are
                // an Object[] of Double or ".".
                cellValues = odlMap.values().toArray(new String[0]);

            } else {
                // Cells whose value status is 0x20 are returned as "."
                // instead of their numeric value; values are ordered by
                // cell ordinal.
                double serverValues[] = cellNumerics.value;
                String xsrcValues [] = buffer.value;
                byte valuesStatus [] = cellValueStatus.value;
                int [] ordinals = cellOrdinals.value;

                TreeMap odlMap = new TreeMap();
                int valueStatus = 0;
                for (int i=0; i<nVals; i++) {
                    valueStatus = valuesStatus[i];
                    Integer toKey = new Integer(ordinals[i]);


                    if (valueStatus == 0x20) {
                        odlMap.put(toKey, ".");
                    } else {
                        odlMap.put(toKey, new Double(serverValues[i]));
                    }
                }
                cellValues = odlMap.values().toArray();
            }

            return cellValues;
        }

        public void useBufferHints(BufferHints p) {
        }

        public int count() {
            return 0;
        }

        public StaticCacheInterface getSecondaryCache() {
            return null;
        }

        public void configureCache(int size, int lookAhead, int incrementSize, int maxCacheSize, int cacheKeyUse) throws CacheException {
        }

        /**
         * Computes the range of keys that could be cached.  This is called by the sparse cache to determine how many and which keys
         * should be cached.
         * @param firstKey     the first cell ordinal requested
         * @param lastKey      the last cell ordinal requested, or -1 for the last cell
         * @param cacheKeyUse  the cache key usage
         * @return the cell ordinals to read
         * @throws com.ralnoro.models.CacheException
         */
        public long[] computeCacheKeyRange(long firstKey, long lastKey, int cacheKeyUse) throws CacheException {

            long[] ordinals = null;
            try {
                long cellCount = getCellCount();
                // A lastKey of -1 means the last cell. Any key outside 0..cellCount-1 is rejected
                // before any server read.
                if (lastKey == -1) lastKey = cellCount-1;
                if ((firstKey < 0) || (lastKey > (cellCount - 1))) {
                    // handle an invalid request
                    throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidOrdinal.ex.txt"));
                }

                // we need to use the configured page count and page size to figure a range and spots to start the range and end the range
                ResultSetMetadataInterface resultMetadata = olapDataSet.getResultSetMetadata();
                AxisInterface axes[] = resultMetadata.getAxes(0, -1);

                int nAxes = axes.length;
                // The slicer axis reports axis number -1 and is left out of the coordinate count,
                // unless it is the only axis.
                if (axes[axes.length-1].getAxisNumber() == -1 && nAxes > 1) {
                    nAxes--;
                }

                // This reads axes[0] and axes[1], so the result needs at least two axes.
                int columnTuples = axes[0].getTupleCount();
                int rowTuples = axes[1].getTupleCount();

                int spos[] = OLAPUtil.calculateTupleCoordinates(olapDataSet.getResultSetMetadata(), new Long(firstKey).intValue());
                int epos[] = OLAPUtil.calculateTupleCoordinates(olapDataSet.getResultSetMetadata(), new Long(lastKey).intValue());
                int fepos[] = epos;
                int fspos[] = spos;
                int fepos2 = (int) lastKey;
                int fspos2 = (int) firstKey;

                // If the whole result is requested, or both end keys are already in the matching
                // cache, the range is not widened and the requested coordinates are used
                // unchanged.
                if ((firstKey == 0 && lastKey == (cellCount-1))
                    || (readFormatted && (formattedCellCache.cacheContainsKey((int)firstKey) && formattedCellCache.cacheContainsKey((int)lastKey)))
                    || (!readFormatted && (unformattedCellCache.cacheContainsKey((int)firstKey) && unformattedCellCache.cacheContainsKey((int)lastKey)))
                   ) {
                    // the whole range was requested or both keys are already cached
                } else {
                    // get the performance tuning for this
                    int pageCount = performanceTuning.getPageCount(PerformanceTuning.COLUMNS_AXIS_TYPE);
                    int pageSize = performanceTuning.getPageSize(PerformanceTuning.COLUMNS_AXIS_TYPE);
                    int tupleCount = pageCount * pageSize;

                    if (pageCount == PerformanceTuning.MAX_VALUE || pageSize == PerformanceTuning.MAX_VALUE) {
                        tupleCount = columnTuples;
                        tupleReadState = TUPLE_READ_ROW;
                    }

                    int rPageCount = performanceTuning.getPageCount(PerformanceTuning.ROWS_AXIS_TYPE);
                    int rPageSize = performanceTuning.getPageSize(PerformanceTuning.ROWS_AXIS_TYPE);
                    int rTupleCount = rPageCount * rPageSize;
                    if (rPageCount == PerformanceTuning.MAX_VALUE || rPageSize == PerformanceTuning.MAX_VALUE) {
                        rTupleCount = rowTuples;
                        if (pageCount != PerformanceTuning.MAX_VALUE && pageSize != PerformanceTuning.MAX_VALUE) {
                            tupleReadState = TUPLE_READ_COLUMN;
                        } else {
                            tupleReadState = TUPLE_READ_OTHER;
                        }
                    }

                    // This comparison overrides every state chosen above. More row tuples than
                    // column tuples gives TUPLE_READ_ROW, more column tuples gives
                    // TUPLE_READ_COLUMN, and equal counts give TUPLE_READ_INITIAL. For example, 10
                    // columns and 50 rows gives TUPLE_READ_ROW.
                    if (rowTuples > columnTuples) {
                        tupleReadState = TUPLE_READ_ROW;
                    } else if (columnTuples > rowTuples) {
                        tupleReadState = TUPLE_READ_COLUMN;
                    } else {
                        tupleReadState = TUPLE_READ_INITIAL;
                    }

                    if (tupleReadState == TUPLE_READ_INITIAL || tupleReadState == TUPLE_READ_OTHER) {
                            //  bounding box of the tuples
                            if (pageCount != PerformanceTuning.MAX_VALUE && pageSize != PerformanceTuning.MAX_VALUE
                                && rPageCount != PerformanceTuning.MAX_VALUE && rPageSize != PerformanceTuning.MAX_VALUE) {
                                fepos = new int[nAxes]; // the tuple positions to end at
                                for (int i=0; i<fspos.length; i++) {
                                    // Each axis end is clipped to that axis's last tuple. For
                                    // example, start 3, rTupleCount 4 and pageCount 2 give 11, so
                                    // diff is 8. On an axis of 6 tuples, left is 3, so the end is
                                    // 3 + 3 - 1 = 5.
                                    int tupleCountNow = (fspos[i] + (rTupleCount * pageCount));
                                    int maxTuples = axes[i].getTupleCount();
                                    int left = maxTuples - fspos[i];
                                    int diff = tupleCountNow - fspos[i];
                                    fepos[i] = fspos[i] + (Math.min(left, diff));
                                    fepos[i]--;
                                }
                                fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);
                            } else {
                                // If any page setting is MAX_VALUE, the block becomes every tuple
                                // on every counted axis, so it starts at ordinal 0.
                                fepos = new int[nAxes]; // the tuple positions to end at
                                fspos = new int[nAxes]; // the tuple positions to start from
                                for (int i=0; i<fspos.length; i++) {
                                    fspos[i] = 0;
                                    fepos[i] = axes[i].getTupleCount()-1;
                                }
                                fspos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fspos);
                                fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);

                            }
                    } else if (tupleReadState == TUPLE_READ_ROW) {
                        if (pageCount != PerformanceTuning.MAX_VALUE && pageSize != PerformanceTuning.MAX_VALUE) {
                            fepos = new int[nAxes]; // the tuple positions to end at
                            // In row reads the column axis advances by one page size. The other
                            // axes advance by rTupleCount * pageCount, clipped the same way.
                            int tupleCountNow = (fspos[0] + (pageSize));
                            int maxTuples = axes[0].getTupleCount();
                            int left = maxTuples - fspos[0];
                            int diff = tupleCountNow - fspos[0];
                            fepos[0] = fspos[0] + (Math.min(left, diff));
                            fepos[0]--;
                            for (int i=1; i<fspos.length; i++) {
                                tupleCountNow = (fspos[i] + (rTupleCount * pageCount));
                                maxTuples = axes[i].getTupleCount();
                                left = maxTuples - fspos[i];
                                diff = tupleCountNow - fspos[i];
                                fepos[i] = fspos[i] + (Math.min(left, diff));
                                fepos[i]--;
                            }
                            fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);
                        } else {
                            fepos = new int[nAxes]; // the tuple positions to end at
                            fepos[0] = axes[0].getTupleCount()-1;
                            for (int i=1; i<fspos.length; i++) {
                                // The column axis runs to its last tuple. Each other axis runs
                                // rTupleCount tuples from its start, clipped to its last tuple.
                                fepos[i] = fspos[i] + (Math.min(axes[i].getTupleCount() - fspos[i], rTupleCount)) - 1;
                            }
                            fspos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fspos);
                            fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);
                        }
                    } else if (tupleReadState == TUPLE_READ_COLUMN) {
                        if (rPageCount != PerformanceTuning.MAX_VALUE && rPageSize != PerformanceTuning.MAX_VALUE) {
                            fepos = new int[nAxes];   // the tuple positions to end at
                            // In column reads the column axis advances by tupleCount * rPageCount.
                            // The other axes advance by one row page size.
                            int tupleCountNow = (fspos[0] + (tupleCount * rPageCount));
                            int maxTuples = axes[0].getTupleCount();
                            int left = maxTuples - fspos[0];
                            int diff = tupleCountNow - fspos[0];
                            fepos[0] = fspos[0] + (Math.min(left, diff));
                            fepos[0]--;
                            for (int i=1; i<fspos.length; i++) {
                                tupleCountNow = (fspos[i] + (1 * rPageSize));
                                maxTuples = axes[i].getTupleCount();
                                left = maxTuples - fspos[i];
                                diff = tupleCountNow - fspos[i];
                                fepos[i] = fspos[i] + (Math.min(left, diff));
                                fepos[i]--;
                            }
                            fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);
                        } else {
                            int ordinal = OLAPUtil.calculateCellOrdinal(resultMetadata, fspos);
                            fepos = new int[nAxes];   // the tuple positions to end at
                            // The column axis runs tupleCount tuples from its start, clipped to
                            // its last tuple. Every other axis runs to its end.
                            fepos[0] = fspos[0] + (Math.min(axes[0].getTupleCount() - fspos[0], tupleCount)) - 1;

                            for (int i=1; i<fspos.length; i++) {
                                fepos[i] = axes[i].getTupleCount()-1;
                            }
                            fepos2 = OLAPUtil.calculateCellOrdinal(resultMetadata, fepos);
                        }
                    }
                }
                // Two key counts are derived here. With a single coordinate, the count is the span
                // of ordinals from firstKey to fepos2. Otherwise it is rebuilt from the per-axis
                // extents of the block. For example, columns 0..4 and rows 2..3 give 5 * 2 = 10
                // keys.
                int numKeys = new Long(fepos2).intValue()-new Long(firstKey).intValue()+1;
                for (int i=1; i<spos.length; i++) {
                    if (i == 1) numKeys = fepos[0]-fspos[0]+1;
                    numKeys = numKeys * (fepos[i]-fspos[i]+1);
                }
                ordinals = new long[numKeys];
                int nOrdinal =0;
                int tuple[] = new int[fspos.length];
                nOrdinal = calculateOrdinals(spos.length-1, fspos, fepos, tuple, ordinals, nOrdinal);

                // Arrays.binarySearch assumes the array is in ascending order. The widened block
                // is kept only if both requested end keys are inside it.
                if (Arrays.binarySearch(ordinals, lastKey) >= 0 && Arrays.binarySearch(ordinals, firstKey) >= 0) {

                } else {
                    // fall back to the originally requested range
                    tuple = new int[spos.length];
                    // The fallback is sized for the requested block alone.
                    numKeys = 1;
                    for (int i=0; i<spos.length; i++) numKeys *= Math.max(0, epos[i]-spos[i]+1);
                    ordinals = new long[numKeys];
                    nOrdinal = calculateOrdinals(spos.length-1, spos, epos, tuple, ordinals, 0);
                }

            } catch (OLAPException e) {
                // OLAP failures are rethrown as CacheException. If the message is null, toString()
                // is used instead.
                throw new CacheException(e.getMessage()==null?e.toString():e.getMessage());
            }

            return ordinals;
        }
        /**
         * This is a recursive nested loop. Axis c is the outer loop, and axis 0 varies fastest.
         * For example, spos {0,1} and epos {1,2} visit (0,1), (1,1), (0,2), (1,2). It returns the
         * number of ordinals written, and any ordinal past the array's length is dropped.
         */
        protected int calculateOrdinals(int c, int spos[], int epos[], int tuple[], long ordinal[], int nOrdinal) throws OLAPException {
            int i;
            for (i = spos[c]; i <= epos[c]; i++) {
                tuple[c] = i;
                if (c == 0) {
                    if (nOrdinal < ordinal.length) ordinal[nOrdinal++] = OLAPUtil.calculateCellOrdinal(olapDataSet.getResultSetMetadata(), tuple);
                } else {
                    nOrdinal = calculateOrdinals(c-1, spos, epos, tuple, ordinal, nOrdinal);
                }
            }

            return nOrdinal;
        }
    }
}
