package com.ralnoro.ibiomatics.utils;

public class CharacterUtils {
    private static char[] ascii = new char[128];
    private static char[] extendedAscii = new char[128];

    // fill arrays
    static {
        // Both tables hold 128 entries: ascii[i] is char i and extendedAscii[i] is char i + 128,
        // so extendedAscii[0] is 128 and extendedAscii[127] is 255.
        for (int i = 0; i <= 127; i++) {
            ascii[i] = (char) i;
            extendedAscii[i] = (char) (i + 128);
        }
    }

    /**
     * Gets the ascii.
     *
     * @return char[]
     */
    public static char[] getAscii() {
        // Returns the shared array itself, so writes through it change the table for every caller.
        return ascii;
    }

    /**
     * Gets the extended ascii.
     *
     * @return char[]
     */
    public static char[] getExtendedAscii() {
        return extendedAscii;
    }

    /**
     * Is this character ascii (0-127).
     *
     * @param c character to check
     * @return true if ascii
     */
    public static boolean isAscii(char c) {
        if ((c >= 0) && (c <= 127)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is this character extended ascii (128-255).
     *
     * @param c character to check
     * @return true if extended ascii
     */
    public static boolean isExtendedAscii(char c) {
        // Covers exactly the 128..255 range that the extendedAscii table holds.
        if ((c >= 128) && (c <= 255)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Are these characters ascii.
     *
     * @param s char[] to check
     * @return true if all are ascii
     */
    public static boolean isAscii(char[] s) {
        // An empty array returns true here, and so does the extended check below.
        for (int i = 0; i < s.length; i++) {
            if (false == isAscii(s[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Are these characters extended ascii.
     *
     * @param s char[] to check
     * @return true if all are extended ascii
     */
    public static boolean isExtendedAscii(char[] s) {
        for (int i = 0; i < s.length; i++) {
            if (false == isExtendedAscii(s[i])) {
                return false;
            }
        }

        return true;
    }

}
