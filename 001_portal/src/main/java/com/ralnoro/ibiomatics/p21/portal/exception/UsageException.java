/*
 * Exception type whose constructors pass an error code, a message and an optional cause straight
 * to ChainedException; it keeps no state of its own.
 */
package com.ralnoro.ibiomatics.p21.portal.exception;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public final class UsageException extends ChainedException {

    public UsageException()
    {
    }

    public UsageException(String errorCode, String msg, Exception e) {
        super(errorCode, msg, e);
    }

    public UsageException(String errorCode, String msg) {
        super(errorCode, msg);
    }

}
