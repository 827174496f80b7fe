package com.ralnoro;

/**
 * A missing value. Dot is the ordinary missing value that stands for a SQL NULL; it prints as ".".
 */
public final class MissingValues {

	public static final MissingValues Dot = new MissingValues(".");

	private final String text;

	private MissingValues(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
