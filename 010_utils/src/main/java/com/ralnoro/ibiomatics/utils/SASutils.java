package com.ralnoro.ibiomatics.utils;

/**
 * Encapsulates/serves methods/features useful to api consumers.
 * 
 */
public class SASutils {

    public static boolean isValidSASName(String name) {
        
        // The default maximum length is 32.
        return isValidSASName(name, 32);
    }

    /**
     * Determines if the given name is a valid SAS name of the given length.
     * 
     * @param name
     *            Name to check.
     * @param maxLen
     *            Maximum allowed length of the name.
     * @return True if the name is a valid SAS name, false otherwise.
     */
    public static boolean isValidSASName(String name, int maxLen) {

        if (name == null || maxLen < 1) return false;

        // Surrounding whitespace is ignored, and the length limit applies to the trimmed name.
        name = name.trim();

        int len = name.length();
        if (len < 1 || len > maxLen) return false;

        char chr = name.charAt(0);
        // Character.isLetter also accepts non-ASCII letters, so names such as "é1" pass.
        if (chr != '_' && Character.isLetter(chr) == false) return false;

        for (int i = 1; i < len; i++) {
            chr = name.charAt(i);
            if (chr != '_' && Character.isLetterOrDigit(chr) == false) return false;
        }
        return true;
    }

    /**
     * Determines if the name is a valid SAS name for the given member type.
     * 
     * @param name
     *            Member name (may contain trailing/appending white space).
     * @param memType
     *            Member type (case insensitive).
     * @return True if valid SAS name, false otherwise.
     */
    public static boolean isValidCatalogMemberName(String name, String memType) {

        if (name == null || memType == null) return false;

        memType = memType.trim();
        if (memType.length() < 1) return false;
        memType = memType.toUpperCase();

        // Process non-format member name
        if ("\tFORMAT\tFORMATC\tINFMT\tINFMTC\t".indexOf("\t" + memType + "\t") < 0) {
            // A member type outside the tab-delimited list, such as "DATA", only gets the plain
            // 32-character rule.
            return isValidSASName(name, 32);
        }

        // Process format/informat member name
        name = name.trim();
        // Format and informat names may not end in a digit, so "FMT1" is rejected.
        if (name.length() < 1 || Character.isDigit(name.charAt(name.length() - 1))) {
            return false;
        }

        // Types ending in 'C' (FORMATC, INFMTC) allow 31 characters; FORMAT and INFMT allow 32.
        return isValidSASName(name, (memType.charAt(memType.length() - 1) == 'C') ? 31 : 32);

    }

}
