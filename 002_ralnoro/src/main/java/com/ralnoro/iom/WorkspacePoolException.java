/*
 * Exception that WorkspacePoolDriver throws to wrap WorkspaceFactoryException and JNDI
 * NamingException failures from its facade methods.
 */
package com.ralnoro.iom;

import com.ralnoro.util.ChainedException;

public class WorkspacePoolException extends ChainedException {

    public WorkspacePoolException () {
        super();
    }

    public WorkspacePoolException (String message) {
        super(message);
    }

    public WorkspacePoolException (Throwable cause) {
        // The parent takes the cause first, and null is passed for the message.
        super(cause, null);
    }
    
    public WorkspacePoolException (String message, Throwable cause) {
        super(cause, message);
    }

}
