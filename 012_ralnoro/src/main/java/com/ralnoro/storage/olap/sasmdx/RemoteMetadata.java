/*
 * Reads OLAP metadata (schemas, cubes, dimensions, hierarchies, levels, measures, members and
 * properties) through a SASMDX session. Each read fills parallel column arrays with ReadRows and
 * turns row i of those arrays into one Cube, Dimension, Hierarchy, Level, Measure or Member
 * object. When performanceTuning.useCache() is on, getCachedCube narrows a filter to one schema
 * and cube, loads that cube's whole slice into a SparseCache under a key from createKey, and the
 * public methods then filter the slice in memory with the isCompatible overloads. Members use a
 * separate, lazily built MembersCache instead. All state is static, so every caller in the process
 * shares the caches, the key table, the tuning object and the shared holders; clearCache and
 * setPerformanceTuning change that shared state.
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import com.ralnoro.iom.SASMDX.ICubeSet;
import com.ralnoro.iom.SASMDX.IDimSet;
import com.ralnoro.iom.SASMDX.IHierSet;
import com.ralnoro.iom.SASMDX.ILvlSet;
import com.ralnoro.iom.SASMDX.IMeasureSet;
import com.ralnoro.iom.SASMDX.IMemSet;
import com.ralnoro.iom.SASMDX.IPropSet;
import com.ralnoro.iom.SASMDX.ISchemaSet;
import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.iom.SASMDX.MemType;
import com.ralnoro.iom.SASMDX.PropType;
import com.ralnoro.models.CacheException;
import com.ralnoro.models.CacheInterface;
import com.ralnoro.models.SparseCache;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MeasureInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.MetadataPerformanceTuning;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.SchemaInterface;
import com.ralnoro.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.ShortHolder;

/** RemoteMetadata reads metadata from a SAS OLAP Server through a SASMDX session,
  * optionally caching the results.
*/
public class RemoteMetadata { 
	protected com.ralnoro.iom.SASMDX.ISession _session;
	/**
	 * Lookup kinds passed to getCachedCube; each one picks which narrow server query is used to
	 * find a single schema and cube name for a filter with no cube name.
	 */
	private static final int CUBE_TYPE	= 0;
	private static final int DIMENSION_TYPE = 1;
	private static final int HIERARCHY_TYPE = 2;
	private static final int LEVEL_TYPE = 3;
	private static final int MEASURE_TYPE = 4;
    
	// Which fields to include in metadata rowsets
    protected static boolean[] schemaFieldInclusion = null;
    protected static boolean[] cubeFieldInclusion   = null;
    protected static boolean[] dimensionFieldInclusion  = null;
    protected static boolean[] hierarchyFieldInclusion  = null;
    protected static boolean[] levelFieldInclusion  = null;
    protected static boolean[] measureFieldInclusion    = null;
    protected static boolean[] propertyFieldInclusion   = null;
    /**
     * Public, unlike the other masks, and sent with every uncached member read in MemMetadata, so
     * changing it changes that request for every caller.
     */
    public static boolean[] memberFieldInclusion = null;

	// dummy arrays to be used just so that we can pass back a null from the call to ReadRows method, hence saving time by excluding data
	protected static StringSeqHolder  excludedStringProp;
	protected static LongSeqHolder  excludedLongProp;
	protected static DateTimeSeqHolder excludedDateTimeProp;
	protected static UUIDSeqHolder excludedUUIDProp;
	/**
	 * A single-value holder rather than a sequence holder; getCubeMetadata passes this one object
	 * in three argument positions of one ReadRows call.
	 */
	protected static ShortHolder excludedShortProp;
	protected static ShortSeqHolder excludedShortSeqProp;
	protected static DoubleSeqHolder excludedDoubleProp;

	static {
    // Built once at class load and shared by every call. In the cube, dimension, hierarchy, level,
    // measure, member and property reads below, each mask has one entry per holder passed to
    // ReadRows after its two row arguments; true entries line up with a holder the method reads
    // back, and false entries with one of the shared excluded holders.
    schemaFieldInclusion = new boolean[]{true, true, true, false, false, false};
    cubeFieldInclusion   = new boolean[]{true, true, true, true, false, false, true, false, false, false, false, false, true, false, true, true};
    dimensionFieldInclusion  = new boolean[]{true, true, true, true, true, false, true, false, true, true, true, true};
    hierarchyFieldInclusion  = new boolean[]{true, true, true, true, true, true, false, true, false, true, true, true, true, true};
    levelFieldInclusion  = new boolean[]{true, true, true, true, true, true, true, false, true, true, true, true, true};
    measureFieldInclusion    = new boolean[]{true, true, true, true, true, true, false, true, true, false, false, true, true};
    propertyFieldInclusion   = new boolean[]{false, false, true, false, false, true, true, true, true, true, true, false, false, false, false, true};
	memberFieldInclusion = new boolean[] {true,true,true,	true,	true,	true,true,false,true,true,true,	false,true,true,false,true,false,false,true,true};
	

	// One instance of each excluded holder serves every call. Whatever a read writes into them is
	// replaced by the next read and never read here.
	excludedStringProp  = new StringSeqHolder();
	excludedLongProp  = new LongSeqHolder();
	excludedDateTimeProp = new DateTimeSeqHolder();
	excludedUUIDProp = new UUIDSeqHolder();
	excludedShortProp = new ShortHolder();
	excludedShortSeqProp = new ShortSeqHolder();
	excludedDoubleProp = new DoubleSeqHolder();

	}



    /**
     * When true, traces of cache decisions and cache contents go to standard output.
     */
    private static boolean DEBUG = false;
    /**
     * Holds one HashMap per cube slice, with the keys "Cubes", "Dimensions", "Hierarchies",
     * "Levels" and "Measures", stored under the numbers that createKey hands out.
     */
    private static CacheInterface cache = new SparseCache();
    /**
     * The last cube list fetched by getCachedCube or storeCubeSliceInCache. CubeMetadata returns
     * it when getCachedCube gives back null.
     */
    private static ArrayList items=null;    
    /**
     * Created on first use by getMembersCache. It is set to null by clearMemberCache(null), after
     * which the next use builds a fresh one from the current tuning.
     */
    private static MembersCache membersCache;
    /**
     * Maps a three-element list (catalog, schema, cube) to its cache key. Entries are only ever
     * added, so key numbers stay stable for the life of the class.
     */
    private static HashMap cacheKeys = new HashMap();
	
	/**
	 * Starts as a default tuning object; setPerformanceTuning replaces it. Every public read
	 * checks useCache() on it at call time.
	 */
	private static MetadataPerformanceTuning performanceTuning = new com.ralnoro.storage.olap.MetadataPerformanceTuning();    

	
    /** Get an array of valid schemas. */
    public static int  SchemaMetadata(
                        com.ralnoro.iom.SASMDX.ISession session,
                        String catalogName,
                        String schemaName,
                        StringSeqHolder schemas) throws com.ralnoro.storage.olap.OLAPException {
        int count = 0;
        try {
            // An empty string is passed as the third name, and the mask asks for rows without the
            // columns that get excluded holders.
            ISchemaSet rs = session.SchemaMetadata(catalogName, schemaName, "", schemaFieldInclusion);
            try {
                // Only the schemas holder is kept. The return value is the row count the server
                // reports, which is also what the method returns.
                count = rs.ReadRows(0, -1, excludedStringProp, schemas, excludedStringProp, excludedStringProp, excludedStringProp, excludedStringProp);
            } finally {
                // Close runs even when ReadRows throws, and any failure, including one from Close,
                // reaches the caller as an OLAPException.
                rs.Close();
            }
        } catch (Exception e) {
            throw new com.ralnoro.storage.olap.OLAPException(e);
        } 
        
        return count;
    }
	
    /** Get an array of valid cubes from a specific catalog and schema. */
    public static com.ralnoro.storage.olap.CubeInterface[] CubeMetadata (
                            com.ralnoro.storage.olap.MetadataInterface metadata,
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter) throws com.ralnoro.storage.olap.OLAPException   
    {    
      	HashMap cubeCollection =null;

    	// Without the cache, every call goes to the server with the caller's filter unchanged.
    	if(!performanceTuning.useCache()) {	    	
    	    return (CubeInterface[])getCubeMetadata(metadata,session,filter).toArray(new CubeInterface[0]);
    	    
    	} else {
    	    // The slice found here is returned whole, with no in-memory filtering, because it was
    	    // loaded with a filter that carries only the resolved schema and cube name.
    	    cubeCollection = getCachedCube(metadata,session,filter,CUBE_TYPE);	
    	    if (cubeCollection == null) {
    	    	// getCachedCube returns null for the cube lookup only after it has just filled
    	    	// items from this filter's own cube query, so that list is the answer and no
    	    	// second server call is needed.
    	    	return (CubeInterface[])items.toArray(new CubeInterface[0]);
    	    } else {
    	    	return (CubeInterface[])((ArrayList)cubeCollection.get("Cubes")).toArray(new CubeInterface[0]);
    	    }    	
    	}    	        
    }

    /** Get an array of valid Dimensions from a specific cube. */
    public static com.ralnoro.storage.olap.DimensionInterface[] DimMetadata ( 
                            com.ralnoro.storage.olap.MetadataInterface metadata,
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter) throws com.ralnoro.storage.olap.OLAPException 
    {    
    	HashMap dimension =null;
	    	  	    
    	// Without the cache the caller's filter goes straight to the server.
    	if(!performanceTuning.useCache()) {	    	
    	    return (DimensionInterface[])getDimensionMetadata(metadata,session,filter).toArray(new DimensionInterface[0]);
    	} else {
    	    // The slice holds every dimension of the resolved cube, so the caller's dimension name
    	    // and unique name still have to be applied below.
    	    dimension = getCachedCube(metadata,session,filter,DIMENSION_TYPE);	
    	    if (dimension == null) {
    	    	// unable to return a result from the cache, as a unique result wasn't obtainable from supplied filter, then got to the server
    	    	return (DimensionInterface[])getDimensionMetadata(metadata,session,filter).toArray(new DimensionInterface[0]);
    	    } else {
    	    	// processing dimension list returned from the cache, we need to apply the filters 
        		    	
	    	    ArrayList dim = (ArrayList)dimension.get("Dimensions");    	
	    	    // Keeps the slice's order; only dimensions that pass isCompatible are copied to
	    	    // the result.
	    	    Iterator iter = dim.iterator();
	    	    ArrayList valid = new ArrayList();
	    	    DimensionInterface dimInt;
	    	    while( iter.hasNext() ) {
	    			dimInt = (DimensionInterface) iter.next();    			
	    		    if(isCompatible(dimInt,filter))
	    		    	valid.add(dimInt);
	    		}
	    	    return (DimensionInterface[])valid.toArray(new DimensionInterface[0]);    	            
    	    }    	
    	}    	            
    }
    
    /**
     * A null or empty filter field puts no limit on that field. For example, a filter with
     * dimension name "Time" and an empty unique name accepts every dimension whose getName() is
     * "Time".
     */
    private static boolean isCompatible(DimensionInterface dimInt,Filter filter) throws OLAPException {		
		String dimName = filter.getDimensionName();
		String uniqueDimName = filter.getUniqueDimensionName();
		boolean match = true;
		
		if ((dimName != null && dimName.length()>0)) {
			match = dimInt.getName().equals(dimName);    				
		}
		
		// Returning early skips the unique-name comparison once the plain name has already failed.
		if (!match) return match;
		
		if ((uniqueDimName != null && uniqueDimName.length()>0)){
			match = dimInt.getUniqueName().equals(uniqueDimName);
		}
		
		return match;
    }

    /** Get an array of valid Measures from a specific cube. */
    public static com.ralnoro.storage.olap.MeasureInterface[] MeasureMetadata (
                            com.ralnoro.storage.olap.MetadataInterface metadata,
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter) throws com.ralnoro.storage.olap.OLAPException {
    	HashMap measure =null;  
    	
        // Same pattern as DimMetadata: a direct server read when the cache is off, or a server
        // read with the original filter when no single cube slice can be found.
        if(!performanceTuning.useCache()) {
	   	    return (MeasureInterface[])getMeasureMetadata(metadata,session,filter).toArray(new MeasureInterface[0]);	    
    	} else {
    	    // Measures are only checked against the filter's measure name and unique name, not
    	    // against any dimension, hierarchy or level field.
    	    measure = getCachedCube(metadata,session,filter,MEASURE_TYPE);	
    	    if (measure == null) {
    	    	return (MeasureInterface[])getMeasureMetadata(metadata,session,filter).toArray(new MeasureInterface[0]);
    	    } else {
    	    	// processing returned results in memory.
    	    	ArrayList meas = (ArrayList)measure.get("Measures");    	
	    	    Iterator iter = meas.iterator();
	    	    ArrayList valid = new ArrayList();
	    	    MeasureInterface measureInt;
	    	    while( iter.hasNext() ) {
	    			measureInt = (MeasureInterface) iter.next();    			
	    		    if(isCompatible(measureInt,filter))
	    		    	valid.add(measureInt);
	    		}
    	    
	    	    return (MeasureInterface[])valid.toArray(new MeasureInterface[0]);
    	    }    	
    	}    	                
    }

    /**
     * Empty or null filter fields pass everything. Both the plain name and the unique name must
     * match when both are set.
     */
    private static boolean isCompatible(MeasureInterface measureInt, Filter filter) throws OLAPException {		
		String measName = filter.getMeasureName();
		String uniqueMesName = filter.getUniqueMeasureName();
		boolean match = true;
		
		if ((measName != null && measName.length()>0)) {
			match = measureInt.getName().equals(measName);    				
		}
		
		if (!match) return match;
		
		if ((uniqueMesName != null && uniqueMesName.length()>0)){
			match = measureInt.getUniqueName().equals(uniqueMesName);
		}
		
		return match;
}

    /** Get an array of valid Hierarchys from a specific cube. */
    public static com.ralnoro.storage.olap.HierarchyInterface[] HierMetadata ( 
                            com.ralnoro.storage.olap.MetadataInterface metadata, 
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter)
    throws com.ralnoro.storage.olap.OLAPException {    
		    	HashMap hierarchy =null;   	
    	    	    	
	    	    // A direct server read with the caller's filter when the cache is off.
	    	    if(!performanceTuning.useCache()) {
	    	    	 	    	    
	    	        return (HierarchyInterface[])getHierarchyMetadata(metadata,session,filter).toArray(new HierarchyInterface[0]);		      
	    	    	
	    	    } else {
	    	    	// The slice is found with the cube lookup kind. So when the filter has no cube
	    	    	// name, a slice is used only if the filter's cube query returns exactly one
	    	    	// cube and the dimension rowset then agrees on one schema and cube. This call
	    	    	// also replaces items.
	    	    	hierarchy = getCachedCube(metadata,session,filter,CUBE_TYPE);	
	    	    	if (hierarchy == null) {
	    	    		return (HierarchyInterface[])getHierarchyMetadata(metadata,session,filter).toArray(new HierarchyInterface[0]);
	    	    	}else {
	    	    		// process and return sub-set in memory
	    	    		ArrayList hier = (ArrayList)hierarchy.get("Hierarchies");    	
		    	
			    	    Iterator iter = hier.iterator();
			    	    ArrayList valid = new ArrayList();
			    	    HierarchyInterface hierInt;
			    	    while( iter.hasNext() ) {
			    			hierInt = (HierarchyInterface) iter.next();    			
			    		    if(isCompatible(hierInt,filter))
			    		    	valid.add(hierInt);
			    		}
	    	    		
		    	        return (HierarchyInterface[])valid.toArray(new HierarchyInterface[0]);    	            
	    	    	}	    	    	
	    	    }	    	    	        
    }

    /**
     * Checks the hierarchy's own names first, then hands off to the dimension check. A hierarchy
     * is kept only if it also satisfies the filter's dimension name and unique dimension name.
     */
    private static boolean isCompatible(HierarchyInterface hierInt, Filter filter) throws OLAPException {		
    	    String hierName = filter.getHierarchyName();
    	    String uniqueHierName = filter.getUniqueHierarchyName();
    	    boolean match = true;
    		
    	    if ((hierName != null && hierName.length()>0)) {
    	    	match = hierInt.getName().equals(hierName);    				
    	    }
    		
    	    if (!match) return match;
    		
    	    if ((uniqueHierName != null && uniqueHierName.length()>0)){
    	    	match = hierInt.getUniqueName().equals(uniqueHierName);
    	    }
    		
    	    if (!match) return match;
    	    
    	    // Empty dimension fields in the filter make this call return true, so a hierarchy-only
    	    // filter is not narrowed further.
    	    return isCompatible(hierInt.getDimension(),filter);    	    
    }    
    
    /** Get an array of valid Levels from a specific cube. */
    public static com.ralnoro.storage.olap.LevelInterface[] LvlMetadata (
                            com.ralnoro.storage.olap.MetadataInterface metadata,
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter)
    throws com.ralnoro.storage.olap.OLAPException { 
	    HashMap level =null;   	

	    // Without the cache, each call is a fresh LvlMetadata request with the caller's filter.
	    if(!performanceTuning.useCache()) {
			if (DEBUG) System.out.println("_DEBUG_:Going to the server not using cache");    	    	 
	    	    	    
	        return (LevelInterface[])getLevelMetadata(metadata,session,filter).toArray(new LevelInterface[0]);		      
	    	
	    } else {
			if (DEBUG) System.out.println(" _DEBUG_:Cache is turned on ");
	    	// With the level lookup kind, a filter that has no cube name is resolved through a
	    	// narrow level query that reads only schema and cube names.
	    	level = getCachedCube(metadata,session,filter,LEVEL_TYPE);	
	    	if (level == null) {
				if (DEBUG) System.out.println("_DEBUG_:Going to the server with original filter-cache is on");
				return (LevelInterface[])getLevelMetadata(metadata,session,filter).toArray(new LevelInterface[0]);    	    		
	    	}else {
	    		// process and return sub-set in memory
	    		ArrayList lvl = (ArrayList)level.get("Levels");    	
    	
	    	    Iterator iter = lvl.iterator();
	    	    ArrayList valid = new ArrayList();
	    	    LevelInterface lvlInt;
	    	    while( iter.hasNext() ) {
	    			lvlInt = (LevelInterface) iter.next();    			
	    		    // Each kept level passes the level, hierarchy and dimension checks in turn,
	    		    // through the chained isCompatible calls.
	    		    if(isCompatible(lvlInt,filter))
	    		    	valid.add(lvlInt);
	    		}
    	    
    	        return (LevelInterface[])valid.toArray(new LevelInterface[0]);    	            
	    	}    	
	    }    	            
  }

    /**
     * Chains level, then hierarchy, then dimension checks. For example, a filter with level name
     * "Month" and dimension name "Time" keeps a level only if it is named "Month" and
     * getHierarchy().getDimension().getName() is "Time".
     */
    private static boolean isCompatible(LevelInterface lvlInt, Filter filter)
		throws OLAPException {
    	    String lvlName = filter.getLevelName();
    	    String uniqueLvlName = filter.getUniqueLevelName();
    	    boolean match = true;
    		
    	    if ((lvlName != null && lvlName.length()>0)) {
    	    	match = lvlInt.getName().equals(lvlName);    				
    	    }
    		
    	    if (!match) return match;
    		
    	    if ((uniqueLvlName != null && uniqueLvlName.length()>0)){
    	    	match = lvlInt.getUniqueName().equals(uniqueLvlName);
    	    }
    		
    	    if (!match) return match;
    	    
    	    // The first failed comparison at any depth ends the chain with false.
    	    return isCompatible(lvlInt.getHierarchy(),filter);    	    
    }   
    
    /** Get an array of all or a sub-set of members from a specific level or dimension. */
    public static com.ralnoro.storage.olap.MemberInterface[] MemMetadata (
                            com.ralnoro.storage.olap.MetadataInterface metadata,
                            com.ralnoro.iom.SASMDX.ISession session,
                            com.ralnoro.storage.olap.Filter filter, 
							int startRow, int maxRows)
    throws com.ralnoro.storage.olap.OLAPException {  
    	List           valid =  new ArrayList();	
    	MemberInterface member = null;    	
    	
        // Member reads never use the cube-slice cache. Paging by startRow and maxRows is handled
        // inside MembersCache when the cache is on.
        if(performanceTuning.useCache()) {
			if (DEBUG) System.out.println("_DEBUG_:UseCache flag is on to getMembers Info");

        	try {
			    membersCache = getMembersCache();
				// getMembersCache also stores its result in the static field, so the trace line
				// further down shows the instance that was actually used.
				valid = membersCache.getMembers(metadata,session,filter,startRow,maxRows);
			} catch (CacheException e) {
				throw new OLAPException(e);
			}			            
        } else {
        	int count =0;  //initializing count to 0 incase no members are retrieved

			try {
				if (DEBUG) System.out.println("_DEBUG_:UseCache flag is off - going to Server to getMembers Info");				
				StringSeqHolder memNames = new StringSeqHolder();	
				StringSeqHolder uniqueNames = new StringSeqHolder();	
				StringSeqHolder captions = new StringSeqHolder();	
				StringSeqHolder descriptions = new StringSeqHolder();	
				StringSeqHolder levelNames = new StringSeqHolder();	
				StringSeqHolder levelUniqueNames = new StringSeqHolder();	
				LongSeqHolder levelNumbers = new LongSeqHolder();	
				StringSeqHolder parents = new StringSeqHolder();	
				StringSeqHolder childCounts = new StringSeqHolder();	
				StringSeqHolder types = new StringSeqHolder();	
				LongSeqHolder ordinals = new LongSeqHolder();	
				LongSeqHolder childrenCounts = new LongSeqHolder();	
				StringSeqHolder sources = new StringSeqHolder();	
				LongSeqHolder flags = new LongSeqHolder();	
				VariableArray2dOfStringHolder props = new VariableArray2dOfStringHolder();

				// The filter's unique dimension, hierarchy and level names are sent, together with
				// its level number, member names, member label, member type and tree operator. Any
				// exception here, including one from converting the member type with
				// MemType.from_int, is wrapped in OLAPException by the catch below.
				IMemSet rs = session.MemMetadata(filter.getCatalogName(), filter.getSchemaName(),
                                                     filter.getCubeName(), filter.getUniqueDimensionName(),
                                                     filter.getUniqueHierarchyName(), filter.getUniqueLevelName(),
                                                     filter.getLevelNumber(),
                                                     filter.getMemberName(), filter.getUniqueMemberName(),
                                                     filter.getMemberLabel(), MemType.from_int(filter.getMemberType()),
                                                     filter.getTreeOperator(), memberFieldInclusion
                                                     );
				try {

				// startRow and maxRows are handed straight to the server, so paging happens
				// remotely on this path.
				count = rs.ReadRows(startRow,maxRows,memNames,uniqueNames, captions, descriptions, 
										levelNames, levelUniqueNames, levelNumbers, excludedLongProp, parents, childCounts, ordinals,  
										excludedUUIDProp, types, childrenCounts, excludedLongProp, sources, excludedLongProp, excludedStringProp, 
										flags, props);
				} finally {
				// In a finally block so the member set is closed even when ReadRows throws.
				rs.Close();
				}

				
				// count comes from ReadRows, so only the first count entries of each holder are
				// read and used.
				for (int i=0;i<count;i++){
					// Row i of every holder goes into one Member; the last two constructor
					// arguments are always 0 and null on this path.
					member = new Member(metadata, session, 
										memNames.value[i], uniqueNames.value[i],	captions.value[i], 
										descriptions.value[i],levelNames.value[i], levelUniqueNames.value[i], 
										levelNumbers.value[i],parents.value[i], childCounts.value[i], types.value[i], 
										ordinals.value[i], childrenCounts.value[i], sources.value[i], 
										0, null);
					valid.add(member);
				}			
			} catch (Exception e) {				
				throw new OLAPException(e);
			}
        }

		if (DEBUG) System.out.println("_DEBUG_:membersCache at the end of getMembers="+membersCache);
        
	    return (MemberInterface[])valid.toArray(new MemberInterface[0]);
    }
	
	/**
	 * Lazy creation that reads the tuning at that moment. A cache that already exists keeps its
	 * settings until setPerformanceTuning reconfigures it.
	 */
	private static MembersCache getMembersCache() {
	   if (membersCache==null)		    	    
	   	membersCache = new MembersCache(performanceTuning.bufferSize(),performanceTuning.lookAhead(),performanceTuning.maxFilters());
        return membersCache;
    }	

    /**
     * Fills the caller's holders with property rows for the given names and property type, and
     * returns the row count. Failures are printed and not thrown, so 0 comes back when the request
     * or ReadRows fails.
     */
    public static int PropMetadata (
						com.ralnoro.iom.SASMDX.ISession session,
                        String CatalogName, String SchemaName, String CubeName,
                        String DimensionUniqueName, String HierarchyUniqueName, 
                        String LevelUniqueName, String MemberUniqueName,
                        String PropertyName,
                        PropType PropertyType,
                        StringSeqHolder propnames, StringSeqHolder proplabels, StringSeqHolder uniquenames,
                        StringSeqHolder descriptions, StringSeqHolder captions, LongSeqHolder datatypes,
                        LongSeqHolder flags, StringSeqHolder source) {
		int count=0;
        try {
            IPropSet iter = session.PropMetadata(CatalogName, SchemaName, CubeName,
                                         DimensionUniqueName, HierarchyUniqueName, 
                                         LevelUniqueName, MemberUniqueName,
                                         PropertyName, 
                                         PropertyType,
                                         propertyFieldInclusion
                                         );

			
			// Only the holders the caller passed in receive data; every other column goes into the
			// shared excluded holders.
			count =iter.ReadRows(0,-1,excludedStringProp,excludedStringProp,propnames,excludedStringProp,
														excludedStringProp,proplabels,uniquenames,datatypes,
														descriptions,captions,flags,excludedLongProp,
														excludedLongProp,excludedShortSeqProp,excludedShortSeqProp,source);				
				
		       	// If Close throws after a successful read, the catch still prints it and the row
		       	// count already read is returned.
		       	iter.Close();
			} catch (Exception e) {
			    e.printStackTrace(); 
			}
		return count;
    }

	/*
	 * Get the cube slice information from the server and store it in the cache.
	 */
	private static void storeCubeSliceInCache(MetadataInterface metadata, ISession session, Filter filter, long key)
	throws OLAPException {
		try {
			// One map per cube slice, with the five fixed keys that the public methods look up.
			HashMap cubeCollection = new HashMap(5);
			
			// Get the cube information. Other information  can be obtained from this cube info
			items = getCubeMetadata(metadata,session,filter);
			// The same list object is stored in the slice and left in the static items field.
			cubeCollection.put("Cubes",items);		
			// Five separate server requests run with the same filter, which carries only schema
			// and cube name when called from getCachedCube.
			cubeCollection.put("Dimensions",getDimensionMetadata(metadata,session,filter));
			cubeCollection.put("Hierarchies",getHierarchyMetadata(metadata,session,filter));
			cubeCollection.put("Levels",getLevelMetadata(metadata,session,filter));
			cubeCollection.put("Measures",getMeasureMetadata(metadata,session,filter));
			
			if (DEBUG)
			System.out.println("_DEBUG_:Cached items hashmap="+cubeCollection);
			
			// The slice is stored under the key computed by the caller, so later lookups with the
			// same catalog, schema and cube name find it.
			cache.storeInCache(key, cubeCollection);
					
		} catch (CacheException e) {
			throw new OLAPException(e);
		}
    }
	
    /**
     * Reads all rows that match the filter's catalog, schema and cube name, and builds one Cube
     * per row. Any failure is rethrown as an OLAPException built from
     * OLAPUtil.getExceptionMessage(e).
     */
    private static ArrayList getCubeMetadata(com.ralnoro.storage.olap.MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession session, Filter filter) throws com.ralnoro.storage.olap.OLAPException {
    	
        try {
			ArrayList cubeList = null;	
			StringSeqHolder cubeNames = new StringSeqHolder();
			StringSeqHolder cubeType = new StringSeqHolder();
			StringSeqHolder cubeDescriptions = new StringSeqHolder();
			DateTimeSeqHolder datetimeCreated= new DateTimeSeqHolder();
			DateTimeSeqHolder datetimeModified= new DateTimeSeqHolder();
			StringSeqHolder  captions = new StringSeqHolder();
			StringSeqHolder  sources = new StringSeqHolder();
			ShortSeqHolder   enabled = new ShortSeqHolder(); 

			// Only catalog, schema and cube name from the filter are sent; the other filter fields
			// play no part in a cube read.
			ICubeSet rs = session.CubeMetadata(filter.getCatalogName(), filter.getSchemaName(), filter.getCubeName(), cubeFieldInclusion);
			// Sixteen holders, one for each entry of cubeFieldInclusion. Holders the method reads
			// back sit where the mask is true, and shared excluded holders sit where it is false.
			int count = rs.ReadRows(0, -1, cubeNames, cubeType, cubeDescriptions, captions, excludedUUIDProp, excludedShortProp, 
					datetimeCreated, excludedStringProp,   excludedShortProp , excludedDateTimeProp,  excludedStringProp ,  excludedShortProp ,datetimeModified ,  excludedStringProp , sources , enabled);                                         
			rs.Close();			
			
			// The list is sized to the reported row count, and an empty rowset gives an empty
			// list, not null.
			cubeList = new ArrayList(count);
			
			for(int i = 0; i < count; i++) {
				// Each date value is handed to java.util.Date(long), which reads it as
				// milliseconds since the Java epoch.
				Date dCreated = new Date(datetimeCreated.value[i]);
				Date dModified = new Date(datetimeModified.value[i]);
				boolean isEnabled;
				// Any non-zero value counts as enabled; only 0 gives false.
				if (enabled.value[i]!=0)
					isEnabled=true;
				else 
					isEnabled=false;

			    cubeList.add(new Cube(metadata, session, cubeNames.value[i], cubeType.value[i], cubeDescriptions.value[i], captions.value[i],dCreated,dModified,sources.value[i],isEnabled));                    
			}
			return cubeList;
			
		} catch (Exception e) {
			// Only the message survives in the new exception; the original exception is not
			// attached.
			throw new OLAPException(OLAPUtil.getExceptionMessage(e));
		}
    }

    /**
     * Reads dimensions for the filter's catalog, schema, cube, dimension name and unique dimension
     * name, and builds one Dimension per row.
     */
    private static ArrayList getDimensionMetadata (com.ralnoro.storage.olap.MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession session, Filter filter) throws com.ralnoro.storage.olap.OLAPException
	     
    {
        try {
		    ArrayList dimensionList = null; 
		    StringSeqHolder dimensions = new StringSeqHolder(); 
		    StringSeqHolder dimensionUniqueNames = new StringSeqHolder(); 
		    StringSeqHolder captions = new StringSeqHolder(); 
		    StringSeqHolder descriptions = new StringSeqHolder(); 
		    StringSeqHolder dimensionTypes = new StringSeqHolder(); 
		    StringSeqHolder sources = new StringSeqHolder(); 
		    LongSeqHolder  dim_attribs = new LongSeqHolder(); 
		    LongSeqHolder  obSortOrders = new LongSeqHolder();
		    StringSeqHolder  defaultHier = new StringSeqHolder(); 
		    StringSeqHolder  cubes = new StringSeqHolder();
      
	        // Twelve mask entries line up with the twelve holders passed to ReadRows below.
	        IDimSet rs = session.DimMetadata(filter.getCatalogName(), filter.getSchemaName(),
												 filter.getCubeName(), filter.getDimensionName(),
												 filter.getUniqueDimensionName(), dimensionFieldInclusion);
		        int count = rs.ReadRows(0,  -1,  dimensions,  dimensionUniqueNames,  captions,  descriptions,
									dimensionTypes,  excludedUUIDProp,  sources,  excludedLongProp,
									obSortOrders, dim_attribs,  defaultHier, cubes);                                       
			    rs.Close();				
				
				String s[] = captions.value;
			    dimensionList = new ArrayList(count);

		        for(int i = 0; i < count; i++)
			        dimensionList.add(new Dimension(metadata, session, dimensions.value[i], dimensionUniqueNames.value[i], captions.value[i], descriptions.value[i], dimensionTypes.value[i], sources.value[i], obSortOrders.value[i], dim_attribs.value[i], defaultHier.value[i], cubes.value[i]));                    

	// An empty rowset gives an empty list.
	return dimensionList;
	
} catch(Exception e) {
	throw new com.ralnoro.storage.olap.OLAPException(OLAPUtil.getExceptionMessage(e));
}
}
    /**
     * Reads measures for the filter's catalog, schema, cube, measure name and unique measure name,
     * and builds one Measure per row.
     */
    private static ArrayList getMeasureMetadata (com.ralnoro.storage.olap.MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession session, Filter filter)
            throws com.ralnoro.storage.olap.OLAPException {
		try {
		    ArrayList measureList = null; 				
			StringSeqHolder measures = new StringSeqHolder();
			StringSeqHolder measuresUniqueNames = new StringSeqHolder();
			StringSeqHolder captions = new StringSeqHolder();
			StringSeqHolder descriptions = new StringSeqHolder();
			StringSeqHolder formats = new StringSeqHolder();
			StringSeqHolder aggregators = new StringSeqHolder();
			LongSeqHolder obSortOrders = new LongSeqHolder();
			LongSeqHolder flags = new LongSeqHolder();
			StringSeqHolder sources = new StringSeqHolder();
			StringSeqHolder cubes = new StringSeqHolder();
	    
		        // Thirteen mask entries match the thirteen holders in the ReadRows call below.
		        IMeasureSet rs = session.MeasureMetadata(filter.getCatalogName(), filter.getSchemaName(), filter.getCubeName(),
											     filter.getMeasureName(),  filter.getUniqueMeasureName(), measureFieldInclusion);
		        int count = rs.ReadRows(0, -1, measures, measuresUniqueNames, captions, descriptions, 
										formats, aggregators, excludedUUIDProp, flags, obSortOrders, excludedShortSeqProp, excludedShortSeqProp, sources, cubes);
		        rs.Close();
			
				// Row i of every holder becomes one Measure; no further filtering is done here.
				measureList = new ArrayList();
		        for(int i = 0; i < count; i++)
			        measureList.add(new Measure(metadata, session, measures.value[i], measuresUniqueNames.value[i], captions.value[i],
									   descriptions.value[i], formats.value[i], aggregators.value[i], obSortOrders.value[i], flags.value[i], sources.value[i], cubes.value[i]));                    
			
	return measureList;
	
} catch(Exception e) {
	throw new com.ralnoro.storage.olap.OLAPException(OLAPUtil.getExceptionMessage(e));
}
}

    /**
     * Reads hierarchies for the filter's catalog, schema, cube, unique dimension name, hierarchy
     * name and unique hierarchy name, and builds one Hierarchy per row.
     */
    private static ArrayList getHierarchyMetadata (com.ralnoro.storage.olap.MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession session, Filter filter)
            throws com.ralnoro.storage.olap.OLAPException {
	    
     try {
	    ArrayList hierarchyList = null;
	    StringSeqHolder hierarchies = new StringSeqHolder(); 
	    StringSeqHolder hierarchiesUniqueNames = new StringSeqHolder(); 
	    StringSeqHolder captions = new StringSeqHolder(); 
	    StringSeqHolder descriptions = new StringSeqHolder(); 
	    StringSeqHolder allMemberNames = new StringSeqHolder(); 
	    StringSeqHolder sources = new StringSeqHolder(); 
	    StringSeqHolder hierarchyVisibilities = new StringSeqHolder(); 
	    LongSeqHolder obSortOrders = new LongSeqHolder(); 
	    StringSeqHolder defaultLevels = new StringSeqHolder(); 
	    StringSeqHolder cubes = new StringSeqHolder(); 
	    StringSeqHolder dimesnionType = new StringSeqHolder(); 
	    LongSeqHolder  fields = new LongSeqHolder();		
      
	    // The plain dimension name is not sent, only the unique one, so a dimension-name-only
	    // filter does not narrow this server read.
	    IHierSet rs = session.HierMetadata(filter.getCatalogName(), filter.getSchemaName(), filter.getCubeName(), filter.getUniqueDimensionName(),
										   filter.getHierarchyName(), filter.getUniqueHierarchyName(), hierarchyFieldInclusion);                                     
	    int count = rs.ReadRows (0, -1, hierarchies, hierarchiesUniqueNames, captions, descriptions, allMemberNames,
								 sources, excludedUUIDProp, hierarchyVisibilities,  excludedLongProp, obSortOrders,
								 defaultLevels, cubes, dimesnionType, fields);
	    rs.Close();
	    
        hierarchyList  = new ArrayList();

	    // Fourteen values per row go to the Hierarchy constructor.
	    for(int i = 0; i < count; i++)
	    	    hierarchyList.add(new Hierarchy(metadata, session, hierarchies.value[i], hierarchiesUniqueNames.value[i], captions.value[i], descriptions.value[i], allMemberNames.value[i], sources.value[i], hierarchyVisibilities.value[i], obSortOrders.value[i], defaultLevels.value[i], cubes.value[i], dimesnionType.value[i], fields.value[i] ));                    
	return hierarchyList;
	
     } catch(Exception e) {
         throw new com.ralnoro.storage.olap.OLAPException(OLAPUtil.getExceptionMessage(e));
		 }
	} 

    /**
     * Reads levels for the filter's catalog, schema, cube, unique dimension and hierarchy names,
     * level name and unique level name, and builds one Level per row.
     */
    private static ArrayList getLevelMetadata (com.ralnoro.storage.olap.MetadataInterface metadata, com.ralnoro.iom.SASMDX.ISession session, Filter filter)
            throws com.ralnoro.storage.olap.OLAPException {
     try {
	    ArrayList levelList = null;
	    StringSeqHolder levelNames = new StringSeqHolder();
		StringSeqHolder levelUniqueNames = new StringSeqHolder(); 
		StringSeqHolder captions = new StringSeqHolder(); 
		StringSeqHolder descriptions = new StringSeqHolder(); 
		StringSeqHolder levelTypes = new StringSeqHolder(); 
		StringSeqHolder sources = new StringSeqHolder(); 
		StringSeqHolder orderings = new StringSeqHolder(); 
		StringSeqHolder hierarchies = new StringSeqHolder(); 
		LongSeqHolder	depths = new LongSeqHolder();
		LongSeqHolder	badi = new LongSeqHolder();
		LongSeqHolder	obSortOrder = new LongSeqHolder();   
	    StringSeqHolder cubes = new StringSeqHolder(); 

	    // The plain dimension and hierarchy names are not part of this request; only their unique
	    // names are.
	    ILvlSet rs = session.LvlMetadata(filter.getCatalogName(), filter.getSchemaName(), filter.getCubeName(), filter.getUniqueDimensionName(),
		                             filter.getUniqueHierarchyName(), filter.getLevelName(), filter.getUniqueLevelName(), levelFieldInclusion);

		int count = rs.ReadRows(0, -1, levelNames, levelUniqueNames, captions, descriptions, levelTypes, 
								sources, orderings, excludedUUIDProp, hierarchies, badi, obSortOrder, depths, cubes);
	    rs.Close();

        levelList  = new ArrayList();

	    // The constructor takes depth, sort order and the badi value in that order, which differs
	    // from the order ReadRows fills them.
	    for(int i = 0; i < count; i++)
		    levelList.add(new Level(metadata, session, levelNames.value[i], levelUniqueNames.value[i],
							captions.value[i], descriptions.value[i], levelTypes.value[i], 
							sources.value[i], orderings.value[i], hierarchies.value[i],
							depths.value[i], obSortOrder.value[i], badi.value[i], cubes.value[i]));                    
	return levelList;
	
    	 } catch(Exception e) {
        throw new com.ralnoro.storage.olap.OLAPException(OLAPUtil.getExceptionMessage(e));
    	 	 }
		 }
	
	/**
	 * Returns the cached slice for the single schema and cube the filter resolves to, loading it
	 * on a miss, or null when no single pair can be found. A null tells each caller to go back to
	 * the server with its original filter.
	 */
	private static HashMap getCachedCube(MetadataInterface metadata, ISession session, Filter filter, int type)
			throws OLAPException {
		try {		    	    
            HashMap cubeItem = null;
			// The catalog name stays empty. The schema name starts as the filter's, so when the
			// filter already names a cube the slice is loaded and keyed with that schema and cube.
			String schemaName = "";			
            String CatalogName = "";			
            // A non-empty cube name skips the whole resolution step below and is used as is, along
            // with the filter's schema name.
            String cubeName = filter.getCubeName();                        					
            schemaName = filter.getSchemaName();
            if (DEBUG)
            	System.out.println("_DEBUG_:cubeName="+cubeName+" SchemaName="+schemaName);
			
			// check to see if the call should go cubename and schemaname from the server
			
			if (cubeName==null || cubeName.length()==0) {
				if (DEBUG) System.out.println("_DEBUG_:Going to the server to fill up the cache ");

				if (DEBUG) System.out.println("_DEBUG_:schemaName and/or cubename is missing");
				// Both holders are filled by whichever narrow query the switch runs, and they are
				// compared row by row after it.
				StringSeqHolder cubeNames = new StringSeqHolder();
				StringSeqHolder schemaNames = new StringSeqHolder();
				// Each case asks the server for rows of its own kind, using the caller's filter,
				// but keeps only the schema and cube columns.
				switch(type) {
				case  CUBE_TYPE :
					items = getCubeMetadata(metadata, session, filter);
					// For example, if the filter's cube query returns cubes "A" and "B", null is
					// returned; if it returns only "A", lookup continues with A's names.
					if (items.size()==1) {
						// The filter only picks out on cube, so grab the Schema Name and cube name and continue
						// Get the Schema name of the cube out from the reference member,
						  // if one exists. If no reference member exists it will be null 
						CubeInterface rfCube = (CubeInterface)items.get(0);
						// A cube with no schema object leaves schemaName at the filter's value.
						SchemaInterface rfSchema = rfCube.getSchema();
                     					  if(rfSchema != null)
                     						  schemaName = rfSchema.getName();
                     				  // These names are replaced after the switch by the values
                     				  // the dimension rowset returns.
                     				  cubeName = rfCube.getName();				
					} else {
// this call to get the 'items' for cube has already been called from the calling function
// hence no need to call again, just return 'null' in this case
					    return cubeItem;
					}
					// falls through: the schema and cube names are read from the dimension rowset
				case  DIMENSION_TYPE :
					// The mask asks only for the second and third positions, which are the two
					// holders bound to schemaNames and cubeNames below.
					IDimSet dimesions = session.DimMetadata(filter.getCatalogName(), filter.getSchemaName(),filter.getCubeName(), 
									   filter.getDimensionName(), filter.getUniqueDimensionName(),
									   new boolean[]{false,true,true,false,false,false,false,false,false,false,false,false});
					try {
					// Only schemaNames and cubeNames are kept; every other position gets a shared
					// excluded holder.
					dimesions.ReadRows(0,-1,excludedStringProp,schemaNames,cubeNames,excludedStringProp,
										excludedStringProp,excludedUUIDProp,excludedStringProp,excludedLongProp,
										excludedLongProp,excludedLongProp,excludedStringProp,excludedStringProp);
					} finally {
					dimesions.Close();
					}
					break;
				// Same narrow read as the dimension case, with the hierarchy request's
				// fourteen-entry mask and fourteen holders.
				case  HIERARCHY_TYPE :
					IHierSet hierarchies = session.HierMetadata(filter.getCatalogName(), filter.getSchemaName(),filter.getCubeName(), filter.getUniqueDimensionName(),
										 filter.getHierarchyName(), filter.getUniqueHierarchyName(),
										 new boolean[]{false,true,true,false,false,false,false,false,false,false,false,false,false,false});
					try {
					hierarchies.ReadRows(0,-1,excludedStringProp,schemaNames,cubeNames,excludedStringProp,
										excludedStringProp,excludedStringProp,excludedUUIDProp,excludedStringProp,
										excludedLongProp,excludedLongProp,excludedStringProp,excludedStringProp,
										 excludedStringProp,excludedLongProp);
					} finally {
					hierarchies.Close();
					}
					break;
				// Same narrow read with the level request's thirteen-entry mask and thirteen
				// holders.
				case  LEVEL_TYPE :
				    if (DEBUG)
					   System.out.println("_DEBUG_:**************************INITIAL REMOTE LEVEL CALL**************************");
					   
					   ILvlSet levels = session.LvlMetadata(filter.getCatalogName(), filter.getSchemaName(),filter.getCubeName(), filter.getUniqueDimensionName(),
										 filter.getUniqueHierarchyName(),filter.getLevelName(), filter.getUniqueLevelName(),
										 new boolean[]{false,true,true,false,false,false,false,false,false,false,false,false,false});
					try {
					levels.ReadRows(0,-1,excludedStringProp,schemaNames,cubeNames,excludedStringProp,
										excludedStringProp,excludedStringProp,excludedStringProp,excludedUUIDProp,
										excludedStringProp,excludedLongProp,excludedLongProp,excludedLongProp,
										excludedStringProp);
					} finally {
					levels.Close();
					}
					break;
				// Same narrow read with the measure request's thirteen-entry mask and thirteen
				// holders.
				case  MEASURE_TYPE :
					IMeasureSet measures = session.MeasureMetadata(filter.getCatalogName(), filter.getSchemaName(),filter.getCubeName(), 
									   filter.getMeasureName(), filter.getUniqueMeasureName(),
									   new boolean[]{false,true,true,false,false,false,false,false,false,false,false,false,false});
					try {
					measures.ReadRows(0,-1,excludedStringProp,schemaNames,cubeNames,excludedStringProp,
										excludedStringProp,excludedStringProp,excludedUUIDProp,excludedLongProp,
										excludedLongProp,excludedShortSeqProp,excludedShortSeqProp,excludedStringProp,excludedStringProp);
					} finally {
					measures.Close();
					}
					break;
				// An unknown lookup kind gives null, so the caller reads from the server instead.
				default : 
				    return cubeItem;
			    }					
			    
			    // Every returned row must carry the same schema and the same cube. An empty rowset
			    // also fails this test. For example, dimension rows from cubes "Sales" and "Stock"
			    // give null.
			    if ((isUniqueName(schemaNames.value) && isUniqueName(cubeNames.value))){
					// Once the rows agree, the first row stands for all of them.
					schemaName=schemaNames.value[0];
					cubeName = cubeNames.value[0];
					if (DEBUG)
						System.out.println("_DEBUG_:cubeName="+cubeName+" SchemaName="+schemaName);
				} else {
				    if (DEBUG)
				    	System.out.println("_DEBUG_:Return null since cubename and or schemaname are not unique");
					return cubeItem;
				}
			}
			
			// The lookup and the later store both use this key, so a slice loaded once is served
			// to every filter that resolves to the same schema and cube name.
			long key = createKey(CatalogName,schemaName,cubeName); 
			
			// The check decides whether the whole slice must be read from the server now.
			boolean inCache = cache.cacheContainsKey(key);
			if(DEBUG)
				System.out.println("_DEBUG_:Key in CAche="+inCache);
			if (!inCache) {
			    // A fresh filter carrying only schema and cube name, so the slice holds everything
			    // for that cube and not just what the caller's filter would match.
			    Filter localFilter = new Filter();
                localFilter.setSchemaName(schemaName);
                localFilter.setCubeName(cubeName);
				// Runs five server reads and also replaces the static items list.
				storeCubeSliceInCache(metadata,session,localFilter,key);
			} 					
			
			// The map is read back from the cache rather than kept from the store step, so callers
			// always get the cache's copy.
			cubeItem = (HashMap)cache.getFromCache(key);            
			if(DEBUG)
				System.out.println("_DEBUG_:cache="+cache);
			return cubeItem;
		} catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an OLAPException from the store step, is printed and wrapped
            // in a new OLAPException.
            throw new OLAPException(e);
       }
	}        

	/**
	 * True only for a non-null, non-empty array whose entries are all equal to the first under
	 * Util.unequal. For example, {"S","S"} gives true, {"S","T"} gives false, and {} gives false.
	 */
	private static boolean isUniqueName(String[] name){
	    if (name!=null && name.length>0) {
			String curValue = name[0];
			for (int i=1;i<name.length;i++){
				if (Util.unequal(curValue,name[i]))
					return false;
			} 
			return true;
		} else 
			return false;
	}
	
	/**
	 * Each distinct catalog, schema and cube name triple gets its own key, kept in cacheKeys,
	 * where clearNonMemberCache finds the keys of a cube.
	 */
	private static long createKey(String CatalogName, String schemaName, String cubeName){ 
		// Arrays.asList gives a List with element-wise equals and hashCode, so equal name triples
		// find the same map entry.
		List names = Arrays.asList(new String[]{CatalogName, schemaName, cubeName});
		synchronized (cacheKeys) {
			// All access to cacheKeys is inside this lock, shared with clearNonMemberCache, so two
			// threads cannot give one triple two different numbers.
			Long l = (Long)cacheKeys.get(names);
			if (l == null) {
				// Keys are handed out in order of first use from the map size. Since entries are
				// never removed, numbers are never reused: ("", "S", "C1") gets 0, ("", "S", "C2")
				// gets 1, and asking for C1 again still gives 0.
				l = new Long(cacheKeys.size());
				cacheKeys.put(names, l);
			}
			return l.longValue();
		}
	}
    
    /**
     * Switching the cache off leaves an existing members cache in place; it is simply not
     * consulted while useCache() is false.
     */
    public static void setPerformanceTuning(
		 com.ralnoro.storage.olap.MetadataPerformanceTuning tuning
		) throws CacheException {
    	performanceTuning  = tuning;
    	if (performanceTuning.useCache()) {
    	    membersCache = getMembersCache();    	    
    	    // An instance created just above by getMembersCache is configured again here with the
    	    // same three values.
    	    membersCache.configureCache(performanceTuning.bufferSize(),performanceTuning.lookAhead(),performanceTuning.maxFilters());
    	}    	    
    }

    public static MetadataPerformanceTuning getPerformanceTuning() {
    	return performanceTuning;
    }

    /**
     * Choices other than 0, 1 and 2 clear nothing.
     */
    public static void clearCache(Filter filter,int clearChoice) throws CacheException {
		if (DEBUG) System.out.println("_DEBUG_:membersCache before clearing ="+membersCache);		
	    // clearChoice will be  Members(0),NonMemberInfo(1),AllInfo(2)
		switch(clearChoice){
			case 0: clearMemberCache(filter);break;	
			case 1: clearNonMemberCache(filter);break;
			// Clears members first, then non-member slices, with the same filter.
			case 2: clearMemberCache(filter);clearNonMemberCache(filter);break;
		}
		if (DEBUG) System.out.println("_DEBUG_:membersCache after clearing ="+membersCache);		
	}
	
	
	/**
	 * A null filter drops the whole members cache object, so the next member read builds a new
	 * one. Otherwise only that filter's entries are removed, and only if a members cache exists.
	 */
	private static void clearMemberCache(Filter filter){
		if (filter==null)
			membersCache = null;				
    	else if (membersCache != null)
    		membersCache.remove(filter);
	}

	/**
	 * The cube's entries are dropped only when every filter field other than the schema and cube
	 * name is empty or at its default (-1 for the level number, 0 for the type and operator fields). Any
	 * other non-null filter clears nothing.
	 */
	private static void clearNonMemberCache(Filter filter) throws CacheException {
    	// filter==null indicates the wholesale clearing of the entire non-member data cache
    	if (filter==null) {
    		// Clears every slice, but cacheKeys keeps its entries, so each triple keeps its key
    		// number when it is loaded again.
    		cache.invalidateCache();
    	} else {
    		// filter supplied and the information to use only the cube and schema names.
    		if (filter.getDimensionName().equals("") &&
    	    			filter.getUniqueDimensionName().equals("") &&
    	    			filter.getHierarchyName().equals("") &&
    	    			filter.getUniqueHierarchyName().equals("") &&
    	    			filter.getLevelName().equals("") &&
    	    			filter.getUniqueLevelName().equals("") &&
    	    			filter.getLevelNumber()==-1&&
    	    			filter.getMeasureName().equals("") &&
    	    			filter.getUniqueMeasureName().equals("")&&
    	    			filter.getMemberName().equals("")&&
    	    			filter.getUniqueMemberName().equals("")&&
    	    			filter.getMemberLabel().equals("")&&
    	    			filter.getMemberType()==0&&
    	    			filter.getTreeOperator()==0&&
    	    			filter.getPropertyName().equals("")&&
    	    			filter.getPropertyType()==0
    			    		) {
    				// find the (possible) unique cube and schema names from filter
    			   String schemaName = filter.getSchemaName();
    			    // This cube name and schema name are compared with the names recorded for each
    			    // key.
    			    String cubeName = filter.getCubeName();

    				// Every entry getCachedCube stored under this cube name is dropped, only those of
    				// the filter's schema when it names one.
    				synchronized (cacheKeys) {
    					// Walks the key table under the same lock that createKey uses.
    					for (Iterator it = cacheKeys.entrySet().iterator(); it.hasNext();) {
    						Map.Entry e = (Map.Entry)it.next();
    						List names = (List)e.getKey();
    						// Index 2 of the stored triple is the cube name and index 1 is the
    						// schema. For example, a filter with schema "" and cube "Sales" clears
    						// both ("", "A", "Sales") and ("", "B", "Sales"), while schema "A"
    						// clears only the first.
    						if (cubeName.equals(names.get(2)) && (schemaName.equals("") || schemaName.equals(names.get(1))))
    							cache.invalidateCache(((Long)e.getValue()).longValue());
    					}
    				}

    		}	    		
    		
    	}
	}
}
