/*
 * Unchecked exception that WorkspacePool raises to wrap connection-factory and CORBA narrowing
 * failures.
 */
package com.ralnoro.iom;

import com.ralnoro.util.UncheckedException;

public class WorkspaceFactoryException extends UncheckedException {
    
    public WorkspaceFactoryException () {
        super();
    }
    
    public WorkspaceFactoryException (String message) {
        super(message);
    }
    
    public WorkspaceFactoryException (Throwable cause) {
        super(cause, null);
    }
    
    public WorkspaceFactoryException (String message, Throwable cause) {
        // The parent constructor takes the cause before the message, so the arguments are passed
        // in swapped order.
        super(cause, message);
    }
    
}
