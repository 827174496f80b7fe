package com.ralnoro.iquery.metadata.business.step.olap;

import java.util.List;

/**
 * A rank step on cube data: top or bottom n by the qualifiers or the named members.
 */
public interface DataItemRankFilter extends com.ralnoro.iquery.metadata.business.step.StepFilterInterface {

	public int getValue();

	public boolean isIncludeTies();

	public int getRankType();

	public int getRankOrder();

	public String[] getbyRankNames();

	public List getRankQualifiers();
}
