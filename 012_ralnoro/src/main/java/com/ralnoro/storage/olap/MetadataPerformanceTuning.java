package com.ralnoro.storage.olap;

/**
 * MetadataPerformanceTuning.java
 * Performance tuning information for metadata(dimension and tuple
 * objects).  This class is intended to provide the optimal memory usage
 * and caching behavior for a particular workload.
 */
public class MetadataPerformanceTuning
{
    
    private boolean useCache;
    public static final int DEFAULT_BUFFERSIZE = 1024;
    public static final int DEFAULT_LOOKAHEAD = 1024;
    private int bufferSize;
    private int lookAhead;
    public static final int DEFAULT_MAX_FILTERS = 5;
    private int maxFilters;
    
    /**
     * Constructor
     */
    public MetadataPerformanceTuning()
    {
        bufferSize = DEFAULT_BUFFERSIZE;
        lookAhead = DEFAULT_LOOKAHEAD;
        maxFilters = DEFAULT_MAX_FILTERS;       
        // Caching is on by default in both constructors. Only useCache(boolean) turns it off.
        useCache = true;
    }
    /**
     * Constructor with parameters
     * @param bufferSize an <code>int</code> value
     * @param lookAhead an <code>int</code> value
     * @param maxFilters an <code>int</code> value
     */
    public MetadataPerformanceTuning(int bufferSize, int lookAhead, int 
            maxFilters)
    {
        // A value of -1 means "use the default". Any other value, including 0 or another negative
        // number, is stored as given.
        this.bufferSize = bufferSize != -1 ? bufferSize : DEFAULT_BUFFERSIZE;
        this.lookAhead = lookAhead != -1 ? lookAhead : DEFAULT_LOOKAHEAD;
        this.maxFilters = maxFilters != -1 ? maxFilters : DEFAULT_MAX_FILTERS;       
        useCache = true;
    }
    
    /**
     * get useCache
     * @return a <code>boolean</code> value
     */
    public boolean useCache()
    {
        return useCache;
    }
    
    /**
     * set useCache
     * @param useCache a <code>boolean</code> value
     */
    public void useCache(boolean useCache)
    {
        this.useCache = useCache;
    }
    
    /**
     * Set cache params
     * @param bufferSize an <code>int</code> value
     * @param lookAhead an <code>int</code> value
     * @param maxFilters an <code>int</code> value
     */
    public void setCacheParms(int bufferSize, int lookAhead, int 
            maxFilters)
    {
        // Here -1 keeps the current value; it does not restore the default. So a partial update
        // may pass -1 for any parameter it leaves alone.
        if (bufferSize != -1)
        {
            this.bufferSize = bufferSize;
        }
        if (lookAhead != -1)
        {
            this.lookAhead = lookAhead;
        }
        if (maxFilters != -1)
        {
            this.maxFilters = maxFilters;
        }
    }
    
    /**
     * get buffer size
     * @return an <code>int</code> value
     */
    public int bufferSize()
    {
        return bufferSize;
    }
    
    /**
     * get look ahead
     * @return an <code>int</code> value
     */
    public int lookAhead()
    {
        return lookAhead;
    }
    
    /**
     * get max filters
     * @return an <code>int</code> value
     */
    public int maxFilters()
    {
        return maxFilters;
    }
}
