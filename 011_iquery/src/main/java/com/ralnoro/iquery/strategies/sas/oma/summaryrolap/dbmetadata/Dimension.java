/*
 * Holds the hierarchies of one summary-cube dimension and answers member queries by concatenating
 * the members of each hierarchy in array order; a dimension named exactly "Measures" reports
 * itself as the measure dimension.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dimension of a summary cube built in memory.
 */
public class Dimension extends Entity implements DimensionInterface {

	private HierarchyInterface[] _hierarchies = new HierarchyInterface[0];

	public HierarchyInterface[] getHierarchies() {
		return _hierarchies;
	}

	public void setHierarchies(HierarchyInterface[] hierarchies) {
		_hierarchies = hierarchies;
	}

	public HierarchyInterface getDefaultHierarchy() {
		// The first hierarchy is the default; a dimension with no hierarchies has no default and
		// gives null.
		return _hierarchies.length == 0 ? null : _hierarchies[0];
	}

	public MemberInterface[] getMembers() throws OLAPException {
		List result = new ArrayList();
		for (int i = 0; i < _hierarchies.length; i++)
			result.addAll(Arrays.asList(_hierarchies[i].getMembers()));
		return (MemberInterface[]) result.toArray(new MemberInterface[result.size()]);
	}

	/**
	 * Rebuilds the full member array on each call, so the count follows later changes to the
	 * hierarchies.
	 */
	public int getMemberCount() throws OLAPException {
		return getMembers().length;
	}

	public int getType() {
		return "Measures".equals(getName()) ? TYPE_MEASURE : TYPE_OTHER;
	}
}
