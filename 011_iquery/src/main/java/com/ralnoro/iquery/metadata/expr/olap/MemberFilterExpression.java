/*
 * Tests whether the value of one expression is, or when negated is not, among a list of member
 * names.
 */
package com.ralnoro.iquery.metadata.expr.olap;

import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An item's value is (or, negated, is not) one of the named members.
 */
public class MemberFilterExpression implements ConditionalExpression {

	/**
	 * Only this expression is searched in getResources; the member names are plain strings and
	 * take no part in it.
	 */
	private ExpressionInterface _what;
	/**
	 * setMemberNames replaces this list object instead of copying into it, so later changes to the
	 * caller's list show through.
	 */
	private List _memberNames = new ArrayList();
	private boolean _negated;

	public void setWhatToCompare(ExpressionInterface what) {
		_what = what;
	}

	public List getMemberNames() {
		return _memberNames;
	}

	public void setMemberNames(List memberNames) {
		_memberNames = memberNames;
	}

	public boolean isNegated() {
		return _negated;
	}

	public void setNegated(boolean negated) {
		_negated = negated;
	}

	public int getExpressionType() {
		return 2;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _what });
	}
}
