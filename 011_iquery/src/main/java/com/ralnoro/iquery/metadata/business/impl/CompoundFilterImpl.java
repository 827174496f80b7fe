/*
 * Joins two filters with a relation type, AND by default, and builds its conditional expression on
 * demand from the current left and right filters.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.CompoundFilter;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.expr.CompoundConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;

/**
 * Two filters joined by AND or OR; its expression joins theirs.
 */
public class CompoundFilterImpl extends FilterItemImpl implements CompoundFilter {

	private FilterItem _left;
	private FilterItem _right;
	private ConditionalRelationType _relationType = ConditionalRelationType.AND;

	public CompoundFilterImpl(BusinessModel model) {
		super(model);
	}

	public void setLeftFilter(FilterItem filter) {
		_left = filter;
	}

	public void setRightFilter(FilterItem filter) {
		_right = filter;
	}

	public void setRelationType(ConditionalRelationType relationType) {
		_relationType = relationType;
	}

	/**
	 * Built anew on each call, so later changes to either side show up. A side that was never set
	 * passes null into the compound expression rather than failing here.
	 */
	public ExpressionInterface getExpression() {
		return new CompoundConditionalExpression(_left == null ? null : _left.getExpression(), _relationType,
				_right == null ? null : _right.getExpression());
	}
}
