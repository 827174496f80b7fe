package com.ralnoro.util.transforms;

/** Turns one object into another. */
public interface TransformInterface {

    Object transform(Object value) throws TransformException;
}
