package com.ralnoro.iquery.metadata.expr;

import java.util.List;

/**
 * An expression of a query. Types: 2 numeric, 3 character, 4 date.
 */
public interface ExpressionInterface {

	public int getExpressionType();

	/**
	 * The resources of the given type that this expression uses, itself included; for example the
	 * qualified columns that an item's expression names.
	 */
	public List getResources(Class resourceType, int foreignKeyType);
}
