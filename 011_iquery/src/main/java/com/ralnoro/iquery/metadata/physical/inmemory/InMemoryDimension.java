package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.Dimension;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimension of a cube held in memory, with one hierarchy of its name.
 */
public class InMemoryDimension implements Dimension {

	private final Cube _cube;
	private final String _name;
	private final List _hierarchies = new ArrayList();

	public InMemoryDimension(Cube cube, String name) {
		_cube = cube;
		_name = name;
		_hierarchies.add(new InMemoryHierarchy(name));
	}

	public String getDimensionName() {
		return _name;
	}

	public Cube getOwningCube() {
		return _cube;
	}

	public String getDefaultHierarchy() {
		return _name;
	}

	public List getHierarchies() {
		return _hierarchies;
	}

	/** Adds a level below the ones the hierarchy has. */
	public InMemoryLevel newLevel(String name) {
		InMemoryLevel level = new InMemoryLevel(this, name);
		((InMemoryHierarchy) _hierarchies.get(0)).getLevels().add(level);
		return level;
	}
}
