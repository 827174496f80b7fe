package com.ralnoro.util;

import java.util.Arrays;

/**
 * Searching and replacing in a range of a string. A range runs from start up to end (exclusive);
 * an end of -1 means the end of the string.
 */
public final class Strings {

    private Strings() {
    }

    private static int end(String s, int end) {
        return end < 0 || end > s.length() ? s.length() : end;
    }

    /** The indexes of every occurrence of c in the range. */
    public static int[] positions(String s, int start, int end, char c) {
        return positions(s, start, end, String.valueOf(c), false);
    }

    /** The indexes of every occurrence of find in the range, occurrences not overlapping. */
    public static int[] positions(String s, int start, int end, String find, boolean ignoreCase) {
        int e = end(s, end);
        int[] found = new int[8];
        int n = 0;
        if (find.length() > 0) {
            for (int i = Math.max(start, 0); i + find.length() <= e; i++) {
                if (s.regionMatches(ignoreCase, i, find, 0, find.length())) {
                    if (n == found.length) {
                        found = Arrays.copyOf(found, n * 2);
                    }
                    found[n++] = i;
                    i += find.length() - 1;
                }
            }
        }
        return Arrays.copyOf(found, n);
    }

    /** s with every occurrence of find in the range replaced by repl. */
    public static String replace(String s, int start, int end, String find, String repl) {
        int e = end(s, end);
        int b = Math.max(start, 0);
        return s.substring(0, b) + s.substring(b, e).replace(find, repl) + s.substring(e);
    }

    /** s with each character of chars replaced by the string at the same index of repl. */
    public static String replace(String s, char[] chars, String[] repl) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int k = 0;
            while (k < chars.length && chars[k] != c) {
                k++;
            }
            if (k < chars.length) {
                sb.append(repl[k]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
