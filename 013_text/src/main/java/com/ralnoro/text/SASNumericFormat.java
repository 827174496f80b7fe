package com.ralnoro.text;

/** Base of the formats that write numbers. */
public abstract class SASNumericFormat extends SASFormat {
}
