/*
 * Measures elapsed wall-clock time: start() returns the current time in milliseconds, and that
 * value is later passed to calcDifference or printInfo.
 */
package com.ralnoro.ibiomatics.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple timing utilities
 */
public class Timer {
    private static final Log log =
    LogFactory.getLog(Timer.class);
    
    public static long start()
    {
        return System.currentTimeMillis();
    }

    public static Long calcDifference(long start)
    {
        long stop = System.currentTimeMillis();
        long diff = stop - start;
        return new Long(diff);
    }

    public static void printInfo(long start, String msg)
    {
       Long elapsed = calcDifference(start);
       // Logged at debug level only, so nothing appears unless debug logging is enabled for this
       // class.
       log.debug(msg +" (msec): "+elapsed);
    }
}
