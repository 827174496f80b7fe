package com.ralnoro.iquery.metadata.business.step.relational;

import com.ralnoro.iquery.metadata.business.step.StepInterface;

/**
 * A rank step on table data: the top (or, with rank order 1, bottom) n rows of the item.
 */
public class DataItemRankFilter implements StepInterface {

	private final int _value;
	private final boolean _includeTies;
	private final int _rankType;
	private final int _rankOrder;

	public DataItemRankFilter(int value, boolean includeTies, int rankType, int rankOrder) {
		_value = value;
		_includeTies = includeTies;
		_rankType = rankType;
		_rankOrder = rankOrder;
	}

	public int getValue() {
		return _value;
	}

	public boolean isIncludeTies() {
		return _includeTies;
	}

	public int getRankType() {
		return _rankType;
	}

	/** 1: bottom n; any other value: top n. */
	public int getRankOrder() {
		return _rankOrder;
	}
}
