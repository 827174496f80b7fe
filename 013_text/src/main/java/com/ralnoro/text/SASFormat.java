package com.ralnoro.text;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

/**
 * Base of the named formats. A format is had by its name and width, e.g.
 * {@code SASFormat.getInstance("COMMA10.2")}: the name is looked up in the entries that the format
 * classes register through their getDefinedFormats(), and the entry's class is created and
 * initialised with the width and decimals asked for.
 */
public abstract class SASFormat {

    /** Offset of the formats' epoch (1 Jan 1960) from the Java epoch (1 Jan 1970), in seconds. */
    private static final long SAS_EPOCH_OFFSET = 315619200L;

    /** Datetimes of the formats are wall-clock seconds, so they are turned into dates in GMT. */
    static TimeZone timezone = TimeZone.getTimeZone("GMT");

    static final Locale AFRIKAANS = new Locale("af", "ZA");
    static final Locale CATALAN = new Locale("ca", "ES");
    static final Locale CROATIAN = new Locale("hr", "HR");
    static final Locale CZECH = new Locale("cs", "CZ");
    static final Locale DANISH = new Locale("da", "DK");
    static final Locale GERMAN_SWITZERLAND = new Locale("de", "CH");
    static final Locale SPANISH = new Locale("es", "ES");
    static final Locale FINNISH = new Locale("fi", "FI");
    static final Locale FRENCH_SWITZERLAND = new Locale("fr", "CH");
    static final Locale HUNGARIAN = new Locale("hu", "HU");
    static final Locale MACEDONIAN = new Locale("mk", "MK");
    static final Locale DUTCH = new Locale("nl", "NL");
    static final Locale NORWEGIAN = new Locale("no", "NO");
    static final Locale POLISH = new Locale("pl", "PL");
    static final Locale PORTUGUESE = new Locale("pt", "PT");
    static final Locale RUSSIAN = new Locale("ru", "RU");
    static final Locale SLOVENIAN = new Locale("sl", "SI");
    static final Locale SWEDISH = new Locale("sv", "SE");

    private static final java.util.regex.Pattern NAME =
        java.util.regex.Pattern.compile("([A-Za-z_$]+?)(\\d*)(?:\\.(\\d*))?");

    /** The format information as it was handed to this format. */
    protected Object formatInfo;
    protected SASFormatInfo info;
    protected Locale locale = Locale.getDefault();

    /**
     * Returns the format named like "BEST12.", "COMMA10.2" or "DATETIME20.". A width left out takes
     * the entry's default width, decimals left out are 0.
     *
     * @throws IllegalArgumentException when the name is malformed or no format has that name
     */
    public static SASFormat getInstance(String name) {
        Matcher m = NAME.matcher(name.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Bad format name: " + name);
        }
        String base = m.group(1).toUpperCase(Locale.ROOT);
        SASFormatEntry entry = findEntry(base);
        if (entry == null) {
            throw new IllegalArgumentException("Unknown format: " + name);
        }
        int width = m.group(2).length() > 0 ? Integer.parseInt(m.group(2)) : entry.getDefaultWidth();
        int d = m.group(3) != null && m.group(3).length() > 0 ? Integer.parseInt(m.group(3)) : 0;
        try {
            Constructor c = Class.forName(entry.getClassName()).getDeclaredConstructor();
            SASFormat f = (SASFormat) c.newInstance();
            SASFormatInfo fi = new SASFormatInfo(entry, width, d);
            f.formatInfo = fi;
            f.info = fi;
            f.locale = fi.getFormatLocale();
            f.init();
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create format " + name, e);
        }
    }

    private static SASFormatEntry findEntry(String base) {
        Object[][] lists = {Pattern.getDefinedFormats(), DateTimeValue.getDefinedFormats()};
        for (Object[] list : lists) {
            for (Object o : list) {
                SASFormatEntry e = (SASFormatEntry) o;
                if (e.getBaseName().equals(base)) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Formats a number; the result is padded on the left to the width. */
    public abstract StringBuffer format(double value);

    /** Reads a value written in this format back; formats that cannot read throw. */
    public double informat(String text) {
        throw new UnsupportedOperationException(info.getBaseFormat() + " has no informat");
    }

    /** Called once the format information is set. */
    protected void init() {
        info = (SASFormatInfo) formatInfo;
    }

    /** Rounds half away from zero to the given number of decimal places. */
    protected double round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /** Pads the text with blanks on the left up to the width. */
    protected void insertLeadingBlanks(StringBuffer sb) {
        insertLeadingBlanks(sb, 0);
    }

    /** Pads the text with blanks inserted at the given position up to the width. */
    protected void insertLeadingBlanks(StringBuffer sb, int position) {
        while (sb.length() < info.getWidth()) {
            sb.insert(position, ' ');
        }
    }

    /** Inserts the given number of zeros after the last digit of the text. */
    protected void insertTrailingZeros(StringBuffer sb, int count) {
        int idx = sb.length() - 1;
        while (idx >= 0 && !Character.isDigit(sb.charAt(idx))) {
            idx--;
        }
        for (int i = 0; i < count; i++) {
            sb.insert(idx + 1, '0');
        }
    }

    /** A field of asterisks as wide as the format, shown when a value cannot fit. */
    protected StringBuffer asteriskArray() {
        StringBuffer sb = new StringBuffer(info.getWidth());
        for (int i = 0; i < info.getWidth(); i++) {
            sb.append('*');
        }
        return sb;
    }

    /** Whether the locale of this format is one whose currency is the euro. */
    protected boolean isEURformatLocale() {
        try {
            return "EUR".equals(Currency.getInstance(locale).getCurrencyCode());
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    /** A datetime (seconds since 1 Jan 1960) as a Date to be shown in {@link #timezone}. */
    protected Date SASDateTimeToJavaDate(double sasDateTime) {
        return new Date(Math.round((sasDateTime - SAS_EPOCH_OFFSET) * 1000.0));
    }

    /** Java milliseconds as a datetime (seconds since 1 Jan 1960) of the local wall-clock time. */
    protected double javaDateToSASDateTime(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / 1000.0 + SAS_EPOCH_OFFSET;
    }
}
