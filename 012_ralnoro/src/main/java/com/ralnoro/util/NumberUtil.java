package com.ralnoro.util;

/** Reading numbers from text. */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The number in the text, blanks around it ignored; NumberFormatException when there is none. */
    public static double doubleValueOf(String s) {
        return Double.parseDouble(s.trim());
    }

    public static float floatValueOf(String s) {
        return Float.parseFloat(s.trim());
    }
}
