package com.ralnoro.net.brg;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;

/**
 * An exception thrown by the BRIDGE when a remote user exception is thrown
 * and there is no local exception to receive it.
 * <br> 
 */
public class UnexpectedUserException extends SystemException {
	private String uuid = null;
    public UnexpectedUserException(String msg, int minor, String uuid) {
        // Completion is always COMPLETED_MAYBE: the remote operation may or may not have taken
        // effect.
        super(msg, minor, CompletionStatus.COMPLETED_MAYBE);
        this.uuid = uuid;
        return;
    }
    /**
     * RequestImpl uses this UUID to look for a matching declared exception.
     */
    protected String getUUID() {
    	return uuid;
    }
}
