package com.ralnoro.storage.olap;

/**
 * OLAPWarning.java
 * OLAP Warning class.  Contains additional information 
 * about the problem such as a vendor error code.
 *
 */

public class OLAPWarning extends OLAPException
{
    /**
     * OLAPWarning extends OLAPException, so any catch for OLAPException also catches warnings.
     * Every constructor passes its arguments through unchanged.
     */
    public OLAPWarning()
    {
        super();
    }

    public OLAPWarning(String msg)
    {
        super(msg);
    }

    public OLAPWarning(String msg, int vendorCode)
    {
        super(msg, vendorCode);
    }

    public OLAPWarning(Throwable exception, String msg, int vendorCode)
    {
        super(exception, msg, vendorCode);
    }

    public OLAPWarning(Throwable exception)
    {
        super(exception);
    }
}
