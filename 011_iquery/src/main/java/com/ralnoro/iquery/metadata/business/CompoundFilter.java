package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;

/**
 * Two filters joined by AND or OR.
 */
public interface CompoundFilter extends FilterItem {

	public void setLeftFilter(FilterItem filter);

	public void setRightFilter(FilterItem filter);

	public void setRelationType(ConditionalRelationType relationType);
}
