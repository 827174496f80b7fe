package com.ralnoro.ibiomatics.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateUtils {
    private static Log log = LogFactory.getLog(DateUtils.class.getName());

    /**
     * Parses value as yyyy-MM-dd'T'HH:mm:ss and renders it in GMT with the given locale. Returns
     * null if parsing fails.
     */
    public static String convertToLongString(String value, Locale locale) {
        TimeZone tsz = TimeZone.getTimeZone("GMT");

        return convertToLongString(value, "yyyy-MM-dd'T'HH:mm:ss",
            tsz, locale);
    }

    public static String convertToShortString(String value, Locale locale) {
        TimeZone tsz = TimeZone.getTimeZone("GMT");

        return convertToShortString(value, "yyyy-MM-dd'T'HH:mm:ss",
            tsz, locale);
    }

    public static String convertToLongString(String value, String format, TimeZone tsz,
        Locale locale) {
        // The value is read in tsz, the zone it is printed in.
        SimpleDateFormat simple = new SimpleDateFormat(format);
        simple.setTimeZone(tsz);
        Date date = null;

        try {
            // Text after a matching prefix is ignored. A null or unparseable value is caught,
            // logged as a warning and gives a null result.
            date = simple.parse(value);
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn(e);
            }
        }

        String result = null;
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                DateFormat.LONG, locale);

        df.setTimeZone(tsz);

        if (date != null) {
            result = df.format(date);
        }

        return result;
    }

    public static String convertToShortString(String value, String format, TimeZone tsz,
        Locale locale) {
        SimpleDateFormat simple = new SimpleDateFormat(format);
        simple.setTimeZone(tsz);
        Date date = null;

        try {
            date = simple.parse(value);
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn(e);
            }
        }

        String result = null;
        // Pairs a short date with a full time style, the same pairing dateToShortString uses.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL,
                locale);

        df.setTimeZone(tsz);

        if (date != null) {
            result = df.format(date);
        }

        return result;
    }

    /**
     * With the ISO pattern yyyy-MM-dd'T'HH:mm:ss,
     * convert the <CODE>value</CODE> parameter into a Date object and return
     * that Date as a long string, in the default Locale and in the GMT time
     * zone.
     *
     * @param value a date string, in yyyy-MM-dd'T'HH:mm:ss ISO
     *        format.
     *
     * @return the formatted date, or null if the value could not be parsed.
     *
     */
    public static String convertToLongString(String value) {
        Locale locale = Locale.getDefault();
        TimeZone tsz = TimeZone.getTimeZone("GMT");

        return convertToLongString(value, "yyyy-MM-dd'T'HH:mm:ss", tsz, locale);
    }

    /**
     * With the ISO pattern yyyy-MM-dd'T'HH:mm:ss,
     * convert the <CODE>value</CODE> parameter into a Date object and return
     * that Date as a short string, in the default Locale and in the GMT time
     * zone.
     *
     * @param value a date string, in yyyy-MM-dd'T'HH:mm:ss ISO
     *        format.
     *
     * @return the formatted date, or null if the value could not be parsed.
     *
     */
    public static String convertToShortString(String value) {
        Locale locale = Locale.getDefault();
        TimeZone tsz = TimeZone.getTimeZone("GMT");

        return convertToShortString(value, "yyyy-MM-dd'T'HH:mm:ss", tsz,
            locale);
    }

    /**
     * Convert the <CODE>date</CODE> object to a long date/time String in the
     * GMT time zone and the default locale.
     */
    public static String dateToLongString(Date date) {
        return dateToLongString(date, Locale.getDefault());
    }

    public static String dateToLongString(Date date, Locale locale) {
        return dateToLongString(date, "yyyy-MM-dd'T'HH:mm:ss",
            TimeZone.getTimeZone("GMT"), locale);
    }

    public static String dateToLongString(Date date, String format, TimeZone tsz,
        Locale locale) {
        // Output uses the locale's LONG date and time styles in tsz.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                DateFormat.LONG, locale);

        df.setTimeZone(tsz);

        return df.format(date);
    }

    public static String dateToShortString(Date date) {
        return dateToShortString(date, Locale.getDefault());
    }

    public static String dateToShortString(Date date, Locale locale) {
        return dateToShortString(date, "yyyy-MM-dd'T'HH:mm:ss",
            TimeZone.getTimeZone("GMT"), locale);
    }

    public static String dateToShortString(Date date, String format, TimeZone tsz,
        Locale locale) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.FULL, locale);

        df.setTimeZone(tsz);

        return df.format(date);
    }
}
