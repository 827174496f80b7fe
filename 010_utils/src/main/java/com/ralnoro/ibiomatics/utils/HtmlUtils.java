package com.ralnoro.ibiomatics.utils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML and URL encoding helpers.
 */
public class HtmlUtils {
    /**
     * Row 0 holds the patterns and row 1 the replacement at the same index. Two spaces become
     * "&nbsp&nbsp" and a tab becomes four "&nbsp".
     */
    private static String[][] htmlWhitespaceConversion = {
            { "  ", "\t" }, { "&nbsp&nbsp", "&nbsp&nbsp&nbsp&nbsp" }
        };

    /*
     * This function percent-encodes a fixed set of special characters
     * (%, space, quote, punctuation and brackets).
     */
    public static String encodeString(String convertThis) {
        // "%" must stay first so the percent signs added by later entries are not encoded again.
        // For example, "a b" becomes "a%20b", not "a%2520b".
        String[][] encoderArray = {
                { "%", "%25" }, { " ", "%20" }, { "'", "%27" }, { "!", "%21" },
                { "@", "%40" }, { "#", "%23" }, { "$", "%24" }, { "^", "%5E" },
                { "&", "%26" }, { "(", "%28" }, { ")", "%29" }, { "+", "%2B" },
                { "=", "%3D" }, { "[", "%5B" }, { "]", "%5D" }, { "{", "%7B" },
                { "}", "%7D" }, { ":", "%3A" }
            };
        String key = null;
        String replaceVal = null;
        String converted = null;
        StringTokenizer st = null;
        String token = null;
        converted = convertThis;

        for (int i = 0; i < encoderArray.length; i++) {
            key = encoderArray[i][0];
            replaceVal = encoderArray[i][1];
            // Returning delimiters as tokens lets each single-character key be swapped while all
            // other text passes through unchanged. Empty input yields "".
            st = new StringTokenizer(converted, key, true);
            token = null;
            converted = "";

            while (st.hasMoreTokens()) {
                token = st.nextToken();

                if (token.equals(key)) {
                    token = replaceVal;
                }

                converted = converted + token;
            }
        }

        return converted;
    }

    /*
     * This function HTML-encodes the risky characters but leaves spaces
     * as they are.
    */
    public static String htmlEncodeWithoutSpace(String input) {
        String output = input;
        output = encode(output, "&", "&amp;");
        output = encode(output, ">", "&gt;");
        output = encode(output, "<", "&lt;");
        output = encode(output, "\"", "&quot;");
        output = encode(output, "'", "&#39;");

        return output;
    }

    /*
     * This function converts the following risky characters to their HTML
     * representations: ampersand (&) -> &amp; greater-than (>) -> &gt;
     * less-than (<) -> &lt; double-quote (") -> &quot; single-quote (') -> &#39;
     * and converts spaces to %20.
     */
    public static String htmlEncode(String input) {
        String output = input;
        // "&" is encoded first so the ampersands of the entities added below are not turned into
        // "&amp;amp;".
        output = encode(output, "&", "&amp;");
        output = encode(output, ">", "&gt;");
        output = encode(output, "<", "&lt;");
        output = encode(output, "\"", "&quot;");
        output = encode(output, "'", "&#39;");
        output = encode(output, " ", "%20");

        return output;
    }

    /**
     * Convert double spaces and tabs to nbsp entities.
     *
     * @param value text to convert
     * @return the converted text
     */
    public static String convertWhitespace(String value) {
        if ((value == null) || value.equals("")) {
            return value;
        } else {
            Pattern p = null;
            Matcher m = null;

            // For example, "a  b\tc" becomes "a&nbsp&nbspb&nbsp&nbsp&nbsp&nbspc".
            for (int i = 0; i < htmlWhitespaceConversion[0].length; i++) {
                p = Pattern.compile(htmlWhitespaceConversion[0][i]);
                m = p.matcher(value);
                value = m.replaceAll(htmlWhitespaceConversion[1][i]);
                m.reset();
            }

            return value;
        }
    }

    /**
     * Replaces every non-overlapping occurrence of fromString, scanning left to right. For
     * example, encode("a&b&", "&", "&amp;") gives "a&amp;b&amp;".
     */
    public static String encode(String line, String fromString, String toString) {
        int index = 0;
        int linepos = 0;
        int origLen = line.length();
        String outLine = new String();

        while (index >= 0) {
            index = line.indexOf(fromString, linepos);

            if (index >= 0) {
                outLine = outLine + line.substring(linepos, index) + toString;
                linepos = index + fromString.length();

                // A match that ends the line stops the scan. The tail is appended below only when
                // text remains after the last match.
                if (linepos >= origLen) {
                    index = -1;
                }
            }
        }

        if (linepos < origLen) {
            outLine = outLine + line.substring(linepos);
        }

        return outLine;
    }

    public static String toUnicodeEscapeString(String str) {
        StringBuffer buf = new StringBuffer();
        int len = str.length();

        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);

            switch (ch) {
            case '\\':
                buf.append("\\\\");

                break;

            case '\r':
                buf.append("\\r");

                break;

            case '\n':
                buf.append("\\n");

                break;

            case '\t':
                buf.append("\\t");

                break;

            default:

                // Control characters other than CR, LF and tab, and everything above 0x7f, become
                // four-digit escapes; 'é' (0xe9) becomes backslash-u-00e9. 0x7f itself passes
                // through.
                if ((ch < 0x20) || (ch > 0x7f)) {
                    buf.append('\\');
                    buf.append('u');
                    buf.append(toHex((ch >> 12) & 0xf));
                    buf.append(toHex((ch >> 8) & 0xf));
                    buf.append(toHex((ch >> 4) & 0xf));
                    buf.append(toHex((ch >> 0) & 0xf));
                } else {
                    buf.append(ch);
                }

                break;
            }
        }

        return buf.toString();
    }

    private static char toHex(int nibble) {
        return hexDigit[nibble & 0xf];
    }

    private static char[] hexDigit = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f'
        };
}
