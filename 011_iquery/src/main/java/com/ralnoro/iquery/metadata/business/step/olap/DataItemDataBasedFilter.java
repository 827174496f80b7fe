package com.ralnoro.iquery.metadata.business.step.olap;

import com.ralnoro.iquery.metadata.business.step.StepFilterInterface;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;

import java.util.List;

/**
 * A step keeping the members whose values compare as given: left operator right, each side a
 * list of expressions.
 */
public class DataItemDataBasedFilter implements StepFilterInterface {

	private int _actionType;

	private List _left;
	private ComparisonOperator _operator;
	private List _right;

	public List getLeftExpression() {
		return _left;
	}

	public void setLeftExpression(List left) {
		_left = left;
	}

	public ComparisonOperator getOperator() {
		return _operator;
	}

	public void setOperator(ComparisonOperator operator) {
		_operator = operator;
	}

	public List getRightExpression() {
		return _right;
	}

	public void setRightExpression(List right) {
		_right = right;
	}

	/** How the step joins the item's members (see StepFilterInterface); 0 by default. */
	public int getActionType() {
		return _actionType;
	}

	public void setActionType(int actionType) {
		_actionType = actionType;
	}
}
