package com.ralnoro.util.transforms;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a value into its text. Without a locale that is toString(); with one, numbers and dates
 * are written for that locale (numbers without grouping). Null gives null.
 */
public class ObjectToStringTransform implements TransformInterface {

    public static final ObjectToStringTransform defaultInstance = new ObjectToStringTransform();

    private final Locale locale;

    public ObjectToStringTransform() {
        this(null);
    }

    public ObjectToStringTransform(Locale locale) {
        this.locale = locale;
    }

    public Object transform(Object value) {
        if (value == null) {
            return null;
        }
        if (locale != null && value instanceof Number) {
            NumberFormat nf = NumberFormat.getInstance(locale);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(340);
            return nf.format(value);
        }
        if (locale != null && value instanceof Date) {
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format((Date) value);
        }
        return value.toString();
    }
}
