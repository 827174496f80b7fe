/*
 * Describes a table column. Because it extends ExpressionInterface, a column can stand directly as
 * an expression; every getter except getLabel may throw MetadataException.
 */
package com.ralnoro.iquery.metadata.physical;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;

/**
 * A physical column of a table.
 */
public interface Column extends ExpressionInterface {

	public Table getOwningTable() throws MetadataException;

	public String getSasName() throws MetadataException;

	public String getLabel();

	public int getSasLength() throws MetadataException;

	public String getSasFormat() throws MetadataException;
}
