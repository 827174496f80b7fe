package com.ralnoro.storage.olap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lets you tune the processing capability to accommodate special circumstances or individual preference. 
 * The default values are used when PerformanceTuning is not explicitly set.
 * The following defaults are used for performance tuning:
 * <li> Default value of bufferSize for ALL_CELL_TYPES&nbsp;-  15000.
 *              MAX_VALUE bufferSize means that the entire Cellset can be held in memory.
 *              Setting this option to MAX_VALUE is destination system memory dependent.
 * <li> Default value of bufferSize for COLUMNS_AXIS_TYPE&nbsp;-  5000
 * <li> Default value of bufferSize for ROWS_AXIS_TYPE&nbsp;-  12500
 *              Setting this option to MAX_VALUE is destination system memory dependent.
 * <li> Default value of bufferSize for PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE and CHAPTERS_AXIS_TYPE&nbsp;-          125
 * <li> Default value of bufferSize for SLICERS_AXIS_TYPE&nbsp;-          1
 * <li> Default value of pageCount for ALL_CELL_TYPES&nbsp;-        -1
 *              pageCount value of -1 indicates that the entire Cellset be fetched in a single request to the server
 * <li> Default value of pageCount for COLUMNS_AXIS_TYPE and ROWS_AXIS_TYPE&nbsp;-       100
 * <li> Default value of pageCount for PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE, CHAPTERS_AXIS_TYPE, and SLICERS_AXIS_TYPE&nbsp;-       1
 * <li> Default value of lookAheadEnabled for ALL_CELL_TYPES, COLUMNS_AXIS_TYPE, 
 *              ROWS_AXIS_TYPE, PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE,&nbsp;- CHAPTERS_AXIS_TYPE and SLICERS_AXIS_TYPE&nbsp;-       true
 * <li> Default value of pageSize for ALL_CELL_TYPES&nbsp;-&nbsp;-
 *              -1
 * <li> Default value of pageSize for COLUMNS_AXIS_TYPE:        10
 * <li> Default value of pageSize for ROWS_AXIS_TYPE            25
 * <li> Default value of pageSize for PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE and CHAPTERS_AXIS_TYPE&nbsp;-          25
 * <li> Default value of pageSize for SLICERS_AXIS_TYPE&nbsp;-          1
 */
public class PerformanceTuning implements Cloneable {
	
	//PerformanceTuning Properties
	public static final String RB_KEY = "PerformanceTuning.";

	/** Indicates that PerformanceTuning constraint is usage agnostic. */
	public static int MAX_VALUE 	=-23;

    /** indicates the Cell index type */
	static public int CELL_TYPE     =   1<<12;	// 4096 unique type for Cell values
    /** indicates the FormattedCell index type */
	static public int FORMATTED_CELL_TYPE = 1<<13;	// 8192 unique type for FormattedCell values
	/** indicates the Cell and FormattedCell index type */
    static public int ALL_CELL_TYPES  = PerformanceTuning.CELL_TYPE | PerformanceTuning.FORMATTED_CELL_TYPE;	// 12288

    /** indicates the COLUMNS index type */
	static public int COLUMNS_AXIS_TYPE   = 1<<14;	// 16384 unique type for Column axis values
    /** indicates the ROWS index type */
	static public int ROWS_AXIS_TYPE      = 1<<15;	// 32768 unique type for Row axis values
    /** indicates the PAGES index type */
    static public int PAGES_AXIS_TYPE     = 1<<16;		// 65536 unique type for Pages axis values
    /** indicates the SECTIONS index type */
    static public int SECTIONS_AXIS_TYPE  = 1<<17;	    // 131072 unique type for Sections axis values
    /** indicates the CHAPTERS index type */
    static public int CHAPTERS_AXIS_TYPE  = 1<<18;	    // 262144 unique type for Chapters axis values
    /** indicates the SLICERS index type */
    static public int SLICERS_AXIS_TYPE   = 1<<19;	    // 524288 unique type for Slicers axis values
    /** indicates the COLUMNS, ROWS, PAGES, SECTIONS, CHAPTERS, and SLICERS index type */
    static public int ALL_AXIS_TYPES      = PerformanceTuning.COLUMNS_AXIS_TYPE | PerformanceTuning.ROWS_AXIS_TYPE | PerformanceTuning.PAGES_AXIS_TYPE | PerformanceTuning.SECTIONS_AXIS_TYPE | PerformanceTuning.CHAPTERS_AXIS_TYPE | PerformanceTuning.SLICERS_AXIS_TYPE; 

    /**
     * Bits 12 through 19 together: 4096 + 8192 + ... + 524288 = 1044480. Each type is its own bit,
     * so masks combine with | without overlap. ALL_AXIS_TYPES is 1032192 and ALL_CELL_TYPES is
     * 12288.
     */
    static public int ALL_TYPES = PerformanceTuning.CELL_TYPE | PerformanceTuning.FORMATTED_CELL_TYPE | PerformanceTuning.ALL_AXIS_TYPES;
    
    /**
     * Must equal the number of axis cases in getDistinctCacheType(int, int), indices 0 to 5. The
     * set loops iterate this many times.
     */
    private static final int N_PERFORMANCE_AXES = 6;

	// hash maps for the different attributes
	private HashMap bufferSize;
	/**
	 * Holds only the eight individual type keys. bufferSize, pageCount and pageSize can also gain
	 * combined keys through setValues.
	 */
	private HashMap lookAheadEnabled;
	private HashMap pageCount;
	private HashMap pageSize;
	private int tupleReadState;
    
	// notions for tuple index protocol
	private static final int TUPLE_READ_INITIAL          = 0;
	private static final int TUPLE_READ_COLUMN           = 1;
	private static final int TUPLE_READ_ROW              = 2;
	private static final int TUPLE_READ_OTHER            = -1;
	   
    
	// defaults for the different attributes
	private static final Integer DEFAULT_CELL_PAGE_COUNT = new Integer(-1);
	private static final Integer DEFAULT_MAJOR_AXES_PAGE_COUNT = new Integer(100);
	private static final Integer DEFAULT_OTHER_AXES_PAGE_COUNT = new Integer(1);
	/**
	 * FORMATTED_CELL_TYPE takes the same defaults as CELL_TYPE in every map.
	 */
	private static final Integer DEFAULT_CELL_BUFFERSIZE = new Integer(15000);
	private static final Integer DEFAULT_COLUMNS_AXIS_BUFFERSIZE = new Integer(5000);
	private static final Integer DEFAULT_ROWS_AXIS_BUFFERSIZE = new Integer(12500);
	private static final Integer DEFAULT_PAGES_AXIS_BUFFERSIZE = new Integer(125);
	private static final Integer DEFAULT_SECTIONS_AXIS_BUFFERSIZE = new Integer(125);
	private static final Integer DEFAULT_CHAPTERS_AXIS_BUFFERSIZE = new Integer(125);
	private static final Integer DEFAULT_SLICERS_AXIS_BUFFERSIZE = new Integer(1);
	private static final Integer DEFAULT_CELL_PAGESIZE = new Integer(-1);
	private static final Integer DEFAULT_COLUMNS_AXIS_PAGESIZE = new Integer(10);
	private static final Integer DEFAULT_ROWS_AXIS_PAGESIZE = new Integer(25);
	private static final Integer DEFAULT_PAGES_AXIS_PAGESIZE = new Integer(25);
	private static final Integer DEFAULT_SECTIONS_AXIS_PAGESIZE = new Integer(25);
	private static final Integer DEFAULT_CHAPTERS_AXIS_PAGESIZE = new Integer(25);
	private static final Integer DEFAULT_SLICERS_AXIS_PAGESIZE = new Integer(1);
	
	/** indicates the buffer size attribute in the changed list */
	static public final int BUFFER_SIZE = 101;
	/** indicates the page count attribute in the changed list */
	static public final int PAGE_COUNT = 102;
	/** indicates the page size attribute in the changed list */
	static public final int PAGE_SIZE = 103;
	/** indicates the look ahead attribute in the changed list */
	static public final int LOOKAHEAD_ENABLED = 104;		
	
	// changedList
	private HashMap changedList;
	private static int INITIAL_SIZE = 10; 
	
	private OLAPDataSetInterface model;
		
	/** Creates a new instance of PerformanceTuning. */
	public PerformanceTuning() {
		//initialize PerformanceTuning properties with their default values.
		initializePerformanceTuningProperties();
		// Starts empty. The defaults set above are not recorded here, so only explicit set* calls
		// appear.
		changedList = new HashMap(INITIAL_SIZE);
	}
	
	/**
	 * Writes size into map under every key the mask touches: the combined key first (ALL_TYPES,
	 * else ALL_AXIS_TYPES, else ALL_CELL_TYPES), then each individual bit. For example,
	 * setBufferSize(ALL_CELL_TYPES, 20000) stores 20000 under 12288, 4096 and 8192, so
	 * getBufferSize(CELL_TYPE) then returns 20000. A later set on one bit changes only that bit's
	 * entry, and the combined key keeps its older value.
	 */
	private void setValues(int type, int size, HashMap map) {
		// Only MAX_VALUE, a value of zero or more, or -1 for page count and page size is accepted.
		// Any other negative throws before any map entry is written.
		if (! ((size == MAX_VALUE) || (size >= 0) || (size == -1 && map != bufferSize))) {
			throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidSize.ex.txt"));
		}
		// One Integer is shared by every key written below.
		Integer si = new Integer(size);	
		// store the combined types first
		if ((type & PerformanceTuning.ALL_TYPES) == PerformanceTuning.ALL_TYPES) {
			map.put(new Integer(PerformanceTuning.ALL_TYPES), si);
		} else {
			// The order of the ALL_AXIS_TYPES and ALL_CELL_TYPES tests does not matter here. A
			// mask covering both also covers ALL_TYPES and was taken by the first branch.
			if ((type & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.ALL_AXIS_TYPES) {
				map.put(new Integer(PerformanceTuning.ALL_AXIS_TYPES), si);
			} else {
				if ((type & PerformanceTuning.ALL_CELL_TYPES) == PerformanceTuning.ALL_CELL_TYPES) {				
		            map.put(new Integer(PerformanceTuning.ALL_CELL_TYPES), si);
				}	
			}
		}

		// process individual types
		if ((type & PerformanceTuning.CELL_TYPE) != 0)	map.put(new Integer(PerformanceTuning.CELL_TYPE), si);
		
		if ((type & PerformanceTuning.FORMATTED_CELL_TYPE) != 0) {
		   map.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), si);
		}		
		
		// Each axis index yields its bit only when that bit is set in type, so only the requested
		// axes are written.
		for (int i = 0, j; i < N_PERFORMANCE_AXES; i++) {
			if ((j = getDistinctCacheType(i, type)) != 0) 	map.put(new Integer(j), si);
		}
	}
	
	/**
	 * Returns the value under the single key chosen by getDistinctCacheType(type), or 1 when there
	 * is no such key or no entry for it. Individual keys always hold a default. Combined keys
	 * exist only after a set* call whose mask covered them, so getBufferSize(ALL_CELL_TYPES) on a
	 * new object returns 1, not 15000. A mixed mask such as CELL_TYPE | ROWS_AXIS_TYPE reads only
	 * the CELL_TYPE entry.
	 */
	private int getValues(int type, HashMap map) {
		//return the value from the lowest level.	
		Object val = null;
		// Holds at most one key, so the loop makes a single lookup.
		Integer types[] = getDistinctCacheType(type);
		
		for (int j = 0; j < types.length; j++) {
			val = map.get(types[j]);
			if (val != null) return ((Integer)val).intValue();
		}	
		// Fallback for a mask with no recognised bits or a combined key that was never set.
		return 1;
	}
	
	/**
	 * This functions ensures that the keys in the changedList are stored
	 * in such a way that they are not overwritten by another call of
	 * set* with a different type.
	 */
	private void updateChangedList(Integer attributeType, int type, int size) {
		// Records size in changedList under the key getDistinctCacheType picks for type, merged
		// with attributes already recorded for that key. Masks resolving to different keys get
		// separate entries, so setPageSize(ALL_CELL_TYPES, ...) and setPageSize(CELL_TYPE, ...)
		// appear under 12288 and 4096. A mask with no known bits gives an empty array, and [0]
		// throws ArrayIndexOutOfBoundsException.
		Integer types[] = getDistinctCacheType(type);
		Integer typesI = types[0];
		HashMap values = (HashMap)changedList.get(typesI);
		if (values == null) {
			values = new HashMap();
		}
		// Replaces only this attribute in the inner map. Other attributes recorded for the same
		// key remain.
		values.put(attributeType, new Integer(size)); 
		changedList.put(typesI, values);
	}
	
	/**
	 * Boolean counterpart used by setLookAheadEnabled, with the same keying and the same behaviour
	 * on a mask with no known bits.
	 */
	private void updateChangedList(Integer attributeType, int type, boolean enabled) {
		Integer typesI = getDistinctCacheType(type)[0]; 
		HashMap values = (HashMap)changedList.get(typesI);
		if (values == null) {
			values = new HashMap();
		}
		values.put(attributeType, new Boolean(enabled)); 
		changedList.put(typesI, values);
		
	}	

	/**
	 * Get the attributes which have been changed for this performance tuning 
	 * object.  The key is an "Integer" type and the value is a HashMap of 
	 * the attributes and their values.
	 * 
	 * @return HashMap                HashMap containing the attributes which have been changed for this object
	 */
	public HashMap getChangedList() {
		// Returns the live map, not a copy, so changes a caller makes to it alter this object's
		// record. Keys are type Integers as picked by getDistinctCacheType. Values map
		// BUFFER_SIZE, PAGE_COUNT, PAGE_SIZE or LOOKAHEAD_ENABLED to the Integer or Boolean last
		// set.
		return changedList;
	}

	/**
	 * Retrieves the datamodel which is associated with this performance tuning object.
	 * 
	 * @return OLAPDataSetInterface		the  OLAPDataSetInterface associated with this performance tuning object
	 */	
	public OLAPDataSetInterface getModel() {
		return model;
	}
	
	/**
	 * Sets the datamodel associated with this performance tuning object.
	 * 
	 * @param model                   The  OLAPDataSetInterface associated with this performance tuning object
	 */		
	public void setModel(OLAPDataSetInterface model) {
		this.model = model;
	}

	/**
	 * Set the maximum buffer size for caching of data retrieved from the server. 
	 *
	 * <p>Use unique type indices to define the types of buffers to which 
	 * the action should be applied.  Type indices can be any one of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 * <p> The type values (int) which can be combined with 
	 * bitwise or (|) and used for the following methods are therefore as follows :
	 * <li>CELL_TYPE
	 * = cell buffer
	 * <li>FORMATTED_CELL_TYPE
	 * = formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE
	 * = columns header buffer
	 * <li>ROWS_AXIS_TYPE 
	 * = rows header buffer
	 * <li>PAGES_AXIS_TYPE
	 * = specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	= specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE = specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 
	 * = specifies the slicers header buffer
	 * <li>ALL_CELL_TYPES = both cell buffer and formatted cell buffer
	 * <li>ALL_AXIS_TYPES = all headers buffers
	 * <li>ALL_TYPES = all headers and both cell and formatted cell buffer
	 * 
	 * <p>Size indicates the number of members of the axis for which to cache the 
	 * headers/labels or the number of cells for which to cache data. 
	 * 
	 * <pre>
	 * e.g. 
	 * setBufferSize(ALL_CELL_TYPES, 20000);
	 * 
	 * // Checking the buffer size
	 * try {
	 * 		if(getBufferSize(CELL_TYPE) > 10000) {
	 * ...
	 * </pre>
	 *
	 * @param type		type bit mask for the operation (see above for values)
	 * @param size          size for the operation, MAX_VALUE, if MAX size for vm
	 */
	public void setBufferSize(int type, int size) throws OLAPException {
		// setValues runs first, so an invalid size throws before changedList records it.
		// setPageCount and setPageSize keep the same order.
		setValues(type,size,bufferSize);
		updateChangedList(new Integer(PerformanceTuning.BUFFER_SIZE),type,size);
	}

	/**
	 * Return the buffer size.  By default the buffer size is for the cell set: 15000.
	 * 
	 * <p>Use only one unique type index to define the type of buffer to which 
	 * the action should be applied.  Type index can be only one of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be used for the following methods are therefore as follows :
	 * <li>CELL_TYPE			specifies the cell buffer
	 * <li>FORMATTED_CELL_TYPE	specifies the formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE	specifies the columns header buffer
	 * <li>ROWS_AXIS_TYPE     	specifies the rows header buffer
	 * <li>PAGES_AXIS_TYPE      specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE	specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 	specifies the slicers header buffer
	 * 
	 * <p>The various values above have been defined as static fields in the PerformanceTuning class.
	 *
	 * A size of MAX_VALUE indicates the largest possible memory constraint.
	 *
	 * <pre>
	 * e.g. getBufferSize(CELL_TYPE)
	 * returns : 15000	
	 * </pre>
	 *
	 * @param type		type bit mask for the operation (see above for values)
	 */
	public int getBufferSize(int type) throws OLAPException {		
			return getValues(type,bufferSize);
	}

	/**
	 * Set the type of look ahead retrieval to perform, enabled or disabled. By default all are enabled.
	 * This retrieval style causes the next requests for data to be already 
	 * in cache.&nbsp; Look ahead enabled indices indicates what types 
	 * of data to retrieve from the server ahead of time.&nbsp;  
	 * 
	 * <p>Use one or more unique type index to define the types of buffers to which 
	 * the action should be applied.  Type index can be only one or more of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be used for the following methods are therefore as follows :
	 * <li>CELL_TYPE			specifies the cell buffer
	 * <li>FORMATTED_CELL_TYPE	specifies the formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE	specifies the columns header buffer
	 * <li>ROWS_AXIS_TYPE     	specifies the rows header buffer
	 * <li>PAGES_AXIS_TYPE      specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE	specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 	specifies the slicers header buffer
	 * <li>ALL_CELL_TYPES = both cell buffer and formatted cell buffer
	 * <li>ALL_AXIS_TYPES = all headers buffers
	 * <li>ALL_TYPES = all headers and both cell and formatted cell buffer
	 *
	 * <pre>
	 * e.g.
	 * setLookAheadEnabled(ALL_CELL_TYPES, true)
	 * 
	 * // Checking if look ahead is enabled
	 * try {
	 * 		if(isLookAheadEnabled(CELL_TYPE)) {
	 * ...
	 * </pre>
	 * 
	 * @param  type type bit mask for the operation (see above for values)
	 * @param  lookAhead true will enable look ahead and false will disable look 
	 * 			ahead.
	 */
	public void setLookAheadEnabled(int type, boolean lookAhead) throws OLAPException {
		// Unlike setValues, this writes no combined key, so lookAheadEnabled only ever holds the
		// eight individual keys.
		Boolean la = new Boolean(lookAhead);
		if ((type & PerformanceTuning.CELL_TYPE) != 0) lookAheadEnabled.put(new Integer(PerformanceTuning.CELL_TYPE), la);

		if ((type & PerformanceTuning.FORMATTED_CELL_TYPE) != 0) lookAheadEnabled.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), la);
		
		for (int i = 0, j; i < N_PERFORMANCE_AXES; i++) {
			if ((j = getDistinctCacheType(i, type)) != 0) lookAheadEnabled.put(new Integer(j), la);
		}
		// The change is recorded under one key even when type names several buffers. For example,
		// CELL_TYPE | ROWS_AXIS_TYPE is listed only under 4096.
		updateChangedList(new Integer(PerformanceTuning.LOOKAHEAD_ENABLED),type,lookAhead);
	}

	/**
	 * Checking is look ahead (type) is currently enabled. 
	 * 
	 * <p>Use unique type index to define the type of buffers to which 
	 * the action should be applied.  Type index must be one of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be used for the following methods are therefore as follows :
	 * <li>CELL_TYPE			specifies the cell buffer
	 * <li>FORMATTED_CELL_TYPE	specifies the formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE	specifies the columns header buffer
	 * <li>ROWS_AXIS_TYPE     	specifies the rows header buffer
	 * <li>PAGES_AXIS_TYPE      specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE	specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 	specifies the slicers header buffer
	 * 
	 * <p>The various values above have been defined as static fields in the PerformanceTuning class.
	 *
	 * <pre>
	 * e.g. isLookAheadEnabled(CELL_TYPE)
	 * 
	 * // Checking if look ahead is enabled
	 * try {
	 * 		if(lg.isLookAheadEnabled(CELL_TYPE)) {
	 * 			// do something
	 * 		}
	 * 		else {
	 *      	// do something else
	 * 		}
     * }
     * catch (OLAPException ex) {
     *     System.err.println("Caught Exception: " + ex.getMessage());
     * }
     * 
     * ...
	 * </pre>
	 * 
	 */
	public boolean isLookAheadEnabled(int type) throws OLAPException {
		// type must resolve to an individual key, because lookAheadEnabled holds no combined ones.
		// For ALL_CELL_TYPES, get returns null and booleanValue throws NullPointerException. A
		// mask with no known bits throws ArrayIndexOutOfBoundsException at [0].
		return ((Boolean)lookAheadEnabled.get(getDistinctCacheType(type)[0])).booleanValue();
	}

	/**
	 * Specify the number of pages to buffer.
	 *
	 * <p>Use unique type indices to define the types of buffers to which 
	 * the action should be applied.  Type indices can be one or more of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be combined using a bitwise or (|) and can be 
	 * used for the following methods are therefore as follows : 
	 * <li>CELL_TYPE
	 * <li>FORMATTED_CELL_TYPE
	 * <li>COLUMNS_AXIS_TYPE
	 * <li>ROWS_AXIS_TYPE
	 * <li>PAGES_AXIS_TYPE
	 * <li>SECTIONS_AXIS_TYPE
	 * <li>CHAPTERS_AXIS_TYPE
	 * <li>SLICERS_AXIS_TYPE	
	 * <li>ALL_CELL_TYPES			=	cell buffer and formatted cell buffer
	 * <li>ALL_AXIS_TYPES			=	all value and header axis buffers
	 * <li>ALL_TYPES				=	all buffers
	 * 
	 *<p>
	 * As you decrease the page count, you generally increase the round trips 
	 * to the server.
	 * <li>COLUMNS_AXIS_TYPE and ROWS_AXIS_TYPE have a default pageCount of 100.
	 * <li>PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE, CHAPTERS_AXIS_TYPE, and SLICERS_AXIS_TYPE
	 * have a default pageCount of 1.
	 * <li>Special Use Cases
		<li> -1 is used typically against the ALL_CELL_TYPES type, so that the
		entire cellset is fetched in a single request to the server.
		<li> MAX_VALUE is also accepted as a count.
	 * 
	 * 
	 * @param	type type bit mask for the operation (see above for values)
	 * @param	count Number of pages to buffer for the given type.
	 */
	public void setPageCount(int type, int count) throws OLAPException {
		setValues(type,count,pageCount);
		updateChangedList(new Integer(PerformanceTuning.PAGE_COUNT),type,count);
	}

	/**
	 * Get page count for a particular buffer.
	 * 
	 * <p>Use only one unique type index to define the type of buffer to which 
	 * the action should be applied.  Type index can be only one of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be used for the following methods are therefore as follows :
	 * <li>CELL_TYPE			specifies the cell buffer
	 * <li>FORMATTED_CELL_TYPE	specifies the formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE	specifies the columns header buffer
	 * <li>ROWS_AXIS_TYPE     	specifies the rows header buffer
	 * <li>PAGES_AXIS_TYPE      specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE	specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 	specifies the slicers header buffer
	 * 
	 * <p>The various values above have been defined as static fields in the PerformanceTuning class.
	 *
	 * <pre>
	 * e.g. getPageCount(CELL_TYPE)
	 * 
	 * // Checking for the page count which is by default : -1 for CELL TYPE
	 * int pageCount;
	 * try {
	 * 		pageCount = getPageCount(CELL_TYPE);
	 * }
     * catch (OLAPException ex) {
     *     System.err.println("Caught Exception: " + ex.getMessage());
     * }
     *  
	 * </pre>
	 * @param      type  type for the operation.
	 * 
	 * @return count int of number of pages to buffer for the given type.
	 */
	public int getPageCount(int type) throws OLAPException {		
		return getValues(type,pageCount);
	}
	
	/**
	 * Specify the number of rows/columns for which to request from the server in each request or page.
     *
     * <p>Use unique type indices to define the types of buffers to which 
     * the action should be applied.  Type indices can be one or more of the 
     * index types for bitmasks defined in PerformanceTuning. 
     * 
     *<p> The type values (int) which can be combined using a bitwise or (|) and can be 
     * used for the following methods are therefore as follows : 
     * <li>CELL_TYPE
     * <li>FORMATTED_CELL_TYPE
     * <li>COLUMNS_AXIS_TYPE
     * <li>ROWS_AXIS_TYPE
     * <li>PAGES_AXIS_TYPE
     * <li>SECTIONS_AXIS_TYPE
     * <li>CHAPTERS_AXIS_TYPE
     * <li>SLICERS_AXIS_TYPE	
     * <li>ALL_CELL_TYPES			=	cell buffer and formatted cell buffer
     * <li>ALL_AXIS_TYPES			=	all value and header axis buffers
     * <li>ALL_TYPES				=	all buffers
     * 
     *<p> 
	 * <li>The default pageSize value for ALL_CELL_TYPES type is -1: This means
	 * the entire cellset is to be fetched in a single request to the server.
	 * <li>The default pageSize value for COLUMNS_AXIS_TYPE is 10
	 * <li>The default pageSize value for ROWS_AXIS_TYPE      is 25
	 * <li>The default pageSize value for PAGES_AXIS_TYPE, SECTIONS_AXIS_TYPE and CHAPTERS_AXIS_TYPE is 25.
	 * <li>The default pageSize value for SLICERS_AXIS_TYPE is 1.
	 * 
	 * @param type type bit mask for the operation (see above for values)
	 * @param  size Size of axes/rows to obtain per page from the server.
	 */
	public void setPageSize(int type, int size) throws OLAPException {
		setValues(type,size,pageSize);
		updateChangedList(new Integer(PerformanceTuning.PAGE_SIZE),type,size);
	}

	/**
	 * Return the page size for a particular buffer.  By default the page size 
	 * is for the cell set: -1.  
	 * 
	 * <p>Use only one unique type index to define the type of buffer to which 
	 * the action should be applied.  Type index can be only one of the 
	 * index types for bitmasks defined in PerformanceTuning. 
	 * 
	 *<p> The type values (int) which can be used for the following methods are therefore as follows :
	 * <li>CELL_TYPE			specifies the cell buffer
	 * <li>FORMATTED_CELL_TYPE	specifies the formatted cell buffer
	 * <li>COLUMNS_AXIS_TYPE	specifies the columns header buffer
	 * <li>ROWS_AXIS_TYPE     	specifies the rows header buffer
	 * <li>PAGES_AXIS_TYPE      specifies the pages header buffer
	 * <li>SECTIONS_AXIS_TYPE	specifies the sections header buffer
	 * <li>CHAPTERS_AXIS_TYPE	specifies the chapters header buffer
	 * <li>SLICERS_AXIS_TYPE 	specifies the slicers header buffer
	 * 
	 * <p>The various values above have been defined as static fields in the PerformanceTuning class.
	 *
	 * <pre>
	 * e.g. getPageSize(CELL_TYPE)
	 * returns : -1
	 * 
	 * // Checking for the page size which is by default : -1 for CELL TYPE
	 * int pageSize;
	 * try {
	 * 		pageSize = getPageSize(CELL_TYPE);
	 * }
	 * catch (OLAPException ex) {
     *     System.err.println("Caught Exception: " + ex.getMessage());
     * }
	 * </pre>
     * 
	 * @param type  type bit mask for the operation (see above for values)
	 * 
	 */
	public int getPageSize(int type) throws OLAPException {
		return getValues(type,pageSize);
	}

	/**
	 *  Return a clone of the performance tuning object.
	 *  
	 * @return Object		clone
	 */
	public Object clone() throws CloneNotSupportedException {
		// bufferSize, lookAheadEnabled, pageCount and pageSize are each copied, so set* on the
		// clone leaves those maps of this object unchanged. Their Integer and Boolean values are
		// immutable. model is shared by reference through super.clone.
		PerformanceTuning pt = (PerformanceTuning)super.clone();
		pt.bufferSize = (HashMap)bufferSize.clone();
		pt.lookAheadEnabled = (HashMap)lookAheadEnabled.clone();
		pt.pageCount = (HashMap)pageCount.clone();
		pt.pageSize = (HashMap)pageSize.clone();
		pt.changedList = (HashMap)changedList.clone();
		for (Iterator it = changedList.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry)it.next();
			pt.changedList.put(e.getKey(), ((HashMap)e.getValue()).clone());
		}
		return pt;
	}
	
	// axis index: 0 columns, 1 rows, 2 pages, 3 sections, 4 chapters, 5 slicers
	private int getDistinctCacheType(int i, int type) {
		// Returns type masked by the bit for axis index i: the bit itself when set, else 0. An i
		// outside 0 to 5 leaves minaxis at 0 and always returns 0.
		int minaxis = 0;
		if (i == 5) {
			minaxis = SLICERS_AXIS_TYPE;
		}
		else {
			switch (i) {
				case 4:
					minaxis = CHAPTERS_AXIS_TYPE;
					break;
				case 3:
					minaxis = SECTIONS_AXIS_TYPE;
					break;
				case 2:
					minaxis = PAGES_AXIS_TYPE;
					break;
				case 1:
					minaxis = ROWS_AXIS_TYPE;
					break;
				case 0:
					minaxis = COLUMNS_AXIS_TYPE;
					break;
			}
		}
		return (type & minaxis);
	}

	/**
	 * Picks the one key a mask resolves to, by fixed precedence: ALL_TYPES, ALL_CELL_TYPES,
	 * ALL_AXIS_TYPES, then single bits from CELL_TYPE through SLICERS_AXIS_TYPE. The result has
	 * one element, or none when type holds none of bits 12 to 19 (for example 0).
	 */
	private Integer[] getDistinctCacheType(int type) {
		ArrayList list = new ArrayList(12);
		// ALL_TYPES must be tested first because any mask covering it also covers both narrower
		// groups.
		if ((type & PerformanceTuning.ALL_TYPES) == PerformanceTuning.ALL_TYPES) list.add(new Integer(PerformanceTuning.ALL_TYPES));
		else  {
			if ((type & PerformanceTuning.ALL_CELL_TYPES) == PerformanceTuning.ALL_CELL_TYPES) list.add(new Integer(PerformanceTuning.ALL_CELL_TYPES));
			else {
				if ((type & PerformanceTuning.ALL_AXIS_TYPES) == PerformanceTuning.ALL_AXIS_TYPES) list.add(new Integer(PerformanceTuning.ALL_AXIS_TYPES));
				else {
					if ((type & PerformanceTuning.CELL_TYPE) != 0) list.add(new Integer(PerformanceTuning.CELL_TYPE));
					else {
						if ((type & PerformanceTuning.FORMATTED_CELL_TYPE) != 0) list.add(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE));
						else {
							if ((type & PerformanceTuning.COLUMNS_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.COLUMNS_AXIS_TYPE));
							else {
								if ((type & PerformanceTuning.ROWS_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.ROWS_AXIS_TYPE));
								else {
									if ((type & PerformanceTuning.PAGES_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.PAGES_AXIS_TYPE));
									else {
										if ((type & PerformanceTuning.SECTIONS_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.SECTIONS_AXIS_TYPE));
										else {
											if ((type & PerformanceTuning.CHAPTERS_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.CHAPTERS_AXIS_TYPE));
											else {
												if ((type & PerformanceTuning.SLICERS_AXIS_TYPE) != 0) list.add(new Integer(PerformanceTuning.SLICERS_AXIS_TYPE));
											}	
										}
									}
								}	
							}	
						}	
					}	
				}	
			}			
		}

		return ((Integer[])list.toArray(new Integer[0]));
	}

	/**
	 * Each initializer creates a fresh map with entries for all eight individual types and no
	 * combined key. These must run before any getter or setter, since the maps start null.
	 */
	private void initializePerformanceTuningProperties() {
		initializePageCount();
		initializeLookAheadEnabled();
		initializeBufferSize();
		initializePageSize();
	}

    
    // Initializes pageCount HashMap with the default values
	private void initializePageCount() {
		pageCount = new HashMap(10);
		pageCount.put(new Integer(PerformanceTuning.CELL_TYPE), PerformanceTuning.DEFAULT_CELL_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), PerformanceTuning.DEFAULT_CELL_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.COLUMNS_AXIS_TYPE), PerformanceTuning.DEFAULT_MAJOR_AXES_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.ROWS_AXIS_TYPE), PerformanceTuning.DEFAULT_MAJOR_AXES_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.PAGES_AXIS_TYPE), PerformanceTuning.DEFAULT_OTHER_AXES_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.SECTIONS_AXIS_TYPE), PerformanceTuning.DEFAULT_OTHER_AXES_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.CHAPTERS_AXIS_TYPE), PerformanceTuning.DEFAULT_OTHER_AXES_PAGE_COUNT);
		pageCount.put(new Integer(PerformanceTuning.SLICERS_AXIS_TYPE), PerformanceTuning.DEFAULT_OTHER_AXES_PAGE_COUNT);
	}

   // Initializes lookAheadEnabled HashMap with the default values
	private void initializeLookAheadEnabled() {
		lookAheadEnabled = new HashMap(10);
		lookAheadEnabled.put(new Integer(PerformanceTuning.CELL_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.COLUMNS_AXIS_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.ROWS_AXIS_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.PAGES_AXIS_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.SECTIONS_AXIS_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.CHAPTERS_AXIS_TYPE), Boolean.TRUE);
		lookAheadEnabled.put(new Integer(PerformanceTuning.SLICERS_AXIS_TYPE), Boolean.TRUE);
	}

   // Initializes bufferSize HashMap with the default values
	private void initializeBufferSize() {
		bufferSize = new HashMap(10);
		bufferSize.put(new Integer(PerformanceTuning.CELL_TYPE), PerformanceTuning.DEFAULT_CELL_BUFFERSIZE);		
		bufferSize.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), PerformanceTuning.DEFAULT_CELL_BUFFERSIZE);
	
		bufferSize.put(new Integer(PerformanceTuning.COLUMNS_AXIS_TYPE), PerformanceTuning.DEFAULT_COLUMNS_AXIS_BUFFERSIZE);
		bufferSize.put(new Integer(PerformanceTuning.ROWS_AXIS_TYPE), PerformanceTuning.DEFAULT_ROWS_AXIS_BUFFERSIZE);
		bufferSize.put(new Integer(PerformanceTuning.PAGES_AXIS_TYPE), PerformanceTuning.DEFAULT_PAGES_AXIS_BUFFERSIZE);
		bufferSize.put(new Integer(PerformanceTuning.SECTIONS_AXIS_TYPE), PerformanceTuning.DEFAULT_SECTIONS_AXIS_BUFFERSIZE);
		bufferSize.put(new Integer(PerformanceTuning.CHAPTERS_AXIS_TYPE), PerformanceTuning.DEFAULT_CHAPTERS_AXIS_BUFFERSIZE);
		bufferSize.put(new Integer(PerformanceTuning.SLICERS_AXIS_TYPE), PerformanceTuning.DEFAULT_SLICERS_AXIS_BUFFERSIZE);
	}

   // Initializes pageSize HashMap with the default values
	private void initializePageSize() {
		pageSize = new HashMap(10);
		pageSize.put(new Integer(PerformanceTuning.CELL_TYPE), PerformanceTuning.DEFAULT_CELL_PAGESIZE); 
		pageSize.put(new Integer(PerformanceTuning.FORMATTED_CELL_TYPE), PerformanceTuning.DEFAULT_CELL_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.COLUMNS_AXIS_TYPE), PerformanceTuning.DEFAULT_COLUMNS_AXIS_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.ROWS_AXIS_TYPE), PerformanceTuning.DEFAULT_ROWS_AXIS_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.PAGES_AXIS_TYPE), PerformanceTuning.DEFAULT_PAGES_AXIS_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.SECTIONS_AXIS_TYPE), PerformanceTuning.DEFAULT_SECTIONS_AXIS_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.CHAPTERS_AXIS_TYPE), PerformanceTuning.DEFAULT_CHAPTERS_AXIS_PAGESIZE);
		pageSize.put(new Integer(PerformanceTuning.SLICERS_AXIS_TYPE), PerformanceTuning.DEFAULT_SLICERS_AXIS_PAGESIZE);
	}
}
