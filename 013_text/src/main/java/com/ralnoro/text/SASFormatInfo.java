package com.ralnoro.text;

import java.util.Locale;

/**
 * The width and decimals a format was asked for, with the pattern of its entry for that width.
 * A format without decimals (BESTw) reports the width as its decimals, the most that can show.
 */
public class SASFormatInfo {

    private final SASFormatEntry entry;
    private int width;
    private int d;
    private final String pattern;

    SASFormatInfo(SASFormatEntry entry, int width, int d) {
        this.entry = entry;
        this.width = width;
        this.d = entry.isDecimalWidthSupported() ? d : width;
        this.pattern = entry.getPattern(width, getFormatLocale());
    }

    public String getBaseFormat() {
        return entry.getBaseName();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDValue() {
        return d;
    }

    public void setDValue(int d) {
        this.d = d;
    }

    public int getDefaultWidth() {
        return entry.getDefaultWidth();
    }

    public boolean isPattern() {
        return pattern != null;
    }

    public String getPattern() {
        return pattern;
    }

    /** The entry's locale, or the default locale for formats that follow it. */
    public Locale getFormatLocale() {
        Locale l = entry.getFormatLocale();
        return l != null ? l : Locale.getDefault();
    }

    public boolean isDecimalWidthSupported() {
        return entry.isDecimalWidthSupported();
    }
}
