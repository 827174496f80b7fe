package com.ralnoro.util.transforms;

/** A value could not be transformed. */
public class TransformException extends Exception {

    public TransformException(String message) {
        super(message);
    }
}
