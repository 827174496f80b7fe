/*
 * Holds the levels of one hierarchy and flattens their members into one list, level by level in
 * array order; the default and top member are both the first member of that list. The structure is
 * always reported as fully balanced.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A hierarchy of a summary cube built in memory.
 */
public class Hierarchy extends Entity implements HierarchyInterface {

	/**
	 * The owning dimension is set by the caller; nothing here adds this hierarchy to that
	 * dimension's hierarchy array.
	 */
	private DimensionInterface _dimension;
	private LevelInterface[] _levels = new LevelInterface[0];

	public DimensionInterface getDimension() {
		return _dimension;
	}

	public void setDimension(DimensionInterface dimension) {
		_dimension = dimension;
	}

	public LevelInterface[] getLevels() {
		return _levels;
	}

	public void setLevels(LevelInterface[] levels) {
		_levels = levels;
	}

	public int getStructure() {
		return FULLY_BALANCED_STRUCTURE;
	}

	public MemberInterface[] getMembers() throws OLAPException {
		List result = new ArrayList();
		for (int i = 0; i < _levels.length; i++)
			result.addAll(Arrays.asList(_levels[i].getMembers()));
		return (MemberInterface[]) result.toArray(new MemberInterface[result.size()]);
	}

	public int getMemberCount() throws OLAPException {
		return getMembers().length;
	}

	/**
	 * Example: levels with 0 and 3 members give the second level's first member; with no members
	 * at all the result is null.
	 */
	public MemberInterface getDefaultMember() throws OLAPException {
		MemberInterface[] members = getMembers();
		return members.length == 0 ? null : members[0];
	}

	public MemberInterface getTopMember() throws OLAPException {
		return getDefaultMember();
	}
}
