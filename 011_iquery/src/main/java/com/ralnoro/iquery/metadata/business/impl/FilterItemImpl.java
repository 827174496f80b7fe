/*
 * Holds one filter expression. It finds the resources the filter uses by combining the base type
 * check on this object with ExpressionUtil's search of the expression.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.util.List;

/**
 * A filter held in memory.
 */
public class FilterItemImpl extends BusinessModelResourceImpl implements FilterItem {

	private ExpressionInterface _expression;

	public FilterItemImpl(BusinessModel model) {
		super(model);
	}

	public ExpressionInterface getExpression() {
		return _expression;
	}

	public void setExpression(ExpressionInterface expression) {
		_expression = expression;
	}

	public List getDataItems(int foreignKeyType) {
		// Narrows getResources to the DataItem type, giving the data items the expression
		// references.
		return getResources(DataItem.class, foreignKeyType);
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		List result = super.getResources(resourceType, foreignKeyType);
		result.addAll(ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _expression }));
		return result;
	}
}
