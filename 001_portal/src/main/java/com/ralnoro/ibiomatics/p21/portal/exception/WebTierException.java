/*
 * Exception type with the same constructors as UsageException: an error code and a message,
 * optionally a cause, all handed to ChainedException.
 */
package com.ralnoro.ibiomatics.p21.portal.exception;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public final class WebTierException
    extends
        ChainedException
{
    public WebTierException()
    {
    }

    public WebTierException(String errorCode, String msg)
    {
        super(errorCode, msg);
    }

    public WebTierException(String errorCode, String msg, Exception e)
    {
        super(errorCode, msg, e);
    }

}
