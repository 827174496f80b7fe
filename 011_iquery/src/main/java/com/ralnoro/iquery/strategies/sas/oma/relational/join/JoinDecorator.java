package com.ralnoro.iquery.strategies.sas.oma.relational.join;

import com.ralnoro.iquery.metadata.Cardinality;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.BusinessModelResourceList;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.Join;
import com.ralnoro.iquery.metadata.business.JoinRelationshipType;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.JoinTypeList;
import com.ralnoro.iquery.metadata.expr.ConditionalExpression;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Wrapper class for a JOIN object, that can alter the type retrieved without
 * changing the wrapped join.
 */
public class JoinDecorator implements Join
{
    /**
     * Every call except getType and setType is passed to this wrapped join.
     */
    Join _join;
    /**
     * Type seen by callers of this decorator; it may differ from the wrapped join's own type.
     */
    JoinType _type;

    JoinDecorator( Join join )
    {
        _join = join;
        // The type is copied once; later changes to the wrapped join's type are not seen here.
        // equals is not overridden, so this decorator never equals the join it wraps.
        this._type = _join.getType();
    }

    public JoinType getType()
    {

        return _type;
    }

    public void setType( JoinType type )
    {
        // Only the decorator changes; the wrapped join keeps its type and no listener is notified.
        _type = type;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // super.clone makes a shallow copy: the clone gets its own _type but shares _join, so
        // setters called on either reach the same join.
        return (JoinDecorator) super.clone();
    }

    /**
     * Returns the left hand side <code>DataSourceTable</code> of this
     * <code>Join</code>.
     * 
     * @return the data source on the left hand side of this join
     */
    public DataSourceTable getLeftDataSource()
    {
        return _join.getLeftDataSource();
    }

    /**
     * Sets the left hand side of this <code>Join</code>.
     * 
     * @param newLeft the data source on the left hand side of this join
     */
    public void setLeftDataSource( DataSourceTable newLeft )
    {
        // Setters write through to the wrapped join, so the change is seen by every holder of that
        // join, not only through this decorator.
        _join.setLeftDataSource( newLeft );
    }

    /**
     * Returns the right hand side <code>DataSourceTable</code> of this
     * <code>Join</code>.
     * 
     * @return the data source on the right hand side of this join
     */
    public DataSourceTable getRightDataSource()
    {
        return _join.getRightDataSource();
    }

    /**
     * Sets the right hand side of this <code>Join</code>.
     * 
     * @param newRight the data source on the right hand side of this join
     */
    public void setRightDataSource( DataSourceTable newRight )
    {
        _join.setRightDataSource( newRight );

    }

    /**
     * Returns the <code>JoinRelationship</code> type of this <code>Join</code>
     * .
     * 
     * @return the one-to-one, one-to-many, and many-to-many relationship of
     *         this join
     */
    public JoinRelationshipType getRelationshipType()
    {
        return _join.getRelationshipType();
    }

    /**
     * Sets the <code>JoinRelationship</code> type of this <code>Join</code>.
     * 
     * @param newRelationshipType the relationship of this join
     */
    public void setRelationshipType( JoinRelationshipType newRelationshipType )
    {
        _join.setRelationshipType( newRelationshipType );
    }

    /**
     * Returns this <code>Join</code>'s cost.
     * 
     * @return an int value representing the cost of this join
     */
    public int getCost()
    {
        // Cost comes from the wrapped join; JoinAutoJoiner's search treats a cost of 0 as 30.
        return _join.getCost();
    }

    /**
     * Sets the cost of this join.
     * 
     * @param aCost the new cost
     */
    public void setCost( int aCost )
    {
        _join.setCost( aCost );
    }

    /**
     * Returns the <code>Cardinality</code> of this <code>Join</code>.
     * 
     * @return the cardinality of the tables in this Join.
     */
    public Cardinality getCardinality()
    {
        return _join.getCardinality();
    }

    /**
     * Sets the <code>Cardinality</code> of this <code>Join</code>.
     * 
     * @param card New cardinality value.
     */
    public void setCardinality( Cardinality card )
    {
        _join.setCardinality( card );
    }

    /**
     * Returns this <code>Join</code>'s allowable types.
     * 
     * @return the allowable types
     */
    public JoinTypeList getAllowedTypes()
    {
        // Allowed types are the wrapped join's; setType does not check _type against them.
        return _join.getAllowedTypes();
    }

    /**
     * Sets this <code>Join</code>'s allowable types.
     * 
     * @param allowedTypes The allowable types for this join.
     */
    public void setAllowedTypes( JoinTypeList allowedTypes )
    {
        _join.setAllowedTypes( allowedTypes );

    }

    /**
     * Returns the join condition.
     * 
     * @return the expression for the join condition.
     */
    public ConditionalExpression getJoinCondition()
    {
        return _join.getJoinCondition();
    }

    /**
     * Sets the join condition for this <code>Join</code>.
     * 
     * @param condition the condition that will link this <code>Join</code>'s
     *            content
     */
    public void setJoinCondition( ConditionalExpression condition )
    {
        _join.setJoinCondition( condition );
    }

    /**
     * Returns the Business Model associated with this <code>Join</code>.
     * 
     * @return the BusinessModel containing this Join.
     */
    public BusinessModel getBusinessModel()
    {
        return _join.getBusinessModel();
    }

    /**
     * Sets the <CODE>Join</CODE>'s label.
     * 
     * @param newLabel the label for this object to use.
     */
    public void setLabel( String newLabel ) throws MetadataException
    {
        _join.setLabel( newLabel );
    }

    /**
     * Sets a description for this <code>Join</code>.
     * 
     * @param desc the description value for this object.
     */
    public void setDescription( String desc ) throws MetadataException
    {
        _join.setDescription( desc );
    }

    /**
     * Returns the date and time that this <code>Join</code> was created.
     * 
     * @return creation date of the object
     */
    public Date getCreated()
    {
        return _join.getCreated();
    }

    /**
     * Returns the date and time that this <code>Join</code> was updated.
     * 
     * @return last update date of the object
     */
    public Date getUpdated()
    {
        return _join.getUpdated();
    }

    /**
     * whether all of the necessary attributes are set properly, so that this
     * object can be persisted.
     * 
     * @return true if all of the necessary information is set for persisting
     *         this object
     */
    public boolean isPersistable()
    {
        // Answers for the wrapped join; _type plays no part in whether it can be persisted or used
        // in a query.
        return _join.isPersistable();
    }

    /**
     * Returns a list of reasons why this object is not ready to be persisted.
     * 
     * @return the list of elements that are not ready, if any
     */
    public List getReasonsNotPersistable()
    {
        return _join.getReasonsNotPersistable();
    }

    /**
     * whether or not this join is usable in queries.
     * 
     * @return true if this join is usable in a query
     */
    public boolean isUsableInQuery()
    {
        return _join.isUsableInQuery();
    }

    /**
     * Returns a list of reasons why this object is not ready to be used.
     * 
     * @return the list of elements that are not ready, if any
     */
    public List getReasonsUnusable()
    {
        return _join.getReasonsUnusable();
    }

    /**
     * whether this <code>Join</code> is hidden.
     * 
     * @return whether this object is hidden
     */
    public boolean isHidden()
    {
        return _join.isHidden();
    }

    /**
     * Sets this <code>Join</code> as hidden.
     * 
     * @param hide true if the object should be hidden
     */
    public void setIsHidden( boolean hide )
    {
        _join.setIsHidden( hide );
    }

    /**
     * Returns true if this object is contained in a business model.
     * 
     * @return boolean true if contained in a business model
     */
    public boolean isContainedInBusinessModel()
    {
        return _join.isContainedInBusinessModel();
    }

    /**
     * Obtain the current value of the string used as the ID of this object
     * within a particular repository, if any.
     * 
     * @return String the current value of the string used as the ID
     *         for this object.
     */
    public String getIntraModelID()
    {
        return _join.getIntraModelID();
    }

    /**
     * Sets the string used as the ID of this object within a
     * particular repository.
     * 
     * @param intraModelID the new value for the intra model ID
     */
    public void setIntraModelID( String intraModelID ) throws InvalidIDException
    {
        _join.setIntraModelID( intraModelID );
    }

    /**
     * Gets the ID of this object.
     * 
     * @return String the ID of the object
     */
    public String getID() throws InvalidIDException
    {
        // Identity is the wrapped join's, so two decorators over one join report the same ID.
        return _join.getID();
    }

    /**
     * Returns whether the ID is ok.
     * 
     * @return whether this ID is ok
     */
    public boolean isIDOK()
    {
        return _join.isIDOK();
    }

    /**
     * Returns whether this object is read-only, i.e., cannot be changed and
     * updated.
     * 
     * @return boolean true if the object may not be updated
     */
    public boolean isReadOnly()
    {
        // Read-only is the wrapped join's flag; setType works either way, since it never touches
        // _join.
        return _join.isReadOnly();
    }

    /**
     * Tests whether or not this object is orphaned.
     * 
     * @return true if orphaned
     */
    public boolean isOrphaned()
    {
        return _join.isOrphaned();
    }

    /**
     * Adds a {@link PropertyChangeListener PropertyChangeListener} object to
     * this object.
     * 
     * @param listener the object to add to the list of those to notify
     */
    public void addListener( PropertyChangeListener listener )
    {
        // Listeners are registered on the wrapped join, so they hear its changes but never a
        // setType on this decorator.
        _join.addListener( listener );
    }

    /**
     * Removes the object from the list of those to notify of this object's
     * property changes.
     * 
     * @param listener the object to remove from the notification list
     */
    public void removeListener( PropertyChangeListener listener )
    {
        _join.removeListener( listener );
    }

    /**
     * Returns the listeners currently registered to receive notifications.
     * 
     * @return the list of listeners
     */
    public List getListeners()
    {
        return _join.getListeners();
    }

    /**
     * Returns whether this object has any references to unresolved resources.
     * 
     * @return true if there are any unresolved references
     */
    public boolean isUnresolved()
    {
        return _join.isUnresolved();
    }

    /**
     * Generates an element holding an external reference to the current object.
     * 
     * @param doc element to use to create the element
     * @param resources A list of BusinessModelResources which must be
     *            persisted
     * @return the element representing this object
     */
    public Element writeExternalReference( Element doc, BusinessModelResourceList resources ) throws MetadataException
    {
        // _type is not passed on, so what the wrapped join writes does not reflect setType.
        return _join.writeExternalReference( doc, resources );
    }

    /**
     * Generates an element holding a reference to the current object.
     * 
     * @param element element to use to create the element
     * @param resources A list of BusinessModelResources
     * @return the element representing this object
     */
    public Element writeUse( Element element, BusinessModelResourceList resources ) throws MetadataException
    {
        // As above, the written reference carries nothing of _type.
        return _join.writeUse( element, resources );
    }

    /**
     * Returns the resource objects that lie directly underneath this object in
     * the tree.
     * 
     * @param desiredType The type of resources desired.
     * @param numberNeeded number desired to be resolved.
     * @return List of requested resources
     */
    public List getResources( Class desiredType, int numberNeeded )
    {
        return _join.getResources( desiredType, numberNeeded );
    }

    /**
     * Replaces references to a resource with another resource.
     * 
     * @param newOne The first resource.
     * @param oldOne The second resource.
     * @param model the business model to use to resolve sub-elements
     * @exception MetadataException Thrown if the replacement fails.
     */
    public void replaceResource( BusinessModelResource newOne, BusinessModelResource oldOne, BusinessModel model )
            throws MetadataException
    {
        // Replacement happens inside the wrapped join, which other holders share.
        _join.replaceResource( newOne, oldOne, model );
    }

    /**
     * Ignores property change events.
     * 
     * @param e the Event to deliver
     */
    public void propertyChange( PropertyChangeEvent e )
    {
    }

    /**
     * Returns this <CODE>Join</CODE>'s label.
     * 
     * @return the label, or null
     */
    public String getLabel()
    {
        return _join.getLabel();
    }

    /**
     * Returns a readable string of this object's identity string
     * 
     * @return String a readable representation of this object's identity
     */
    public String getIdentityString()
    {
        return _join.getIdentityString();
    }

    /**
     * Returns the description for this <CODE>Join</CODE>.
     * 
     * @return the description, or null
     */
    public String getDescription()
    {
        return _join.getDescription();
    }
}
