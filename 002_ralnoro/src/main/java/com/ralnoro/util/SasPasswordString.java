package com.ralnoro.util;

import java.util.regex.Pattern;

/**
 * Password values read from a directory. No decoder for any stored-password encoding is held
 * here: a value marked with an encoding scheme, written "{scheme}..." as directory password
 * attributes mark it, is refused; any other value is plain text and is passed through.
 */
public final class SasPasswordString {

    private static final Pattern SCHEME = Pattern.compile("^\\{[A-Za-z0-9._-]+\\}.*", Pattern.DOTALL);

    private SasPasswordString() {
    }

    /**
     * @return the value itself when it carries no encoding (null stays null)
     * @throws SasPasswordEncodingException when the value is marked as encoded
     */
    public static String decode(String value) throws SasPasswordEncodingException {
        if (value != null && SCHEME.matcher(value).matches()) {
            throw new SasPasswordEncodingException("Encoded password values are not supported: "
                + value.substring(0, value.indexOf('}') + 1));
        }
        return value;
    }
}
