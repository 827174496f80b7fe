/*
 * Exception type for action code; getEsignServiceHandler throws it with code 0001. Each
 * constructor passes its error code, message and cause straight to ChainedException.
 */
package com.ralnoro.ibiomatics.p21.portal.exception;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public final class ActionException
    extends
        ChainedException
{
    public ActionException()
    {
    }

    public ActionException(String errorCode, String msg) {
        super(errorCode, msg);
    }

    public ActionException(String errorCode, String msg, Exception e) {
        super(errorCode, msg, e);
    }

}
