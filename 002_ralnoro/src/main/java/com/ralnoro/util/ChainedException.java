package com.ralnoro.util;

/** A checked exception that carries the exception that caused it. */
public class ChainedException extends Exception implements ChainedExceptionInterface {

    public ChainedException() {
    }

    public ChainedException(String message) {
        super(message);
    }

    /** A null message takes the text of the cause. */
    public ChainedException(Throwable cause, String message) {
        super(message == null && cause != null ? cause.toString() : message, cause);
    }

    public Throwable getTargetException() {
        return getCause();
    }

    public Throwable getRootException() {
        return getRootException(this);
    }

    /** Follows the causes from t to the last one; t itself when it has none. */
    public static Throwable getRootException(Throwable t) {
        Throwable root = t;
        while (root != null && root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    /** Whether t or any of its causes is an instance of the class. */
    public static boolean chainContains(Throwable t, Class type) {
        for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
            if (type.isInstance(c)) {
                return true;
            }
        }
        return false;
    }
}
