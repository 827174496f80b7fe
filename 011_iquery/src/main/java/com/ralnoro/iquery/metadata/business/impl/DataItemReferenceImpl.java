/*
 * A data item that copies its base item's label and format once, at construction. For expression,
 * usage and aggregation it falls back to the base at each call while its own value is null.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataItemReference;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.serverprop.Function;

/**
 * A data item that takes from its base item what it does not set itself.
 */
public class DataItemReferenceImpl extends DataItemImpl implements DataItemReference {

	private final DataItem _base;

	public DataItemReferenceImpl(BusinessModel model, DataItem base) {
		super(model);
		_base = base;
		setLabel(base.getLabel());
		setFormat(base.getFormat());
	}

	public DataItem getBaseDataItem() {
		return _base;
	}

	public ExpressionInterface getExpression() {
		// Checking super on every call lets a value set on the reference override the base.
		// Setting it back to null restores the base's value, and the base itself is not changed.
		return super.getExpression() != null ? super.getExpression() : _base.getExpression();
	}

	public DataItemActionType getUsage() {
		return super.getUsage() != null ? super.getUsage() : _base.getUsage();
	}

	public Function getAggregationType() {
		return super.getAggregationType() != null ? super.getAggregationType() : _base.getAggregationType();
	}
}
