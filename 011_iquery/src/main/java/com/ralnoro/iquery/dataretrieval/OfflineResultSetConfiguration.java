package com.ralnoro.iquery.dataretrieval;

/**
 * Row block sizes for offline ResultSets, plus an enabled flag. The flag can only be changed while
 * the system property is "true".
 */
public class OfflineResultSetConfiguration {
    /**
     * Java VM System property which allows offline ResultSets to be enabled.
     *
     * <p>Only when set to "true" can offline ResultSets be turned on
     * through {@link #setOfflineResultSetsEnabled(boolean)}.
     */
    public static final String ENABLE_OFFLINERESULTS_PROPERTY_KEY = "com.ralnoro.iquery.dataretrieval.OfflineResultSetConfiguration.ENABLE_OFFLINERESULTS";

    public static final int DEFAULT_FILEBLOCKSIZE = 1000; // 1000 rows

    public static final int DEFAULT_MEMORYBLOCKSIZE = 100; // 100 rows

    private int _fileBlockSize = DEFAULT_FILEBLOCKSIZE;

    private int _memoryBlockSize = DEFAULT_MEMORYBLOCKSIZE;

    private boolean _offlineResultSetsEnabled = false;

    /**
     * Constructor.
     */
    public OfflineResultSetConfiguration() {
    }

    /**
     * Copy constructor.
     */
    public OfflineResultSetConfiguration(OfflineResultSetConfiguration offlineResultSetConfig) {
        setFileBlockSize(offlineResultSetConfig.getFileBlockSize());
        setMemoryBlockSize(offlineResultSetConfig.getMemoryBlockSize());
        // The enabled flag is copied only if the property is "true" at copy time. Otherwise the
        // copy stays disabled even when the source is enabled.
        setOfflineResultSetsEnabled(offlineResultSetConfig.isOfflineResultSetsEnabled());
    }

    /**
     * Get the file block size (number of rows).
     */
    public int getFileBlockSize() {
        return _fileBlockSize;
    }

    /**
     * Get the memory block size (number of rows).
     */
    public int getMemoryBlockSize() {
        return _memoryBlockSize;
    }

    /**
     * Set the file block size (number of rows).
     */
    private void setFileBlockSize(int fileBlockSize) {
        _fileBlockSize = fileBlockSize;
    }

    /**
     * Set the memory block size (number of rows).
     */
    private void setMemoryBlockSize(int memoryBlockSize) {
        _memoryBlockSize = memoryBlockSize;
    }

    /**
     * Set the memory block size (number of rows) and the file block size
     * as a multiple of the memory block size.
     */
    public void setBlockSizes(int newMemoryBlockSize, int newFileBlocksMultiple) {
        setMemoryBlockSize(newMemoryBlockSize);
        // The file block size is a multiple of the memory block size. For example, 100 rows × 10
        // gives 1000 rows. Nothing is range-checked, so zero or negative inputs are stored and a
        // large product can overflow int.
        setFileBlockSize(getMemoryBlockSize() * newFileBlocksMultiple);
    }

    /**
     * Returns a boolean stating whether offline ResultSets are enabled.
     */
    public boolean isOfflineResultSetsEnabled() {
        return _offlineResultSetsEnabled;
    }

    /**
     * Set whether offline ResultSets are enabled.
     * The value is only applied if the system property
     * {@link #ENABLE_OFFLINERESULTS_PROPERTY_KEY} is "true"
     * (as determined by Boolean.getBoolean); otherwise the call is ignored.
     */
    public void setOfflineResultSetsEnabled(boolean offlineResultSetsEnabled) {
        // The property is read on every call. While it is not "true", the flag can be neither
        // enabled nor disabled.
        if (Boolean.getBoolean(ENABLE_OFFLINERESULTS_PROPERTY_KEY)) {
            _offlineResultSetsEnabled = offlineResultSetsEnabled;
        }
    }
}
