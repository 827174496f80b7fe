/*
 * A leaf member of a summary cube, of regular type with no properties, children or parent; its
 * level is set when a Level adds it.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.PropertyInterface;

/**
 * A member of a summary cube built in memory; the members have no children.
 */
public class Member extends Entity implements MemberInterface {

	private LevelInterface _level;

	public LevelInterface getLevel() {
		return _level;
	}

	/**
	 * Package-private; Level.addMembers calls it when the member is added.
	 */
	void setLevel(LevelInterface level) {
		_level = level;
	}

	public int getType() {
		return TYPE_REGULAR;
	}

	public PropertyInterface[] getProperties() {
		return new PropertyInterface[0];
	}

	public int getChildCount() {
		return 0;
	}

	public MemberInterface[] getChildren() {
		return new MemberInterface[0];
	}

	public MemberInterface getParentMember() {
		return null;
	}
}
