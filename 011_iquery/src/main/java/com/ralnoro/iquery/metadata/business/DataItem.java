/*
 * Describes a business data item that is both a model resource and an expression, and wraps an
 * inner expression with its usage, sort, aggregation, format and ordered steps. Most setters that
 * can reject a value declare MetadataException; setSortCriteria, setIsHidden and setSteps do not.
 */
package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.serverprop.Function;

import java.util.List;

/**
 * A business item: an expression with a usage, an aggregation, a sort, a format and steps.
 */
public interface DataItem extends BusinessModelResource, ExpressionInterface {

	public ExpressionInterface getExpression();

	public void setExpression(ExpressionInterface expression) throws MetadataException;

	public List getValidActions();

	public boolean isActionSupported(DataItemActionType action);

	public void setActionSupported(DataItemActionType action, boolean supported) throws MetadataException;

	/**
	 * Usage, sort direction and supported actions all use the one DataItemActionType class, so the
	 * parameter type alone does not keep a usage apart from a sort direction.
	 */
	public DataItemActionType getUsage();

	public void setUsage(DataItemActionType usage) throws MetadataException;

	public DataItemActionType getSortDirection();

	public void setSortDirection(DataItemActionType direction) throws MetadataException;

	public List getSortCriteria();

	public void setSortCriteria(List criteria);

	public Function getAggregationType();

	public void setAggregationType(Function function) throws MetadataException;

	public List getSupportedAggregationTypesList();

	public void setAggregationTypeSupported(Function function, boolean supported) throws MetadataException;

	public boolean isFormattingForced();

	public String getFormat();

	public void setFormat(String format) throws MetadataException;

	public boolean isHidden();

	public void setIsHidden(boolean hidden);

	/**
	 * Says whether the item acts as a measure or as a category, the two StructureOfDataItem
	 * constants.
	 */
	public StructureOfDataItem getStructure();

	public String getResultSetID();

	public void setResultSetID(String resultSetID) throws MetadataException;

	public StepInterface getStep(int position);

	public List getSteps();

	public void setSteps(List steps);
}
