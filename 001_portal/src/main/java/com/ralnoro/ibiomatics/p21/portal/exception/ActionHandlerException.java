/*
 * Exception type whose constructors forward a message, with or without an error code, and an
 * optional Throwable cause unchanged to ChainedException. The no-argument form calls the
 * superclass default constructor.
 */
package com.ralnoro.ibiomatics.p21.portal.exception;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public final class ActionHandlerException
    extends
        ChainedException
{
    public ActionHandlerException()
    {
    }

    public ActionHandlerException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ActionHandlerException(String msg)
    {
        super(msg);
    }

    public ActionHandlerException(String errorCode, String msg)
    {
        super(errorCode, msg);
    }

    public ActionHandlerException(String errorCode, String msg, Throwable e)
    {
        super(errorCode, msg, e);
    }


}
