/*
 * Holds one join between two data source tables in a business model: its join type, its two sides,
 * a join condition, and settings such as cost, cardinality and allowed join types, each read and
 * replaced through plain accessors. The join counts as usable in a query only once both tables and
 * a condition are set. Its resources are found by walking the two tables and the condition through
 * ExpressionUtil. Its XML form is only a JoinReference element carrying its intra-model ID.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.Cardinality;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.Join;
import com.ralnoro.iquery.metadata.business.JoinRelationshipType;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.JoinTypeList;
import com.ralnoro.iquery.metadata.expr.ConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A join held in memory. Every join type is allowed unless set otherwise.
 */
public class JoinImpl extends BusinessModelResourceImpl implements Join {

	private JoinType _type;
	private DataSourceTable _left;
	private DataSourceTable _right;
	private JoinRelationshipType _relationshipType;
	private int _cost;
	private Cardinality _cardinality;
	/**
	 * Filled by the constructor. setAllowedTypes swaps in a different list object rather than
	 * changing this one, so a list taken earlier from getAllowedTypes is no longer the join's
	 * list.
	 */
	private JoinTypeList _allowedTypes = new JoinTypeList();
	private ConditionalExpression _condition;
	private boolean _hidden;
	/**
	 * Set once at construction. getCreated and getUpdated both return this same object, so no
	 * setter moves the update time.
	 */
	private final Date _created = new Date();
	/**
	 * Kept in add order; removeListener drops the first entry equal to the one given.
	 */
	private final List _listeners = new ArrayList();

	/**
	 * The four types are added whatever the join's own type is, so a new join allows INNER, LEFT,
	 * RIGHT and FULL. Relationship type and cardinality stay null and cost stays 0 until they are
	 * set.
	 */
	public JoinImpl(BusinessModel model, DataSourceTable left, DataSourceTable right, JoinType type, ConditionalExpression condition) {
		super(model);
		_left = left;
		_right = right;
		_type = type;
		_condition = condition;
		_allowedTypes.add(JoinType.INNER);
		_allowedTypes.add(JoinType.LEFT);
		_allowedTypes.add(JoinType.RIGHT);
		_allowedTypes.add(JoinType.FULL);
	}

	public JoinType getType() { return _type; }
	public void setType(JoinType type) { _type = type; }
	public DataSourceTable getLeftDataSource() { return _left; }
	public void setLeftDataSource(DataSourceTable left) { _left = left; }
	public DataSourceTable getRightDataSource() { return _right; }
	public void setRightDataSource(DataSourceTable right) { _right = right; }
	public JoinRelationshipType getRelationshipType() { return _relationshipType; }
	public void setRelationshipType(JoinRelationshipType type) { _relationshipType = type; }
	public int getCost() { return _cost; }
	public void setCost(int cost) { _cost = cost; }
	public Cardinality getCardinality() { return _cardinality; }
	public void setCardinality(Cardinality cardinality) { _cardinality = cardinality; }
	public JoinTypeList getAllowedTypes() { return _allowedTypes; }
	public void setAllowedTypes(JoinTypeList allowedTypes) { _allowedTypes = allowedTypes; }
	public ConditionalExpression getJoinCondition() { return _condition; }
	public void setJoinCondition(ConditionalExpression condition) { _condition = condition; }
	public Date getCreated() { return _created; }
	public Date getUpdated() { return _created; }
	public boolean isPersistable() { return false; }
	public List getReasonsNotPersistable() { return new ArrayList(); }
	/**
	 * For example, a join built with a null condition stays unusable until setJoinCondition
	 * supplies one.
	 */
	public boolean isUsableInQuery() { return _left != null && _right != null && _condition != null; }
	public List getReasonsUnusable() { return new ArrayList(); }
	public boolean isHidden() { return _hidden; }
	public void setIsHidden(boolean hide) { _hidden = hide; }
	/**
	 * Asks the model for its Join objects, passing false as given, and checks that this object is
	 * among them.
	 */
	public boolean isContainedInBusinessModel() { return _model.getObjects(false, Join.class).contains(this); }
	public boolean isIDOK() { return getIntraModelID() != null; }
	public boolean isReadOnly() { return false; }
	public boolean isOrphaned() { return false; }
	public void addListener(PropertyChangeListener listener) { _listeners.add(listener); }
	public void removeListener(PropertyChangeListener listener) { _listeners.remove(listener); }
	public List getListeners() { return _listeners; }
	public boolean isUnresolved() { return false; }
	public String getIdentityString() { return getIntraModelID(); }

	/**
	 * Creates a JoinReference element in the parent's own document, sets its ID attribute to the
	 * intra-model ID and appends it to the parent. The resource list is not read.
	 */
	public Element writeExternalReference(Element parent, BusinessModelResourceList resources) {
		Element e = parent.getOwnerDocument().createElement("JoinReference");
		e.setAttribute("ID", getIntraModelID());
		parent.appendChild(e);
		return e;
	}

	/**
	 * Writing a use of a join produces the same element as an external reference.
	 */
	public Element writeUse(Element parent, BusinessModelResourceList resources) {
		return writeExternalReference(parent, resources);
	}

	/**
	 * Only the two table sides are replaced, and only when they are the very object given; the
	 * condition is left untouched. When a side matches and newOne is not a DataSourceTable, the
	 * cast throws ClassCastException.
	 */
	public void replaceResource(BusinessModelResource oldOne, BusinessModelResource newOne, BusinessModel model) {
		if (_left == oldOne)
			_left = (DataSourceTable) newOne;
		if (_right == oldOne)
			_right = (DataSourceTable) newOne;
	}

	/**
	 * Starts from the superclass list and appends what ExpressionUtil finds in the left table, the
	 * right table and the condition, skipping any of the three that are null.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		List result = super.getResources(resourceType, foreignKeyType);
		result.addAll(ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _left, _right, _condition }));
		return result;
	}
}
