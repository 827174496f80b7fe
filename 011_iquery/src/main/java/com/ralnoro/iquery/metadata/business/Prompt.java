package com.ralnoro.iquery.metadata.business;

import com.ralnoro.entities.AttributeDescriptor;
import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;

/**
 * A value taken, when the query runs, from the query's entity attribute that the descriptor names.
 */
public interface Prompt extends ExpressionInterface, BusinessModelResource {

	public AttributeDescriptorInterface getAttributeDescriptor();

	public void setAttributeDescriptor(AttributeDescriptor descriptor);
}
