package com.ralnoro.net.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Provides routines for converting between Java date-time values and
 * POSIX-style CORBA date-time values.
 */
public abstract class DateConverter {

    /**
     * Converts a Calendar value into a POSIX-style CORBA date-time value.
     * @param date The Calendar value to convert.
     * @return The equivalent POSIX-style CORBA date-time value.
     */
    public static long javaToCorba(Calendar date) {
        long milliseconds = date.getTime().getTime();
        Calendar javaEpoch = (Calendar) date.clone();
        javaEpoch.clear();
        // The epoch is midnight 1 January 1970 in the date's own time zone. Subtracting it turns
        // the instant into local wall-clock milliseconds, and the next step adds one hour when
        // daylight time is in effect.
        javaEpoch.set(1970, Calendar.JANUARY, 1);
        milliseconds -= javaEpoch.getTime().getTime();
        if (date.getTimeZone().inDaylightTime(date.getTime())) {
            milliseconds += 3600000;
        }
        // 12219292800000 ms is 141,427 days of 86,400,000 ms, the span from 15 October 1582 to 1
        // January 1970.
        milliseconds += conversionFactor;
        // One millisecond is 10,000 units of 100 ns.
        return milliseconds * 10000;
    }

    /**
     * Converts a POSIX-style CORBA date-time value into a Calendar value.
     * @param date The POSIX-style CORBA date-time value to convert.
     * @param result The Calendar instance that is used to store the result.
     */
    public static void corbaToJava(long date, Calendar result) {
        // Integer division drops any remainder below one millisecond.
        long milliseconds = date / 10000;
        milliseconds -= conversionFactor;
        Calendar javaEpoch = (Calendar) result.clone();
        javaEpoch.clear();
        javaEpoch.set(1970, Calendar.JANUARY, 1);
        milliseconds += javaEpoch.getTime().getTime();
        Date utcDate = new Date(milliseconds);
        if (result.getTimeZone().inDaylightTime(utcDate)) {
            utcDate = new Date(milliseconds - 3600000);
        }
        result.setTime(utcDate);
    }

    private static final long conversionFactor = 12219292800000L;
}
