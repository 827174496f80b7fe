package com.ralnoro.ibiomatics.common;

import java.io.UnsupportedEncodingException;

/**
 * Replacement for the java.net.URLDecoder, the counterpart of {@link URLEncoder}.
 */
public class URLDecoder {

    /**
     * Wrapper to the java.net.URLDecoder with an exception handler with specific return pattern
     * @param s a string to be decoded (UTF-8).
     * @return the decoded <code>String</code>, null for null, or null if an error occurs.
     */
    public static String decode(String s) {
        if (s==null) { return s; }
        try {
            return java.net.URLDecoder.decode(s, URLEncoder.DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }
}
