/*
 * Defines a closed set of attribute keys: the private constructor allows only the three constants.
 * With no equals or hashCode override they match by identity, which is how ServerProperties uses
 * them as HashMap keys; the name serves only toString.
 */
package com.ralnoro.iquery.metadata.serverprop;

/**
 * The server attributes that decide how names are quoted.
 */
public final class ServerAttribute {

	public static final ServerAttribute UNQUOTE_NAME_CHARACTERS = new ServerAttribute("UNQUOTE_NAME_CHARACTERS");
	public static final ServerAttribute IDENTIFIER_QUOTE_START = new ServerAttribute("IDENTIFIER_QUOTE_START");
	public static final ServerAttribute IDENTIFIER_QUOTE_END = new ServerAttribute("IDENTIFIER_QUOTE_END");

	private final String _name;

	private ServerAttribute(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
