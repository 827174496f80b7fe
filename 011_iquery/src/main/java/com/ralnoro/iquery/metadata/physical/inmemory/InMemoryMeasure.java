package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.Measure;

import java.util.ArrayList;
import java.util.List;

/**
 * A measure of a cube held in memory; as the expression of a data item it stands for its values.
 */
public class InMemoryMeasure implements Measure, ExpressionInterface {

	private final String _name;

	public InMemoryMeasure(String name) {
		_name = name;
	}

	public String getUniqueName() {
		return "[Measures].[" + _name + "]";
	}

	public int getExpressionType() {
		return 2;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return new ArrayList();
	}
}
