package com.ralnoro.iquery.metadata.expr;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.serverprop.ConnectionType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date, time or datetime value (expression type 4, 5 or 6), written as a literal of the query
 * language: '01JAN2000'd, '13:30:00't, '01JAN2000:13:30:00'dt.
 */
public abstract class AbstractTimeValueExpression implements ExpressionInterface {

	private final Date _value;
	private final int _expressionType;

	protected AbstractTimeValueExpression(Date value, int expressionType) {
		_value = value;
		_expressionType = expressionType;
	}

	public static AbstractTimeValueExpression newValue(Date value, int expressionType) {
		return new AbstractTimeValueExpression(value, expressionType) {
		};
	}

	public Date getValue() {
		return _value;
	}

	public int getExpressionType() {
		return _expressionType;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return new ArrayList();
	}

	/** The literal for this value, as the given connection type reads it. */
	public String generateQueryText(DataSelection dataSelection, ConnectionType connectionType) {
		String pattern = "ddMMMyyyy";
		String suffix = "d";
		if (_expressionType == 5) {
			pattern = "HH:mm:ss";
			suffix = "t";
		} else if (_expressionType == 6) {
			pattern = "ddMMMyyyy:HH:mm:ss";
			suffix = "dt";
		}
		String text = new SimpleDateFormat(pattern, Locale.ENGLISH).format(_value).toUpperCase(Locale.ENGLISH);
		return "'" + text + "'" + suffix;
	}
}
