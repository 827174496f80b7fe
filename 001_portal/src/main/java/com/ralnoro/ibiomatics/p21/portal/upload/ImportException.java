package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Every constructor passes straight through to ChainedException, which takes an optional code
 * alongside the message and cause.
 */
public class ImportException extends ChainedException {
    
    /**
     * Constructor.
     * 
     */
    public ImportException() {
        super();
    }

    /**
     * Constructor.
     * 
     */
    public ImportException(String pMsg) {
        super(pMsg);
    }

    /**
     * Constructor.
     * 
     */
    public ImportException(Throwable pEx) {
        super(pEx);
    }

    /**
     * Constructor.
     * 
     */
    public ImportException(String pMsg, Throwable pEx) {
        super(pMsg, pEx);
    }

    /**
     * This method constructs a new object from a code, and String.
     * @param pCode code of the ImportException
     * @param pMsg  message of the ImportException
     */
    public ImportException(String pCode, String pMsg) {
        // A literal null as the second argument matches both this constructor and (String,
        // Throwable), so it does not compile without a cast.
        super(pCode, pMsg);
    }

    /**
     * This method constructs a new object from a code, String, and Throwable.
     * @param pCode code of the ImportException
     * @param pMsg  message of the ImportException
     * @param pEx   the cause to nest
     */
    public ImportException(String pCode, String pMsg, Throwable pEx) {
        super(pCode, pMsg, pEx);
    }

}
