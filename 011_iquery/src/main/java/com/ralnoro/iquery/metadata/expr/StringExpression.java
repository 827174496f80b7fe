/*
 * Keeps query text and its expression type exactly as given. The fields are protected so that
 * subclasses parsing the text can reach them, while this class finds no resources in the text.
 */
package com.ralnoro.iquery.metadata.expr;

import com.ralnoro.iquery.metadata.MetadataException;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression given as query text.
 */
public class StringExpression implements ExpressionInterface {

	protected String _text;
	protected int _expressionType;

	public StringExpression(String text, int expressionType) {
		_text = text;
		_expressionType = expressionType;
	}

	public String getText() throws MetadataException {
		return _text;
	}

	public int getExpressionType() {
		return _expressionType;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return new ArrayList();
	}
}
