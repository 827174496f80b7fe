package com.ralnoro.iquery.metadata.serverprop;

import java.util.List;

/**
 * A function of a server: its name, the type of its result and its syntax templates, one per
 * number of arguments ({0}, {1}... stand for the arguments).
 */
public class Function {

	private final FunctionNameID _nameID;
	private final int _resultType;
	private final String[] _templates;

	/**
	 * @param templates the syntax template for 1, 2, ... arguments
	 */
	public Function(FunctionNameID nameID, int resultType, String[] templates) {
		_nameID = nameID;
		_resultType = resultType;
		_templates = templates;
	}

	public String getID() {
		return _nameID.toString();
	}

	public String getNameID() {
		return _nameID.toString();
	}

	public FunctionNameID getFunctionNameID() {
		return _nameID;
	}

	public int getResultType() {
		return _resultType;
	}

	/** The template for the given number of arguments, or null when there is none. */
	public String getSyntaxTemplateFor(int arity) {
		return (arity >= 1 && arity <= _templates.length) ? _templates[arity - 1] : null;
	}

	public FunctionSignature getCompatibleSignature(List arguments) {
		return new FunctionSignature(this);
	}

	public String toString() {
		return getID();
	}
}
