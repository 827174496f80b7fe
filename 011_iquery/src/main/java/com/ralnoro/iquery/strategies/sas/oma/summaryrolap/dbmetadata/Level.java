/*
 * Keeps the members of one level in insertion order and hands them out whole or as an inclusive
 * index range; adding a member also points it back at this level.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.PropertyInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A level of a summary cube built in memory, with its members.
 */
public class Level extends Entity implements LevelInterface {

	private HierarchyInterface _hierarchy;
	private final List _members = new ArrayList();

	public HierarchyInterface getHierarchy() {
		return _hierarchy;
	}

	public void setHierarchy(HierarchyInterface hierarchy) {
		_hierarchy = hierarchy;
	}

	/**
	 * Setting the level here is what links a member to its level, since Member.setLevel is
	 * package-private.
	 */
	public void addMembers(Member member) {
		member.setLevel(this);
		_members.add(member);
	}

	public MemberInterface[] getMembers() {
		return (MemberInterface[]) _members.toArray(new MemberInterface[_members.size()]);
	}

	/** The members from startIndex to endIndex, both included. */
	public MemberInterface[] getMembers(int startIndex, int endIndex) {
		// The end is inclusive and clamped: with 5 members, (2, 10) gives subList(2, 5), members 2
		// to 4; a start past the clamped end makes subList throw.
		List part = _members.subList(startIndex, Math.min(endIndex + 1, _members.size()));
		return (MemberInterface[]) part.toArray(new MemberInterface[part.size()]);
	}

	public int getMemberCount() {
		return _members.size();
	}

	public int getType() {
		return TYPE_REGULAR;
	}

	public int getDepth() {
		return 1;
	}

	public PropertyInterface[] getProperties() {
		return new PropertyInterface[0];
	}
}
