/*
 * Provides exactly two relation values, AND and OR. The private constructor keeps any others from
 * being made, so values can be compared with ==, and toString gives the word itself.
 */
package com.ralnoro.iquery.metadata.expr;

/**
 * How two conditions are joined: AND or OR.
 */
public final class ConditionalRelationType {

	public static final ConditionalRelationType AND = new ConditionalRelationType("AND");
	public static final ConditionalRelationType OR = new ConditionalRelationType("OR");

	private final String _name;

	private ConditionalRelationType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
