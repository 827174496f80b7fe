package com.ralnoro.iquery.metadata.serverprop;

import java.util.HashMap;
import java.util.Map;

/**
 * What a server offers to queries: its functions and its attributes (how names are quoted).
 */
public class ServerProperties {

	private final Map _functions = new HashMap();
	private final Map _attributes = new HashMap();

	/**
	 * The properties of the workspace server: the aggregate, PUT and LEFT functions, and names
	 * quoted as "name"n unless made of letters, digits and underscores.
	 */
	public static ServerProperties newDefault() {
		ServerProperties p = new ServerProperties();
		p.addFunction(new Function(FunctionNameID.SUM, 2, new String[] { "SUM({0})" }));
		p.addFunction(new Function(FunctionNameID.AVG, 2, new String[] { "AVG({0})" }));
		p.addFunction(new Function(FunctionNameID.MIN, 2, new String[] { "MIN({0})" }));
		p.addFunction(new Function(FunctionNameID.MAX, 2, new String[] { "MAX({0})" }));
		p.addFunction(new Function(FunctionNameID.COUNT, 2, new String[] { "COUNT({0})" }));
		p.addFunction(new Function(FunctionNameID.COUNT_DISTINCT, 2, new String[] { "COUNT(DISTINCT {0})" }));
		p.addFunction(new Function(FunctionNameID.N, 2, new String[] { "N({0})" }));
		p.addFunction(new Function(FunctionNameID.N_DISTINCT, 2, new String[] { "COUNT(DISTINCT {0})" }));
		p.addFunction(new Function(FunctionNameID.FREQ, 2, new String[] { "FREQ({0})" }));
		p.addFunction(new Function(FunctionNameID.INTERNAL_AGGREGATION, 2, new String[] { "{0}" }));
		p.addFunction(new Function(FunctionNameID.PUT, 3, new String[] { null, "PUT({0}, {1})" }));
		p.addFunction(new Function(FunctionNameID.LEFT, 3, new String[] { "LEFT({0})" }));
		p.setServerAttributeValue(ServerAttribute.UNQUOTE_NAME_CHARACTERS,
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_");
		p.setServerAttributeValue(ServerAttribute.IDENTIFIER_QUOTE_START, "\"");
		p.setServerAttributeValue(ServerAttribute.IDENTIFIER_QUOTE_END, "\"n");
		return p;
	}

	public void addFunction(Function function) {
		_functions.put(function.getFunctionNameID(), function);
	}

	/** The function, or null when the server has none of that name. */
	public Function getFunctionByNameID(FunctionNameID nameID) {
		return (Function) _functions.get(nameID);
	}

	public void setServerAttributeValue(ServerAttribute attribute, String value) {
		_attributes.put(attribute, value);
	}

	/** The attribute's value, or null when the server does not set it. */
	public String getServerAttributeValue(ServerAttribute attribute) {
		return (String) _attributes.get(attribute);
	}
}
