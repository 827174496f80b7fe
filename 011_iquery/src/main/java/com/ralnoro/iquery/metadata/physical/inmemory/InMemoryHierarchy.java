package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Hierarchy;

import java.util.ArrayList;
import java.util.List;

/**
 * A hierarchy held in memory: its levels from the top down.
 */
public class InMemoryHierarchy implements Hierarchy {

	private final String _name;
	private final List _levels = new ArrayList();

	public InMemoryHierarchy(String name) {
		_name = name;
	}

	public String getHierarchyName() {
		return _name;
	}

	public String getHierarchyUniqueName() {
		return "[" + _name + "]";
	}

	public List getLevels() {
		return _levels;
	}
}
