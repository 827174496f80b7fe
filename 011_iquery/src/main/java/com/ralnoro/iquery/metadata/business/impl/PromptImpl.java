/*
 * Holds a prompt of a business model with an optional attribute descriptor, and maps that
 * descriptor's JDBC type to an expression type.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.entities.AttributeDescriptor;
import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.Prompt;

/**
 * A prompt held in memory; its type follows the JDBC type of its descriptor.
 */
public class PromptImpl extends BusinessModelResourceImpl implements Prompt {

	private AttributeDescriptorInterface _descriptor;

	public PromptImpl(BusinessModel model) {
		super(model);
	}

	public AttributeDescriptorInterface getAttributeDescriptor() {
		return _descriptor;
	}

	public void setAttributeDescriptor(AttributeDescriptor descriptor) {
		_descriptor = descriptor;
	}

	/**
	 * With no descriptor the type counts as VARCHAR and gives 3. CHAR and VARCHAR give 3 and DATE
	 * gives 4. Every other JDBC type gives 2, TIMESTAMP and TIME included.
	 */
	public int getExpressionType() {
		int jdbcType = _descriptor == null ? java.sql.Types.VARCHAR : _descriptor.getType().getJdbcType();
		switch (jdbcType) {
		case java.sql.Types.CHAR:
		case java.sql.Types.VARCHAR:
			return 3;
		case java.sql.Types.DATE:
			return 4;
		default:
			return 2;
		}
	}
}
