package com.ralnoro.text;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * One format name (e.g. "COMMAw.d") with the class that writes it and its patterns, each for a
 * range of widths. A pattern is either given or named by a resource string that the format locale
 * supplies (cr_l/cr_i currency, pt_l/pt_i percent, d_t, d_t_ap, d_t_wk, t date and time).
 */
public abstract class SASFormatEntry {

    private final String name;
    private final String className;
    private final List<Object[]> ranges = new ArrayList<>();
    private Object[] defaultRange;
    private Locale formatLocale;

    protected SASFormatEntry(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public void addPattern(int minWidth, int maxWidth, String pattern) {
        addPattern(minWidth, maxWidth, pattern, false);
    }

    public void addPattern(int minWidth, int maxWidth, String pattern, boolean isDefault) {
        add(new Object[] {minWidth, maxWidth, pattern, Boolean.FALSE}, isDefault);
    }

    public void addResourceString(int minWidth, int maxWidth, String key) {
        addResourceString(minWidth, maxWidth, key, false);
    }

    public void addResourceString(int minWidth, int maxWidth, String key, boolean isDefault) {
        add(new Object[] {minWidth, maxWidth, key, Boolean.TRUE}, isDefault);
    }

    private void add(Object[] range, boolean isDefault) {
        ranges.add(range);
        if (isDefault || defaultRange == null) {
            defaultRange = range;
        }
    }

    public void setFormatLocale(Locale l) {
        formatLocale = l;
    }

    /**
     * Sets the patterns of a currency given by its ISO code: the code itself before the number
     * (international), or the currency's symbol (local).
     */
    public void setCurrencyPatterns(String isoCode, boolean local) {
        String sym = local ? Currency.getInstance(isoCode).getSymbol(Locale.US) : isoCode;
        String p = "'" + sym + "'#,##0.##;-'" + sym + "'#,##0.##";
        addPattern(6, 32, p, true);
        addPattern(2, 5, p);
        setFormatLocale(Locale.US);
    }

    String getClassName() {
        return className;
    }

    /** The name without its "w" or "w.d" ending, e.g. "COMMA". */
    String getBaseName() {
        return name.replaceFirst("w(\\.d)?$", "");
    }

    boolean isDecimalWidthSupported() {
        return name.endsWith("w.d");
    }

    Locale getFormatLocale() {
        return formatLocale;
    }

    int getDefaultWidth() {
        return (Integer) defaultRange[0];
    }

    /** The pattern for a width, or null when no range holds the width. */
    String getPattern(int width, Locale l) {
        for (Object[] r : ranges) {
            if ((Integer) r[0] <= width && width <= (Integer) r[1]) {
                return Boolean.TRUE.equals(r[3]) ? resourcePattern((String) r[2], l) : (String) r[2];
            }
        }
        return null;
    }

    private static String resourcePattern(String key, Locale l) {
        switch (key) {
            case "cr_l": return ((DecimalFormat) NumberFormat.getCurrencyInstance(l)).toPattern();
            case "cr_i": return ((DecimalFormat) NumberFormat.getCurrencyInstance(l)).toPattern().replace("\u00a4", "\u00a4\u00a4");
            case "pt_l": return ((DecimalFormat) NumberFormat.getPercentInstance(l)).toPattern();
            case "pt_i": return ((DecimalFormat) NumberFormat.getPercentInstance(Locale.ROOT)).toPattern();
            case "d_t": return datePattern(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, l));
            case "d_t_ap": return datePattern(DateFormat.getDateInstance(DateFormat.MEDIUM, l)) + " hh:mm:ss a";
            case "d_t_wk": return datePattern(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, l));
            case "t": return datePattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, l));
            default: return null;
        }
    }

    private static String datePattern(DateFormat f) {
        return ((SimpleDateFormat) f).toPattern();
    }
}
