package com.ralnoro.ibiomatics.common;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * Replacement for the java.net.URLEncoder and
 *   java.net.URLDecoder.
 */ 
public class URLEncoder {
    /** Default encoding used for URL encoding
     */
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Wrapper to the java.net.URLEncoder with an exception handler with specific return pattern
     * @param s a string to be translated.
     * @return the translated <code>String</code>, or null if an error occurs.
     */
    public static String encode(String s) {
        if (s==null) { return s; }
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    
/**
 * Translates a string into <code>application/x-www-form-urlencoded</code> 
 * format using a specific encoding scheme.
 * <p>
 * This method is identical to
 * {@link java.net.URLEncoder#encode(java.lang.String, java.lang.String)}
 * 
 * @param   s   <code>String</code> to be translated.
 * @param   enc   The name of a supported character encoding.
 * @return  the translated <code>String</code>.
 * @exception  UnsupportedEncodingException
 *             If the named encoding is not supported.
 */
     public static String encode(String s, String enc)
         throws UnsupportedEncodingException {
        if (s==null) { return s; }
        return java.net.URLEncoder.encode(s,enc);
     }
     
     /**
     * This encodes path elements but not the slashes
     * @param input non-encoded input
     * @return encoded input, with path elements encoded but not the path separators
     */
    public static String encodePathElementsOnly(String input) {
        if (input==null) { return null; }
        String ret = "";
        StringTokenizer toker = new StringTokenizer(input, "/", true);
        while(toker.hasMoreTokens()) {
            String next = toker.nextToken();
            if ("/".equals(next)) {
                ret = ret +next;                
            } else {
                ret = ret + URLEncoder.encode(next);
            }
        }
        return ret;
    }

}
