/*
 * Names a level within an InMemoryDimension and derives its unique names from the dimension's
 * name. Creating a level does not put it in a hierarchy; InMemoryDimension.newLevel does that.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.Dimension;
import com.ralnoro.iquery.metadata.physical.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * A level held in memory; as the expression of a data item it stands for the level's members.
 */
public class InMemoryLevel implements Level, ExpressionInterface {

	private final InMemoryDimension _dimension;
	private final String _name;

	public InMemoryLevel(InMemoryDimension dimension, String name) {
		_dimension = dimension;
		_name = name;
	}

	public String getLevelName() {
		return _name;
	}

	public String getLevelUniqueName() {
		// For dimension "Time" and level "Year" this gives "[Time].[Year]"; both names are used as
		// given.
		return "[" + _dimension.getDimensionName() + "].[" + _name + "]";
	}

	public String getUniqueName() {
		return getLevelUniqueName();
	}

	public String getDimensionName() {
		return _dimension.getDimensionName();
	}

	public Dimension getOwningDimension() {
		return _dimension;
	}

	public int getExpressionType() {
		return 3;
	}

	/**
	 * Reports the owning dimension, not the level itself: Dimension.class yields a one-element
	 * list with the dimension and Level.class an empty one. foreignKeyType is ignored.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		List result = new ArrayList();
		if (resourceType.isInstance(_dimension))
			result.add(_dimension);
		return result;
	}
}
