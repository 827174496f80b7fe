package com.ralnoro.iquery.metadata.business.step.olap;

import com.ralnoro.iquery.metadata.business.step.StepFilterInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A step keeping (or, negated, dropping) the named members.
 */
public class DataItemMemberFilter implements StepFilterInterface {

	private int _actionType;

	private List _memberNames = new ArrayList();
	private boolean _negated;
	private int _memberFilterType;

	public List getMemberNames() {
		return _memberNames;
	}

	public void setMemberNames(List memberNames) {
		_memberNames = memberNames;
	}

	public boolean isNegated() {
		return _negated;
	}

	public void setIsNegated(boolean negated) {
		_negated = negated;
	}

	/** 0: the members themselves. */
	public int getMemberFilterType() {
		return _memberFilterType;
	}

	/** How the step joins the item's members (see StepFilterInterface); 0 by default. */
	public int getActionType() {
		return _actionType;
	}

	public void setActionType(int actionType) {
		_actionType = actionType;
	}
}
