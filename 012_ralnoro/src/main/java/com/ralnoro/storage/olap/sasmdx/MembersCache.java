/*
 * Caches member lists in two levels of access-ordered maps: the outer map is keyed by a bitmask of
 * which filter fields are set, and each of its inner maps holds CacheableInfo objects keyed by
 * themselves. getMembers finds or creates the inner map for the filter, reuses the first
 * CacheableInfo whose restrictions match the filter and range, and otherwise builds a new one.
 * Before adding, it evicts the least recently used entry once filtersCounter reaches maxFilters.
 * filtersCounter counts entries across all inner maps, and every insert and removal keeps it in
 * step.
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.models.CacheException;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.MetadataInterface;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MembersCache extends LinkedHashMap {
	/**
	 * Each weight is a distinct power of two, from bit 1 to bit 19, so OR-ing them gives one int
	 * per combination of set fields.
	 */
	private static int CATALOG_NAME_WEIGHT = 1 << 1;
	private static int SCHEMA_NAME_WEIGHT = 1 << 2;
	private static int CUBE_NAME_WEIGHT = 1 << 3;
	private static int DIMENSION_NAME_WEIGHT = 1 << 4;
	private static int UNIQUE_DIMENSION_NAME_WEIGHT = 1 << 5;
	private static int HIERARCHY_NAME_WEIGHT = 1 << 6;
	private static int UNIQUE_HIERARCHY_NAME_WEIGHT = 1 << 7;
	private static int LEVEL_NAME_WEIGHT = 1 << 8;
	private static int UNIQUE_LEVEL_NAME_WEIGHT = 1 << 9;
	private static int LEVEL_NUMBER_WEIGHT = 1 << 10;
	private static int MEASURE_NAME_WEIGHT = 1 << 11;
	private static int UNIQUE_MEASURE_NAME_WEIGHT = 1 << 12;
	private static int MEMBER_NAME_WEIGHT = 1 << 13;
	private static int UNIQUE_MEMBER_NAME_WEIGHT = 1 << 14;
	private static int MEMBER_LABEL_WEIGHT = 1 << 15;
	private static int TYPE_WEIGHT = 1 << 16;
	private static int TREE_OPERATOR_WEIGHT = 1 << 17; 
	private static int PROPERTY_NAME_WEIGHT = 1 << 18;
	private static int PROPERTY_TYPE_WEIGHT = 1 << 19;	
	
	private static int DEFAULT_MAX_FILTERS = 5;	
	
	private LinkedHashMap currentContainer;
	private CacheableInfo currentCacheableInfo;
	/**
	 * bufferSize and lookAhead are handed to every new CacheableInfo, and maxFilters caps
	 * filtersCounter.
	 */
	private int maxFilters,lookAhead, bufferSize; 	
	/**
	 * Total CacheableInfo entries across all inner maps, not the number of inner maps.
	 */
	private int filtersCounter;	

	public MembersCache(int bufferSize, int lookAhead, int maxFilters) {
		//Use an accessOrder option - LRU cache
		super(16,0.75f,true);
		
		this.maxFilters = maxFilters;
		this.lookAhead = lookAhead;
		this.bufferSize = bufferSize;
	}
	
	
	public List getMembers(MetadataInterface aMeta, ISession aSession, Filter aFilter, int start, int end) throws CacheException {		
		// The outer map's get, and its put for a new key, move this container to the most recently
		// used end, which affects later eviction.
		currentContainer = getContainer(aFilter, false);		
		currentCacheableInfo = getCacheableInfo(aMeta, aSession, currentContainer, aFilter, start, end);
		return currentCacheableInfo.getMatch(start, end);
	}
	
	
	/** 
		Get key from filter and returns the map in this cache for this filter
	*/
	private LinkedHashMap getContainer(Filter aFilter, boolean aRemoveOnly) {		
		// Filters share a key whenever the same fields are set, whatever their values; for
		// example, a filter with only cube and dimension names set gets 8 | 16 = 24.
		Integer key = new Integer(getKeyFromFilter(aFilter));		
		currentContainer = null;
		if (containsKey(key)) {		 	
			currentContainer = (LinkedHashMap) this.get(key);	
		} else {
			// With aRemoveOnly, a missing key yields null instead of adding an empty container.
			if (!aRemoveOnly) {
				//This constructor with accessOrder value	
				currentContainer = new LinkedHashMap(16,0.75f,true);
				this.put(key, currentContainer);
			}
		}
		return currentContainer;
	}	

	private CacheableInfo getCacheableInfo(MetadataInterface aMeta, ISession aSession, LinkedHashMap aContainer, Filter aFilter, int start, int end) throws CacheException {		
		//Go through container looking for an existing cachable info 
		Iterator it = aContainer.values().iterator();
		while(it.hasNext()) {
			CacheableInfo cachable = (CacheableInfo) it.next(); 
			// Iteration runs from least to most recently used, so the oldest matching entry is
			// returned.
			if (cachable.doRestrictionsMatch(aFilter, start, end)) {
				currentCacheableInfo = cachable;
				return cachable;
			}
		}

		// If number of filters is equal to maximum remove one.
		if (filtersCounter == maxFilters) removeEldestCacheableInfo(); 
	
		currentCacheableInfo = new CacheableInfo(aMeta, aSession, aFilter, bufferSize, lookAhead);
		// The entry is its own key, so lookups scan the values instead of hashing on the filter.
		aContainer.put(currentCacheableInfo, currentCacheableInfo); 
		filtersCounter++;
				
		return currentCacheableInfo;
	}
	
		
	public void remove(Filter aFilter) {		
		LinkedHashMap container = getContainer(aFilter, true);
		if (container != null)
			removeCacheableInfos(container, aFilter);
	}
		

	
	private void removeCacheableInfos(LinkedHashMap aContainer, Filter aFilter) {
		//Go through container looking for an existing cachable info 
		Iterator it = aContainer.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry e = (Map.Entry)it.next();
			//Look at the cachable info 
			CacheableInfo cachable = (CacheableInfo) e.getValue();
			// Only the container for aFilter's key is searched, but one call can drop several
			// entries whose stored filters match.
			if (cachable.getFilter().isMatch(aFilter)) {
				// Removing through the iterator keeps the ongoing iteration valid.
				it.remove();
				filtersCounter--;
			}
		}
	}
	
	
	/**
	 * Removes the least recently used entry of the least recently used container that holds one.
	 * Empty containers are passed over.
	 */
	private void removeEldestCacheableInfo() {
		//The list of containers in this cache is in order of use LRU  		
		Iterator containers = values().iterator();
		//Take the first container that is not empty
		while (containers.hasNext()) {
			LinkedHashMap container = (LinkedHashMap) containers.next();
			//The list of cachable info for a container in this cache is in order of use LRU  		
			Iterator cachableInfos = container.keySet().iterator();
			//Take the first cachable info
			if (cachableInfos.hasNext()) {			
				// The first key is the least recently accessed entry. Returning at once avoids
				// reusing the iterator after the map changed, and an emptied container stays in
				// the outer map.
				container.remove(cachableInfos.next());
				filtersCounter--;
				return;
			}
		}		
	}
	
	
	private int getKeyFromFilter(Filter aFilter) {	
		int key = 0;  
		
		if (!aFilter.getCatalogName().equals("")) key = key | CATALOG_NAME_WEIGHT;
		if (!aFilter.getSchemaName().equals("")) key = key | SCHEMA_NAME_WEIGHT;
		if (!aFilter.getCubeName().equals("")) key = key | CUBE_NAME_WEIGHT;
		if (!aFilter.getDimensionName().equals("")) key = key | DIMENSION_NAME_WEIGHT;
		if (!aFilter.getUniqueDimensionName().equals("")) key = key | UNIQUE_DIMENSION_NAME_WEIGHT;
		if (!aFilter.getHierarchyName().equals("")) key = key | HIERARCHY_NAME_WEIGHT;
		if (!aFilter.getUniqueHierarchyName().equals("")) key = key | UNIQUE_HIERARCHY_NAME_WEIGHT;
		if (!aFilter.getLevelName().equals("")) key = key | LEVEL_NAME_WEIGHT;
		if (!aFilter.getUniqueLevelName().equals("")) key = key | UNIQUE_LEVEL_NAME_WEIGHT;
		// Numeric fields count as set when they differ from their unset value: -1 for level
		// number, and 0 for the type fields below.
		if (aFilter.getLevelNumber() != -1) key = key | LEVEL_NUMBER_WEIGHT;
		if (!aFilter.getMeasureName().equals("")) key = key | MEASURE_NAME_WEIGHT;
		if (!aFilter.getUniqueMeasureName().equals("")) key = key | UNIQUE_MEASURE_NAME_WEIGHT;
		if (!aFilter.getMemberName().equals("")) key = key | MEMBER_NAME_WEIGHT;
		if (!aFilter.getUniqueMemberName().equals("")) key = key | UNIQUE_MEMBER_NAME_WEIGHT;
		if (!aFilter.getMemberLabel().equals("")) key = key | MEMBER_LABEL_WEIGHT;
		if (aFilter.getMemberType() != 0) key = key | TYPE_WEIGHT;
		if (aFilter.getTreeOperator() != 0) key = key | TREE_OPERATOR_WEIGHT;
		if (!aFilter.getPropertyName().equals("")) key = key | PROPERTY_NAME_WEIGHT;
		if (aFilter.getPropertyType() != 0) key = key | PROPERTY_TYPE_WEIGHT;
		
		return key;		
	}

	/**
	 * maxFilters is applied first, so the later reconfiguration only touches entries that survive
	 * trimming.
	 */
	public void configureCache(int aBufferSize, int aLookAhead, int aMaxFilters) throws CacheException {
		//Configure max filters
		if (aMaxFilters != maxFilters) { 
			maxFilters = aMaxFilters;
			configureMaxFilters();		
		}
		
		//Configure buffer size and look ahead
		if (aBufferSize != bufferSize && aLookAhead != lookAhead) {	
			bufferSize = aBufferSize;
			lookAhead = aLookAhead;
			configureCachaebleInfo(aBufferSize, aLookAhead);
		} else if (aBufferSize != bufferSize) {
			bufferSize = aBufferSize;
			configureCachaebleInfo(aBufferSize, -1);
		} else if (aLookAhead != lookAhead) {
			lookAhead = aLookAhead;
			configureCachaebleInfo(-1, aLookAhead);
		}	
	}	
	
	
	private void configureMaxFilters() {		
		// Each call removes one entry while any exists, so the loop ends once the count is within
		// the new limit.
		while(filtersCounter > maxFilters)	
			removeEldestCacheableInfo();			 
	}
	
	
	private void configureCachaebleInfo(int aBufferSize, int aLookAhead)  throws CacheException {
		Iterator it = values().iterator();
		while (it.hasNext()) {
			LinkedHashMap hm = (LinkedHashMap) it.next();
			Iterator infos = hm.values().iterator();
			while (infos.hasNext()) {
				((CacheableInfo)infos.next()).configureCache(aBufferSize, aLookAhead);
			}
		}
	}


	/**
	 * Iterating values() does not reorder the outer map; the output has one line per container,
	 * oldest first.
	 */
	public String toString() {
  		String s = "";		
		Iterator it = values().iterator();
		while(it.hasNext()) {
			currentContainer = (LinkedHashMap) it.next();
			s = s + "\n" + currentContainer.toString();
		}
		return s; 		  		
	}
}
