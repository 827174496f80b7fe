package com.ralnoro.ibiomatics.p21.portal.common;

/**
 * This is a vanilla Exception class which is intended for use
 * with the ServiceHandlerFactory class.
 * 
 */
public class ServiceHandlerFactoryException extends Exception {
    /**
     * Default Constructor.
     */
    public ServiceHandlerFactoryException() {
        super();
    }
    
    /**
     * @param msg Exception message.
     */
    public ServiceHandlerFactoryException(String msg) {
        super(msg);
    }

    /**
     * @param e Incoming Exception which needs to be Wrapped by this Exception.
     */
    public ServiceHandlerFactoryException(Exception e) {
        // Only the message of e is kept, not e as cause, so e's stack trace is lost; e must not be
        // null.
        super(e.getMessage());
    }

}
