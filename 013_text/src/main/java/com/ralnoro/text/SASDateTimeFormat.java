package com.ralnoro.text;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Base of the formats that write dates and times through a SimpleDateFormat. */
public abstract class SASDateTimeFormat extends SASFormat {

    protected SimpleDateFormat formatter;

    /** Formats a Java date. */
    public abstract StringBuffer format(Date date);

    /**
     * The date in the formatter's pattern. Abbreviated month names are upper-cased (17JUN13)
     * unless mixedCase is asked for; spelled-out names and weekdays keep their case.
     */
    protected StringBuffer formatValue(Date date, boolean mixedCase) {
        String s = formatter.format(date);
        String p = formatter.toPattern();
        if (!mixedCase && p.contains("MMM") && !p.contains("MMMM") && p.indexOf('E') < 0) {
            s = s.toUpperCase(info.getFormatLocale());
        }
        return new StringBuffer(s);
    }

    protected void setTimeZone(TimeZone tz) {
        formatter.setTimeZone(tz);
    }
}
