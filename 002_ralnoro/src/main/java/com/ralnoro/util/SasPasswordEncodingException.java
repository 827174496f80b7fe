package com.ralnoro.util;

/** A stored password is in an encoded form that cannot be turned into plain text here. */
public class SasPasswordEncodingException extends Exception {

    public SasPasswordEncodingException(String message) {
        super(message);
    }
}
