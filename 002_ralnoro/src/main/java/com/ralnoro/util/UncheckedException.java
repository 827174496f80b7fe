package com.ralnoro.util;

/** A runtime exception that carries the exception that caused it. */
public class UncheckedException extends RuntimeException {

    public UncheckedException() {
    }

    public UncheckedException(String message) {
        super(message);
    }

    /** A null message takes the text of the cause. */
    public UncheckedException(Throwable cause, String message) {
        super(message == null && cause != null ? cause.toString() : message, cause);
    }
}
