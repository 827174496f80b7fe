package com.ralnoro.storage.olap;

/**
 * OLAPException.java
 * OLAP Exception class.  Used to throw exceptions 
 * and contains additional information about the problem
 * such as a vendor error code.
 *
 */

public class OLAPException extends Exception
{
    
	/**
	 * Every constructor without a code passes 0. An explicit code of 0 cannot be told apart from
	 * "no code".
	 */
	protected int vendorCode;
	private Throwable targetException;

	/**
	 * OLAP level exception. Contains some additional 
	 * information concerning the problem.
	 */
    public OLAPException()
    {
        // Both the cause and the message are null, so getMessage returns null.
        this(null, null, 0);
    }

    /**
     * OLAP level exception. Contains some additional 
     * information concerning the problem.
     * @param msg a <code>String</code> value
     */
    public OLAPException(String msg)
    {
        this(null, msg, 0);
    }

    /**
     * OLAP level exception. Contains some additional 
     * information concerning the problem.
     * @param msg a <code>String</code> value
     * @param vendorCode an <code>int</code> value
     */
    public OLAPException(String msg, int vendorCode)
    {
        this(null, msg, vendorCode);
    }

    /**
     * OLAP level exception. Contains some additional 
     * information concerning the problem.
     * @param exception a <code>Throwable</code> value
     * @param msg a <code>String</code> value
     */
    public OLAPException(Throwable exception, String msg)
    {
        this(exception, msg, 0);
    }

    /**
     * OLAP level exception. Contains some additional 
     * information concerning the problem.
     * @param exception a <code>Throwable</code> value
     */
    public OLAPException(Throwable exception)
    {
        this(exception, null, 0);
    }

    /**
     * OLAP level exception. Contains some additional 
     * information concerning the problem.
     * @param exception a <code>Throwable</code> value
     * @param msg a <code>String</code> value
     * @param vendorCode an <code>int</code> value
     */
    public OLAPException(Throwable exception, String msg, int vendorCode)
    {
        // The cause goes to the superclass and is also kept in targetException. getCause and
        // getTargetException therefore return the same throwable.
        super(msg, exception);
        this.vendorCode = vendorCode;
        targetException = exception;
    }
	
	/**
	 * The OLAP error code.  If no error code is
     * set, this method will return 0.
	 * @return a <code>int</code> value
	 */
	public int getErrorCode()
	{
		return vendorCode;
	}
    /**
     * Get the target exception.  If a target exception was specified in the
     * constructor for the exception, this readonly property exposes the
     * target exception.
     * @return a <code>Throwable</code> value
     */
	
	public Throwable getTargetException()
	{
        return targetException;
	}
}
