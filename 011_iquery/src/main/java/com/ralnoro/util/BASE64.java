package com.ralnoro.util;

import java.util.Base64;

/** Base64 text of bytes (RFC 4648, with padding). */
public final class BASE64 {

    private BASE64() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** IllegalArgumentException when the text is not Base64. */
    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
