package com.ralnoro.iquery.metadata.expr;

/**
 * Where the references of an expression text are looked up: data items only, or data items and
 * the columns of the data sources.
 */
public final class ResourceScope {

	public static final ResourceScope BUSINESS_AND_PHYSICAL_SCOPE = new ResourceScope("BUSINESS_AND_PHYSICAL_SCOPE");

	private final String _name;

	private ResourceScope(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
