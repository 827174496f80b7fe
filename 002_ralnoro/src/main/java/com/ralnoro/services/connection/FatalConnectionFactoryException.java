/*
 * A ConnectionFactoryException subtype whose constructors all pass their arguments straight to the
 * parent.
 */
package com.ralnoro.services.connection;

public class FatalConnectionFactoryException extends ConnectionFactoryException
{
    public FatalConnectionFactoryException()
    {
    }

    public FatalConnectionFactoryException(String message)
    {
        super(message);
    }

    public FatalConnectionFactoryException(Throwable cause)
    {
        super(cause);
    }

    public FatalConnectionFactoryException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
