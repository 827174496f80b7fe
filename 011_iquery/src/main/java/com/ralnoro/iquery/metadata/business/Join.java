/*
 * Describes a join between a left and a right data source table: its type and allowed types,
 * relationship kind, cost, cardinality and condition, plus state checks and XML writing.
 * Persistability and usability each pair a boolean with a list of reasons. Property change
 * listeners can be added, removed and listed.
 */
package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.Cardinality;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.expr.ConditionalExpression;

import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A join of two data source tables on a condition.
 */
public interface Join extends BusinessModelResource {

	public JoinType getType();

	public void setType(JoinType type);

	public DataSourceTable getLeftDataSource();

	public void setLeftDataSource(DataSourceTable left);

	public DataSourceTable getRightDataSource();

	public void setRightDataSource(DataSourceTable right);

	public JoinRelationshipType getRelationshipType();

	public void setRelationshipType(JoinRelationshipType type);

	public int getCost();

	public void setCost(int cost);

	/**
	 * Cardinality is the metadata Cardinality class, which carries only a name.
	 */
	public Cardinality getCardinality();

	public void setCardinality(Cardinality cardinality);

	/**
	 * The allowed types are a JoinTypeList, a Vector of join types kept apart from the single
	 * current type that getType returns.
	 */
	public JoinTypeList getAllowedTypes();

	public void setAllowedTypes(JoinTypeList allowedTypes);

	public ConditionalExpression getJoinCondition();

	public void setJoinCondition(ConditionalExpression condition);

	public Date getCreated();

	public Date getUpdated();

	public boolean isPersistable();

	public List getReasonsNotPersistable();

	public boolean isUsableInQuery();

	public List getReasonsUnusable();

	public boolean isHidden();

	public void setIsHidden(boolean hide);

	public boolean isContainedInBusinessModel();

	public boolean isIDOK();

	public boolean isReadOnly();

	public boolean isOrphaned();

	public void addListener(PropertyChangeListener listener);

	public void removeListener(PropertyChangeListener listener);

	public List getListeners();

	public boolean isUnresolved();

	public Element writeExternalReference(Element parent, BusinessModelResourceList resources) throws MetadataException;

	public Element writeUse(Element parent, BusinessModelResourceList resources) throws MetadataException;

	public void replaceResource(BusinessModelResource oldOne, BusinessModelResource newOne, BusinessModel model) throws MetadataException;

	public String getIdentityString();
}
