/*
 * A ConnectionFactoryException subtype for timeouts; every constructor passes its arguments
 * straight to the parent.
 */
package com.ralnoro.services.connection;

public class ConnectionTimeoutException extends ConnectionFactoryException
{
    public ConnectionTimeoutException()
    {
    }

    public ConnectionTimeoutException(String message)
    {
        super(message);
    }

    public ConnectionTimeoutException(Throwable cause)
    {
        super(cause);
    }

    public ConnectionTimeoutException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
