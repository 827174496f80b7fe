/*
 * Keeps a data item's expression, usage, sort, aggregation, formatting and steps as plain mutable
 * fields. The lists of supported actions and aggregations stay free of duplicates because each
 * setter removes before it adds. The structure and the result set ID are derived again at each
 * call from the usage and the ID, so they follow later changes.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;
import com.ralnoro.iquery.metadata.serverprop.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A data item held in memory.
 */
public class DataItemImpl extends BusinessModelResourceImpl implements DataItem {

	/**
	 * A fixed-size list from Arrays.asList, shared by every instance and returned as is by
	 * getValidActions. It lists what an item may do, while _supportedActions records what this
	 * item does.
	 */
	private static final List VALID_ACTIONS = Arrays.asList(new DataItemActionType[] {
			DataItemActionType.USAGE_DETAIL, DataItemActionType.USAGE_CATEGORY, DataItemActionType.USAGE_AGGREGATE,
			DataItemActionType.SORT_NONE, DataItemActionType.SORT_ASCENDING, DataItemActionType.SORT_DESCENDING,
			DataItemActionType.SORT_HIERARCHICAL_ASCENDING, DataItemActionType.SORT_HIERARCHICAL_DESCENDING,
			DataItemActionType.OTHER_ALL_ROWS_INCLUDED, DataItemActionType.OTHER_LOOKUP });

	private ExpressionInterface _expression;
	private final List _supportedActions = new ArrayList();
	private DataItemActionType _usage;
	/**
	 * Starts at SORT_NONE, so a new item stays out of a data selection's sort order until a
	 * direction is set.
	 */
	private DataItemActionType _sortDirection = DataItemActionType.SORT_NONE;
	private List _sortCriteria = new ArrayList();
	private Function _aggregation;
	private final List _supportedAggregations = new ArrayList();
	private boolean _formattingForced;
	private String _format;
	private boolean _hidden;
	private String _resultSetID;
	private List _steps = new ArrayList();

	public DataItemImpl(BusinessModel model) {
		super(model);
	}

	public ExpressionInterface getExpression() {
		return _expression;
	}

	public void setExpression(ExpressionInterface expression) {
		_expression = expression;
	}

	public int getExpressionType() {
		// When no expression is set, returns the fixed value 2 instead of delegating.
		return _expression == null ? 2 : _expression.getExpressionType();
	}

	/** This item if it is of the type, and what its expression uses. */
	public List getResources(Class resourceType, int foreignKeyType) {
		// Starts from the base list, which holds this item if it matches the type. It then appends
		// what ExpressionUtil finds in the expression, passed as a one-element array.
		List result = super.getResources(resourceType, foreignKeyType);
		result.addAll(ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _expression }));
		return result;
	}

	public List getValidActions() {
		return VALID_ACTIONS;
	}

	public boolean isActionSupported(DataItemActionType action) {
		return _supportedActions.contains(action);
	}

	public void setActionSupported(DataItemActionType action, boolean supported) {
		// Removing first keeps at most one entry per action. Setting an action to true twice and
		// then to false once leaves it unsupported.
		_supportedActions.remove(action);
		if (supported)
			_supportedActions.add(action);
	}

	public DataItemActionType getUsage() {
		return _usage;
	}

	public void setUsage(DataItemActionType usage) {
		_usage = usage;
	}

	public DataItemActionType getSortDirection() {
		return _sortDirection;
	}

	public void setSortDirection(DataItemActionType direction) {
		_sortDirection = direction;
	}

	public List getSortCriteria() {
		return _sortCriteria;
	}

	public void setSortCriteria(List criteria) {
		_sortCriteria = criteria;
	}

	public Function getAggregationType() {
		return _aggregation;
	}

	public void setAggregationType(Function function) {
		_aggregation = function;
	}

	public List getSupportedAggregationTypesList() {
		return _supportedAggregations;
	}

	public void setAggregationTypeSupported(Function function, boolean supported) {
		_supportedAggregations.remove(function);
		// A null function can be removed but is never added, so the list holds no null.
		if (supported && function != null)
			_supportedAggregations.add(function);
	}

	public boolean isFormattingForced() {
		return _formattingForced;
	}

	public void setFormattingForced(boolean forced) {
		_formattingForced = forced;
	}

	public String getFormat() {
		return _format;
	}

	public void setFormat(String format) {
		_format = format;
	}

	public boolean isHidden() {
		return _hidden;
	}

	public void setIsHidden(boolean hidden) {
		_hidden = hidden;
	}

	/** A measure when aggregated, else a category. */
	public StructureOfDataItem getStructure() {
		// Reads through getUsage, so a subclass that overrides it, as DataItemReferenceImpl does,
		// decides the structure. A null usage gives a category.
		return getUsage() == DataItemActionType.USAGE_AGGREGATE ? StructureOfDataItem.STRUCTURE_MEASURE
				: StructureOfDataItem.STRUCTURE_CATEGORY;
	}

	/** The name of the item's column in results: as set, else the item's ID. */
	public String getResultSetID() {
		// Example: an item with ID "sales" and no result set ID yields "sales". Setting the result
		// set ID back to null restores that fallback.
		return _resultSetID != null ? _resultSetID : getIntraModelID();
	}

	public void setResultSetID(String resultSetID) {
		_resultSetID = resultSetID;
	}

	public StepInterface getStep(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to size-1. The element is
		// cast, so the list must hold only StepInterface objects.
		return (StepInterface) _steps.get(position);
	}

	public List getSteps() {
		return _steps;
	}

	public void setSteps(List steps) {
		_steps = steps;
	}
}
