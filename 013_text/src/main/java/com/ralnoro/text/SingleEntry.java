package com.ralnoro.text;

/** A format entry written by one class. */
public class SingleEntry extends SASFormatEntry {

    public SingleEntry(String name, String className) {
        super(name, className);
    }
}
