package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;

import java.util.List;

/**
 * A condition on the rows of a query.
 */
public interface FilterItem extends BusinessModelResource {

	public ExpressionInterface getExpression();

	public void setExpression(ExpressionInterface expression) throws MetadataException;

	/** The data items that the condition uses. */
	public List getDataItems(int foreignKeyType);
}
