package com.ralnoro.util;

/** An exception that carries the exception that caused it. */
public interface ChainedExceptionInterface {

    /** The exception this one wraps, or null. */
    Throwable getTargetException();

    /** The innermost exception of the chain; this exception when it wraps none. */
    Throwable getRootException();
}
